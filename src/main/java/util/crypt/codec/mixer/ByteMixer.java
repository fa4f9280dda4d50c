package util.crypt.codec.mixer;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class ByteMixer {

    private ByteMixer() {}

    public static void mix(Object value, Object key, int index) {}
}
