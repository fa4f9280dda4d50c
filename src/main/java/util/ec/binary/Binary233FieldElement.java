package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT233Field;
import org.bouncycastle.math.raw.Nat256;

import util.crypto.lib.ec.FieldElement;

/**
 * An element of the 233-bit binary field as little-endian 64-bit words; the arithmetic hands on to
 * BouncyCastle's {@link SecT233Field}.
 */
public class Binary233FieldElement extends FieldElement {

    protected final long[] x;

    public Binary233FieldElement(BigInteger value) {
        if (value == null || value.signum() < 0 || value.bitLength() > 233) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        this.x = SecT233Field.fromBigInteger(value);
    }

    protected Binary233FieldElement(long[] x) {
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
    public FieldElement add(FieldElement b) {
        long[] z = Nat256.create64();
        SecT233Field.add(x, ((Binary233FieldElement) b).x, z);
        return new Binary233FieldElement(z);
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = Nat256.create64();
        SecT233Field.multiply(x, ((Binary233FieldElement) b).x, z);
        return new Binary233FieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement square() {
        long[] z = Nat256.create64();
        SecT233Field.square(x, z);
        return new Binary233FieldElement(z);
    }

    @Override
    public FieldElement sqrt() {
        long[] z = Nat256.create64();
        SecT233Field.sqrt(x, z);
        return new Binary233FieldElement(z);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement b, FieldElement c) {
        long[] tt = Nat256.createExt64();
        SecT233Field.squareAddToExt(x, tt);
        SecT233Field.multiplyAddToExt(((Binary233FieldElement) b).x, ((Binary233FieldElement) c).x, tt);
        long[] z = Nat256.create64();
        SecT233Field.reduce(tt, z);
        return new Binary233FieldElement(z);
    }

    @Override
    public FieldElement invert() {
        long[] z = Nat256.create64();
        SecT233Field.invert(x, z);
        return new Binary233FieldElement(z);
    }
}
