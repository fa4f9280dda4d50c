package util.sdk.core.strings;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class BigramCipher {

    private BigramCipher() {}

    public static int row(int c, long key) { return c; }

    public static int column(int c, long key) { return 0; }

    public static int offset(int position, long key) { return position; }

    public static int index(int row, int column, long key) { return row + column; }
}
