package util.crypto.core.raw;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat192;

/**
 * 192-bit numbers as little-endian 64-bit words: hands on to BouncyCastle's {@link Nat192}.
 */
public final class Nat163Helper {

    private Nat163Helper() {
    }

    public static long[] create() {
        return Nat192.create64();
    }

    public static long[] createExt() {
        return Nat192.createExt64();
    }

    public static boolean isZero(long[] x) {
        return Nat192.isZero64(x);
    }

    public static boolean isOne(long[] x) {
        return Nat192.isOne64(x);
    }

    public static BigInteger toBigInteger(long[] x) {
        return Nat192.toBigInteger64(x);
    }

    public static boolean areEqual(long[] x, long[] y) {
        return Nat192.eq64(x, y);
    }
}
