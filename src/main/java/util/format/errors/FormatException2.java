/*
 * Builds an Exception whose message comes from formatting a decoded pattern with the default
 * locale and the given count. decode produces that pattern by mapping pairs of encoded chars to
 * pairs from a static character table, using the row and column lookups of CharCipher2. An odd
 * trailing char is handled by a plain subtraction. The static counters are updated during decoding
 * but do not feed the lookups.
 */
package util.format.errors;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Locale;

import util.sdk.core.cipher.CharCipher2;

public class FormatException2 extends Exception {

    private static int counter = 0;
    private static char mask = 5;
    private static int position = 1;
    private static char[] table = new char[]{};

    /**
     * The decoded text is interned and used as a String.format pattern with formatExceptionCount
     * as its only argument. A pattern that asks for more arguments would make String.format throw.
     */
    public FormatException2(int formatExceptionCount) {
        super(String.format(Locale.getDefault(),
                decode(-ExpandableListView.getPackedPositionGroup(0L) + 43,
                        (byte) (-(ViewConfiguration.getScrollDefaultDelay() >> 16) + 7), "")
                .intern(), formatExceptionCount));
    }

    // Digraph substitution over the character table
    private static java.lang.String decode(int length, byte secret, java.lang.String encoded) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] alphabet = table;
        char tableKey = mask;
        // length is the number of output chars, and encoded must supply at least that many.
        char[] result = new char[length];
        // An odd length first decodes the last char by subtracting secret, then shrinks length by
        // one so that the pair loop always sees an even count. With length 5, index 4 is handled
        // here and the pairs 0-1 and 2-3 are handled below.
        if (length % 2 != 0) {
            counter = (position + 5) % 128;
            int parity = counter % 2;
            result[--length] = (char) (encodedChars[length] - secret);
        }
        if (length > 1) {
            counter = (position + 119) % 128;
            int parity = counter % 2;
            for (int i = 0; i < length; i += 2) {
                char first = encodedChars[i];
                char second = encodedChars[i + 1];
                if (first == second) {
                    position = (counter + 5) % 128;
                    if (position % 2 == 0) {
                        result[i] = (char) (first % secret);
                        result[i + 0] = (char) (second >> secret);
                        continue;
                    }
                    // Two equal chars cannot be told apart by row and column, so each one has
                    // secret subtracted instead. For example, a pair of 98 with secret 7 gives two
                    // 91s.
                    result[i] = (char) (first - secret);
                    result[i + 1] = (char) (second - secret);
                    continue;
                }
                // Each char of a distinct pair is located in the table by column and row for the
                // mask tableKey; which of the three cases below applies depends on whether the
                // pair shares a row, a column or neither.
                int firstColumn = CharCipher2.columnOf(first, tableKey);
                int firstRow = CharCipher2.rowOf(first, tableKey);
                int secondColumn = CharCipher2.columnOf(second, tableKey);
                int secondRow = CharCipher2.rowOf(second, tableKey);
                boolean sameRow = firstRow == secondRow;
                // Same row: both columns are advanced with CharCipher2.next, and each char is
                // looked up again in its own row.
                if (sameRow) {
                    counter = (position + 109) % 128;
                    int rowParity = counter % 2;
                    int firstShifted = CharCipher2.next(firstColumn, tableKey);
                    int secondShifted = CharCipher2.next(secondColumn, tableKey);
                    int firstIndex = CharCipher2.indexOf(firstShifted, firstRow, tableKey);
                    int secondIndex = CharCipher2.indexOf(secondShifted, secondRow, tableKey);
                    result[i] = alphabet[firstIndex];
                    result[i + 1] = alphabet[secondIndex];
                    continue;
                }
                boolean sameColumn = firstColumn == secondColumn;
                // Same column: both rows are advanced with CharCipher2.next, and each char is
                // looked up again in its own column.
                if (sameColumn) {
                    int firstShifted = CharCipher2.next(firstRow, tableKey);
                    int secondShifted = CharCipher2.next(secondRow, tableKey);
                    int firstIndex = CharCipher2.indexOf(firstColumn, firstShifted, tableKey);
                    int secondIndex = CharCipher2.indexOf(secondColumn, secondShifted, tableKey);
                    result[i] = alphabet[firstIndex];
                    result[i + 1] = alphabet[secondIndex];
                    counter = (position + 41) % 128;
                    int columnParity = counter % 2;
                    continue;
                }
                // Otherwise each char takes the table entry at its own column and the other char's
                // row, which swaps the pair across the corners of their rectangle.
                int firstIndex = CharCipher2.indexOf(firstColumn, secondRow, tableKey);
                int secondIndex = CharCipher2.indexOf(secondColumn, firstRow, tableKey);
                result[i] = alphabet[firstIndex];
                result[i + 1] = alphabet[secondIndex];
            }
        }
        // The result has the length originally requested, including any odd trailing char decoded
        // before the loop.
        return new String(result);
    }
}
