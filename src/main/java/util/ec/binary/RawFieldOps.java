package util.ec.binary;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT163Field;

/**
 * Arithmetic of the 163-bit binary field on little-endian 64-bit words: hands on to BouncyCastle's
 * {@link SecT163Field}.
 */
public final class RawFieldOps {

    private RawFieldOps() {
    }

    public static long[] fromBigInteger(BigInteger x) {
        return SecT163Field.fromBigInteger(x);
    }

    public static void add(long[] x, long[] y, long[] z) {
        SecT163Field.add(x, y, z);
    }

    public static void addOne(long[] x, long[] z) {
        SecT163Field.addOne(x, z);
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        SecT163Field.multiply(x, y, z);
    }

    public static void multiplyAddToExt(long[] x, long[] y, long[] z) {
        SecT163Field.multiplyAddToExt(x, y, z);
    }

    public static void reduce(long[] x, long[] z) {
        SecT163Field.reduce(x, z);
    }

    public static void squareAddToExt(long[] x, long[] z) {
        SecT163Field.squareAddToExt(x, z);
    }

    public static void square(long[] x, long[] z) {
        SecT163Field.square(x, z);
    }

    public static void squareN(long[] x, int n, long[] z) {
        SecT163Field.squareN(x, n, z);
    }

    public static void invert(long[] x, long[] z) {
        SecT163Field.invert(x, z);
    }

    public static void sqrt(long[] x, long[] z) {
        SecT163Field.sqrt(x, z);
    }
}
