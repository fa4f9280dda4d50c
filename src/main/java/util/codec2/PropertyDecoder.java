/*
 * Reads a named property and checks whether its value matches a string that decode rebuilds from
 * static key tables. readProperty looks in a per-thread Map held in threadProps when one is
 * installed, otherwise in System properties, and does so inside AccessController.doPrivileged.
 * matchesProperty lowercases the value with Utf8Codec.toLowerAscii and compares it with the
 * decoded string, returning false when the value is absent or access is denied. initTables runs
 * from the static initializer and must set the keys, offset and table before decode is called.
 * Methods also rewrite the shared static counter and state fields, which later calls read to
 * choose branches.
 */
package util.codec2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

public class PropertyDecoder {

    /**
     * counter and state are shared mutable statics: each method derives one from the other, so a
     * call's branch depends on which methods ran before it.
     */
    private static int counter = 1;
    private static int decodeOffset;
    /**
     * decode reads byteTable whenever it is non-null and falls back to shortTable only when it is
     * null; initTables assigns only byteTable.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int keyA;
    private static int keyB;
    /**
     * Holds an optional per-thread Map of property names to values; readProperty consults it in
     * place of System properties.
     */
    private static final ThreadLocal threadProps;
    private static int state;
    
    static {
        // Runs first so keyA, keyB, decodeOffset and byteTable are set before any decode call.
        initTables();
        threadProps = new ThreadLocal();
        int i = counter + 9;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    static ThreadLocal getThreadProps() {
        int base = counter;
        int i = base + 37;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        ThreadLocal local = threadProps;
        base += 123;
        state = base % 128;
        if (base % 2 != 0) {
            int j = 74 / 0;
        }
        return local;
    }

    public static boolean matchesProperty(final String name) {
        try {
            String value = readProperty(name);
            if (value == null) {
                int i = state + 79;
                counter = i % 128;
                int j = i % 2;
                return false;
            }

            int j = state + 75;
            counter = j % 128;
            int k = j % 2;
            long elapsed = SystemClock.elapsedRealtime();
            // Color.blue(0) and MeasureSpec.getSize(0) are both 0, so count is -46 and basePoint
            // is 1925591563. A positive uptime gives start -552153025, and a long-press timeout
            // under 65536 ms leaves adjust at 95.
            String expected = decode(
                Color.blue(0) - 46,
                (byte)(95 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1)) - 552153026,
                (short)(4 - AndroidCharacter.getEastAsianWidth('0')),
                1925591563 - View.MeasureSpec.getSize(0)
            );
            return expected.intern()
                .equals(Utf8Codec.toLowerAscii(value));
        } catch (AccessControlException ignored) {
            return false;
        }
    }

    /**
     * When a per-thread map is installed, it alone answers the lookup; a name missing from it
     * yields null even if a System property of that name exists.
     */
    private static String readProperty(final String name) {
        String ret = (String) AccessController.doPrivileged(
            new PrivilegedAction<String>() {
                @Override
                public String run() {
                    Map<String, String> map = (Map<String, String>)
                        getThreadProps().get();
                    return map != null
                        ? map.get(name)
                        : System.getProperty(name);
                }
            }
        );
        int i = counter + 59;
        state = i % 128;
        int j = i % 2;
        return ret;
    }

    // Rebuilds a string from the key tables, one char at a time.
    private static String decode(
        int count,
        byte adjust,
        int start,
        short step,
        int basePoint
    ) {
        StringBuilder sb = new StringBuilder();
        // A sum of exactly -1 means the real length is stored in the table. For example, count -46
        // plus decodeOffset 45 gives -1.
        int counterSum = decodeOffset;
        int sum = count + counterSum;
        int length;
        if (sum == -1) {
            int i = state + 27;
            int k = counter = i % 128;
            int t = i % 2;
            int m = k + 81;
            state = m % 128;
            int u = m % 2;
            length = 1;
        } else {
            length = 0;
        }

        if (length != 0) {
            int i = state + 103;
            counter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // The length comes from the table entry at start + keyB, with decodeOffset added back;
            // -552153025 + 552153025 reads index 0.
            sum = byteTable != null
                ? (byte) (byteTable[start + keyB] + counterSum)
                : (short) (shortTable[start + keyB] + counterSum);
        }

        // A length of zero or less appends nothing, so decode returns an empty string.
        if (sum > 0) {
            int i = state + 25;
            counter = i % 128;
            int j;
            if (i % 2 == 0) {
                j = (start + sum) / 4 / keyB;
            } else {
                j = start + sum - 2 + keyB;
            }

            // In the table-length case with start + keyB = 0 and length n, j ends up at n - 1. The
            // loop then walks the entries down to index 1, one per char after the first.
            if (length != 0) {
                j++;
            }

            // The first char comes only from basePoint + keyA; the table supplies nothing but
            // deltas for the chars that follow.
            char ch = (char) (basePoint + keyA);
            sb.append(ch);
            for (int k = 1; k < sum; k++) {
                int r = counter + 89;
                state = r % 128;
                int t = r % 2;
                int v;
                if (byteTable != null) {
                    int m = state + 93;
                    counter = m % 128;
                    int u = m % 2;
                    v = (byte) (byteTable[j] + step);
                } else {
                    v = (short) (shortTable[j] + step);
                }
                j--;
                // Each following char is the previous char plus (table entry + step) XOR adjust.
                // Entries are therefore deltas, and the char sum wraps at 16 bits.
                ch += v ^ adjust;
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Must run before decode. Because byteTable is set non-null here, decode always reads it
     * rather than shortTable.
     */
    static void initTables() {
        keyA = -1925591447;
        keyB = 552153025;
        byteTable = new byte[] {};
        decodeOffset = 45;
    }
}
