package util.net.client.codec;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharShuffler {

    private CharShuffler() {}

    public static void transform(char[] pair, long k0, long k1, long k2, long k3) {}
}
