package util.core.runtime.text;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class StringCipher {

    private StringCipher() {}

    public static char[] decode(long key, char[] chars) { return chars; }
}
