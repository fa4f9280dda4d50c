package util.crypto.ec.raw;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat256;

/**
 * 256-bit numbers as little-endian 64-bit words: hands on to BouncyCastle's {@link Nat256}.
 */
public final class BinaryNatOps {

    private BinaryNatOps() {
    }

    public static long[] create() {
        return Nat256.create64();
    }

    public static long[] createExt() {
        return Nat256.createExt64();
    }

    public static boolean isZero(long[] x) {
        return Nat256.isZero64(x);
    }

    public static boolean isOne(long[] x) {
        return Nat256.isOne64(x);
    }

    public static BigInteger toBigInteger(long[] x) {
        return Nat256.toBigInteger64(x);
    }

    public static boolean areEqual(long[] x, long[] y) {
        return Nat256.eq64(x, y);
    }
}
