/*
 * Checked exception declaring no members, so it has only the implicit no-argument constructor and
 * carries no message.
 */
package util.fault;

public class OperationException extends Exception {
}
