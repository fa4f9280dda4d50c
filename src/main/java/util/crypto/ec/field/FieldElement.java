package util.crypto.ec.field;

import java.math.BigInteger;

/**
 * An element of a finite field: the operations its 239-bit binary field element gives; each returns a new element.
 */
public abstract class FieldElement {
    public abstract boolean isZero();
    public abstract boolean isOne();
    public abstract boolean isEven();
    public abstract BigInteger toBigInteger();
    public abstract int getFieldSize();
    public abstract FieldElement add(FieldElement b);
    public abstract FieldElement squareRoot();
    public abstract FieldElement divide(FieldElement b);
    public abstract FieldElement multiply(FieldElement b);
    public abstract FieldElement multiplyAddProductChecked(FieldElement b, FieldElement x, FieldElement y);
    public abstract FieldElement multiplyAddProduct(FieldElement b, FieldElement x, FieldElement y);
    public abstract FieldElement divideBy(FieldElement b);
    public abstract FieldElement negate();
    public abstract FieldElement square();
    public abstract FieldElement multiplyAndSubtract(FieldElement b, FieldElement x);
    public abstract FieldElement squareRepeated(int squarings);
    public abstract FieldElement squareCopy();
    public abstract FieldElement invert();
}
