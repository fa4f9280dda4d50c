package util.lib.crypto.ec;

/**
 * An element of a curve's field.
 */
public abstract class FieldElement {
}
