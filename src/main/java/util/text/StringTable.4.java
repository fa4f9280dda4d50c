package util.text;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;

public final class StringTable {
    private static long secondKey;
    private static long firstKey;
    private static char[] firstTable;
    private static char[] secondTable;
    private static int branchCounter;
    private static String encodedText;
    private static int branchSeed;

    // Fills the first table from an embedded ISO-8859-1 string read as UTF-16 chars.
    static void initTableA() {
        try {
            char[] chars = new char[6436];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 6436);
            firstTable = chars;
            firstKey = 8873807423362066406L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Fills the second table from text decoded out of the first table.
    static void initTableB() {
        try {
            int i = branchSeed + 125;
            branchCounter = i % 128;
            int i1 = i % 2;
            secondKey = 7677741470509293129L;
            char[] chars = new char[3213];
            ByteBuffer.wrap(decodeChars((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                    6425 - TextUtils.indexOf("", '0', 0, 0), ExpandableListView.getPackedPositionChild(0L) + 1).intern()
                    .getBytes(decodeChars((char) (4 - AndroidCharacter.getEastAsianWidth('0')),
                    TextUtils.getOffsetAfter("", 0) + 10, (ViewConfiguration.getTapTimeout() >> 16) + 6426).intern()))
                    .asCharBuffer().get(chars, 0, 3213);
            secondTable = chars;
            int i2 = branchSeed + 79;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
