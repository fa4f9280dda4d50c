package util.crypto.math.arith;

import org.bouncycastle.math.raw.Nat;

/**
 * Numbers of any length as little-endian 64-bit words: hands on to BouncyCastle's {@link Nat}.
 */
public final class Limbs {

    private Limbs() {
    }

    public static long[] create(int len) {
        return Nat.create64(len);
    }
}
