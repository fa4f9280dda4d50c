package util.sdk.internal.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharMixer {

    private CharMixer() {}

    public static void mix(char[] chars, Object key, int index) {}

    public static void advance(char[] chars, Object key, int index) {}
}
