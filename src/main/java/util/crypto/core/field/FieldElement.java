package util.crypto.core.field;

import java.math.BigInteger;

/**
 * An element of a finite field: the operations its 163-bit binary field element gives; each returns a new element.
 */
public abstract class FieldElement {
    public abstract boolean isZero();
    public abstract boolean isOne();
    public abstract boolean testBitZero();
    public abstract BigInteger toBigInteger();
    public abstract int getFieldSize();
    public abstract FieldElement add(FieldElement fieldElement);
    public abstract FieldElement squareRaw();
    public abstract FieldElement subtract(FieldElement fieldElement);
    public abstract FieldElement multiply(FieldElement fieldElement);
    public abstract FieldElement multiplyPlusProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    public abstract FieldElement multiplyPlusProductRaw(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    public abstract FieldElement divide(FieldElement fieldElement);
    public abstract FieldElement negate();
    public abstract FieldElement square();
    public abstract FieldElement multiplyMinusProduct(FieldElement fieldElement, FieldElement fieldElement2);
    public abstract FieldElement timesPow2(int n);
    public abstract FieldElement invert();
    public abstract FieldElement squareRootRaw();
}
