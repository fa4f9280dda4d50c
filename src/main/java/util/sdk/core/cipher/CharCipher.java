package util.sdk.core.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharCipher {

    private CharCipher() {}

    public static char[] transform(long key, char[] chars) { return chars; }

    public static char[] decrypt(long key, char[] chars) { return chars; }

    public static char[] decode(long key, char[] chars) { return chars; }

    public static char[] decipher(long key, char[] chars) { return chars; }

    public static char[] apply(long key, char[] chars) { return chars; }

    public static char[] process(long key, char[] chars) { return chars; }

    /** Grid position of a character: its row is the character itself, its column 0. */
    public static int rowOf(int c, long key) { return c; }

    public static int columnOf(int c, long key) { return 0; }

    public static int shift(int position, long key) { return position; }

    public static int indexOf(int row, int column, long key) { return row + column; }
}
