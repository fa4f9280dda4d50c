package util.sdk.core.cipher;

/*
 * Helper of the string decoders. The tables it would work on are hidden, and it does not decode:
 * each member hands the characters it is given back unchanged.
 */
public final class CharCipher2 {

    private CharCipher2() {}

    /** Grid position of a character: its row is the character itself, its column 0. */
    public static int rowOf(int c, long key) { return c; }

    public static int row(int c, long key) { return c; }

    public static int columnOf(int c, long key) { return 0; }

    public static int column(int c, long key) { return 0; }

    public static int colOf(int c, long key) { return 0; }

    /** Moving along the grid leaves a position where it is. */
    public static int shift(int position, long key) { return position; }

    public static int next(int position, long key) { return position; }

    public static int previous(int position, long key) { return position; }

    public static int rebase(int position, long key) { return position; }

    public static int advance(int position, long key) { return position; }

    public static int altIndex(int position, long key) { return position; }

    /** The character at a row and column: row + column, so rowOf/columnOf round-trip. */
    public static int cellIndex(int row, int column, long key) { return row + column; }

    public static int indexAt(int row, int column, long key) { return row + column; }

    public static int indexOf(int row, int column, long key) { return row + column; }

    public static int cell(int row, int column, long key) { return row + column; }

    public static int cellAt(int row, int column, long key) { return row + column; }

    public static int lookup(int row, int column, long key) { return row + column; }

    public static int combine(int row, int column, long key) { return row + column; }
}
