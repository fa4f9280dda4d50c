package util.crypto.ec.field;

import java.math.BigInteger;

/**
 * An element of a binary field; each operation returns a new element.
 */
public abstract class FieldElement {
    public abstract boolean isZero();
    public abstract boolean isOne();
    /** whether bit 0 is set */
    public abstract boolean testBitZero();
    public abstract BigInteger toBigInteger();
    public abstract int getFieldSize();
    public abstract FieldElement add(FieldElement b);
    /** this + 1 */
    public abstract FieldElement addOne();
    /** this - b (this + b in characteristic 2) */
    public abstract FieldElement subtract(FieldElement b);
    public abstract FieldElement multiply(FieldElement b);
    /** this * b - x * y (the same as + in characteristic 2) */
    public abstract FieldElement multiplyMinusProduct(FieldElement b, FieldElement x, FieldElement y);
    /** this * b + x * y */
    public abstract FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y);
    /** this / b */
    public abstract FieldElement divide(FieldElement b);
    public abstract FieldElement negate();
    public abstract FieldElement square();
    /** this^2 + b * x */
    public abstract FieldElement squarePlusProduct(FieldElement b, FieldElement x);
    /** this squared n times */
    public abstract FieldElement squarePow(int squarings);
    /** the inverse */
    public abstract FieldElement invert();
    /** the square root */
    public abstract FieldElement sqrt();
}
