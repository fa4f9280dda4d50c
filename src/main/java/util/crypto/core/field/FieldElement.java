package util.crypto.core.field;

import java.math.BigInteger;

/**
 * An element of a binary field (the curves' field elements); each operation returns a new element.
 */
public abstract class FieldElement {
    public abstract boolean isZero();
    public abstract boolean isOne();
    /** whether bit 0 is set */
    public abstract boolean testBitZero();
    public abstract BigInteger toBigInteger();
    public abstract int getFieldSize();
    public abstract FieldElement add(FieldElement fieldElement);
    /** this + 1 */
    public abstract FieldElement addOne();
    /** this - b (this + b in characteristic 2) */
    public abstract FieldElement subtract(FieldElement fieldElement);
    public abstract FieldElement multiply(FieldElement fieldElement);
    /** this * b - x * y (the same as + in characteristic 2) */
    public abstract FieldElement multiplyMinusProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    /** this * b + x * y */
    public abstract FieldElement multiplyPlusProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    /** this / b */
    public abstract FieldElement divide(FieldElement fieldElement);
    public abstract FieldElement negate();
    public abstract FieldElement square();
    /** this^2 + x * y */
    public abstract FieldElement squarePlusProduct(FieldElement fieldElement, FieldElement fieldElement2);
    /** this squared n times */
    public abstract FieldElement squarePow(int n);
    public abstract FieldElement invert();
    /** the square root */
    public abstract FieldElement sqrt();
}
