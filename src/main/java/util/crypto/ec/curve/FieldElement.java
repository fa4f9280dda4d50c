package util.crypto.ec.curve;

/**
 * An element of a curve's field.
 */
public abstract class FieldElement {
}
