package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT409Field;

/**
 * Arithmetic of the 409-bit binary field on little-endian 64-bit words: hands on to BouncyCastle's
 * {@link SecT409Field}.
 */
public final class BinaryField409 {

    private BinaryField409() {
    }

    public static long[] fromBigInteger(BigInteger x) {
        return SecT409Field.fromBigInteger(x);
    }

    public static void add(long[] x, long[] y, long[] z) {
        SecT409Field.add(x, y, z);
    }

    public static void addOne(long[] x, long[] z) {
        SecT409Field.addOne(x, z);
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        SecT409Field.multiply(x, y, z);
    }

    public static void multiplyAddToExt(long[] x, long[] y, long[] z) {
        SecT409Field.multiplyAddToExt(x, y, z);
    }

    public static void reduce(long[] x, long[] z) {
        SecT409Field.reduce(x, z);
    }

    public static void squareAddToExt(long[] x, long[] z) {
        SecT409Field.squareAddToExt(x, z);
    }

    public static void square(long[] x, long[] z) {
        SecT409Field.square(x, z);
    }

    public static void squareN(long[] x, int n, long[] z) {
        SecT409Field.squareN(x, n, z);
    }

    public static void invert(long[] x, long[] z) {
        SecT409Field.invert(x, z);
    }

    public static void sqrt(long[] x, long[] z) {
        SecT409Field.sqrt(x, z);
    }
}
