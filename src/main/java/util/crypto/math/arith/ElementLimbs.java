package util.crypto.math.arith;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat448;

/**
 * 448-bit numbers as little-endian 64-bit words: hands on to BouncyCastle's {@link Nat448}.
 */
public final class ElementLimbs {

    private ElementLimbs() {
    }

    public static long[] create() {
        return Nat448.create64();
    }

    public static boolean isZero(long[] x) {
        return Nat448.isZero64(x);
    }

    public static boolean isOne(long[] x) {
        return Nat448.isOne64(x);
    }

    public static BigInteger toBigInteger(long[] x) {
        return Nat448.toBigInteger64(x);
    }

    public static boolean equal(long[] x, long[] y) {
        return Nat448.eq64(x, y);
    }
}
