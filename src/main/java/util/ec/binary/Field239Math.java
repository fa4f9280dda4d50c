package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT239Field;

/**
 * Arithmetic of the 239-bit binary field on little-endian 64-bit words: hands on to BouncyCastle's
 * {@link SecT239Field}.
 */
public final class Field239Math {

    private Field239Math() {
    }

    public static long[] fromBigInteger(BigInteger x) {
        return SecT239Field.fromBigInteger(x);
    }

    public static void add(long[] x, long[] y, long[] z) {
        SecT239Field.add(x, y, z);
    }

    public static void addOne(long[] x, long[] z) {
        SecT239Field.addOne(x, z);
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        SecT239Field.multiply(x, y, z);
    }

    public static void multiplyAddToExt(long[] x, long[] y, long[] z) {
        SecT239Field.multiplyAddToExt(x, y, z);
    }

    public static void reduce(long[] x, long[] z) {
        SecT239Field.reduce(x, z);
    }

    public static void squareAddToExt(long[] x, long[] z) {
        SecT239Field.squareAddToExt(x, z);
    }

    public static void square(long[] x, long[] z) {
        SecT239Field.square(x, z);
    }

    public static void squareN(long[] x, int n, long[] z) {
        SecT239Field.squareN(x, n, z);
    }

    public static void invert(long[] x, long[] z) {
        SecT239Field.invert(x, z);
    }

    public static void sqrt(long[] x, long[] z) {
        SecT239Field.sqrt(x, z);
    }
}
