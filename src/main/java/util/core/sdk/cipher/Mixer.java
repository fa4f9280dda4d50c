package util.core.sdk.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class Mixer {

    private Mixer() {}

    public static void mix(Object current, Object peek, int index) {}
}
