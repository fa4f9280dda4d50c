package util.crypto.lib.ec;

/**
 * An element of a curve's field; each operation returns a new element.
 */
public abstract class FieldElement {

    public abstract boolean isZero();

    public abstract boolean isOne();

    public abstract FieldElement add(FieldElement b);

    public abstract FieldElement multiply(FieldElement b);

    public abstract FieldElement divide(FieldElement b);

    public abstract FieldElement square();

    public abstract FieldElement sqrt();

    /** this^2 + x * y */
    public abstract FieldElement squarePlusProduct(FieldElement x, FieldElement y);

    public abstract FieldElement invert();
}
