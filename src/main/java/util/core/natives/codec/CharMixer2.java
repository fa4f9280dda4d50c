package util.core.natives.codec;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharMixer2 {

    private CharMixer2() {}

    /** Leaves the pair as it is. */
    public static void mix(char[] pair, long k0, long k1, long k2, long k3) {}

    public static void mixPair(char[] pair, long k0, long k1, long k2, long k3) {}

    public static void mixBlock(char[] pair, long k0, long k1, long k2, long k3) {}

    public static void decodePair(char[] pair, long k0, long k1, long k2, long k3) {}

    public static void decryptPair(char[] pair, long k0, long k1, long k2, long k3) {}

    public static void decipher(char[] pair, long k0, long k1, long k2, long k3) {}
}
