package util.crypto.math.field;

import java.math.BigInteger;

/**
 * An element of a finite field: the operations its 409-bit binary field element gives; each returns a new element.
 */
public abstract class FieldElement {
    public abstract boolean isZero();
    public abstract boolean isOne();
    public abstract boolean testBitZero();
    public abstract BigInteger toBigInteger();
    public abstract int getFieldSize();
    public abstract FieldElement add(FieldElement fieldElement);
    public abstract FieldElement square();
    public abstract FieldElement divide(FieldElement fieldElement);
    public abstract FieldElement multiply(FieldElement fieldElement);
    public abstract FieldElement mulAdd(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    public abstract FieldElement mulAddInner(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3);
    public abstract FieldElement squareMul(FieldElement fieldElement);
    public abstract FieldElement negate();
    public abstract FieldElement sqrt();
    public abstract FieldElement squareAndMul(FieldElement fieldElement, FieldElement fieldElement2);
    public abstract FieldElement squareN(int n);
    public abstract FieldElement cube();
    public abstract FieldElement frobenius();
}
