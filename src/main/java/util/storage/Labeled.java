/*
 * Declares types that expose a string label through label().
 */
package util.storage;

public interface Labeled {
    String label();
}
