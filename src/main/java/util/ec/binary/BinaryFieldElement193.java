package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT193Field;
import org.bouncycastle.math.raw.Nat256;

import util.crypto.core.field.FieldElement;

/**
 * An element of the 193-bit binary field as little-endian 64-bit words; the arithmetic hands on to
 * BouncyCastle's {@link SecT193Field}. Each result is a new element.
 */
public class BinaryFieldElement193 extends FieldElement {

    protected final long[] x;

    public BinaryFieldElement193(BigInteger value) {
        if (value == null || value.signum() < 0 || value.bitLength() > 193) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        this.x = SecT193Field.fromBigInteger(value);
    }

    protected BinaryFieldElement193(long[] x) {
        this.x = x;
    }

    @Override
    public boolean isZero() {
        return Nat256.isZero64(x);
    }

    @Override
    public boolean isOne() {
        return Nat256.isOne64(x);
    }

    @Override
    public boolean testBitZero() {
        return (x[0] & 1L) != 0L;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat256.toBigInteger64(x);
    }

    @Override
    public int getFieldSize() {
        return 193;
    }

    @Override
    public FieldElement add(FieldElement b) {
        long[] z = Nat256.create64();
        SecT193Field.add(x, ((BinaryFieldElement193) b).x, z);
        return new BinaryFieldElement193(z);
    }

    /** this + 1 */
    @Override
    public FieldElement addOne() {
        long[] z = Nat256.create64();
        SecT193Field.addOne(x, z);
        return new BinaryFieldElement193(z);
    }

    @Override
    public FieldElement subtract(FieldElement b) {
        return add(b);
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = Nat256.create64();
        SecT193Field.multiply(x, ((BinaryFieldElement193) b).x, z);
        return new BinaryFieldElement193(z);
    }

    /** this * b - x * y, which is this * b + x * y in characteristic 2 */
    @Override
    public FieldElement multiplyMinusProduct(FieldElement b, FieldElement x, FieldElement y) {
        return multiplyPlusProduct(b, x, y);
    }

    /** this * b + x * y */
    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y) {
        long[] tt = Nat256.createExt64();
        SecT193Field.multiplyAddToExt(this.x, ((BinaryFieldElement193) b).x, tt);
        SecT193Field.multiplyAddToExt(((BinaryFieldElement193) x).x, ((BinaryFieldElement193) y).x, tt);
        long[] z = Nat256.create64();
        SecT193Field.reduce(tt, z);
        return new BinaryFieldElement193(z);
    }

    @Override
    public FieldElement divide(FieldElement b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement negate() {
        return this;
    }

    @Override
    public FieldElement square() {
        long[] z = Nat256.create64();
        SecT193Field.square(x, z);
        return new BinaryFieldElement193(z);
    }

    /** this^2 + x * y */
    @Override
    public FieldElement squarePlusProduct(FieldElement x, FieldElement y) {
        long[] tt = Nat256.createExt64();
        SecT193Field.squareAddToExt(this.x, tt);
        SecT193Field.multiplyAddToExt(((BinaryFieldElement193) x).x, ((BinaryFieldElement193) y).x, tt);
        long[] z = Nat256.create64();
        SecT193Field.reduce(tt, z);
        return new BinaryFieldElement193(z);
    }

    /** this squared pow times */
    @Override
    public FieldElement squarePow(int pow) {
        if (pow < 1) {
            return this;
        }
        long[] z = Nat256.create64();
        SecT193Field.squareN(x, pow, z);
        return new BinaryFieldElement193(z);
    }

    @Override
    public FieldElement invert() {
        long[] z = Nat256.create64();
        SecT193Field.invert(x, z);
        return new BinaryFieldElement193(z);
    }

    @Override
    public FieldElement sqrt() {
        long[] z = Nat256.create64();
        SecT193Field.sqrt(x, z);
        return new BinaryFieldElement193(z);
    }
}
