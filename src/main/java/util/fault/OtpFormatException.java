/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
package util.fault;

public class OtpFormatException extends Exception {
}
