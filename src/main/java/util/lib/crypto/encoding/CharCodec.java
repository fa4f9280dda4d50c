package util.lib.crypto.encoding;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharCodec {

    private CharCodec() {}

    public static char[] decode(long key, char[] chars) { return chars; }
}
