package util.core.sdk.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharGrid {

    private CharGrid() {}

    public static int rowOf(int c, Object grid) { return c; }

    public static int columnOf(int c, Object grid) { return 0; }

    public static int next(int position, Object grid) { return position; }

    public static int indexAt(int row, int column, Object grid) { return row + column; }
}
