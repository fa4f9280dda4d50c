/*
 * Error code 7 exception whose message is built from a minimum, a maximum and a setter string,
 * taken from a PageIds or passed directly. buildMessage picks a single-value pattern when min
 * equals max and a range pattern otherwise, then interns it and formats it with the default
 * locale. decodeBounds produces each pattern by reading encoded units in reverse order and mapping
 * each one through the shared charTable minus charOffset.
 */
package util.error;

import android.view.ViewConfiguration;

import java.util.Locale;

import util.registry.PageIds;
import util.keys.ErrorCodeException;

public class BoundsError extends ErrorCodeException {
    public BoundsError(PageIds registry) {
        // Delegates using the PageIds' first, second and third values as min, max and setter.
        this(registry.getFirst(), registry.getSecond(), registry.getThird());

    }

    public BoundsError(int _min, int _max, String setter) { super(7, buildMessage(_min, _max, setter)); }

    /**
     * decodeBounds checks useBytes first and returns from that branch, so while both flags are
     * true only the byte path runs.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static int charOffset = 50;
    private static char[] charTable = {};
    private static int roundCounter, stepCounter = 1;
    /**
     * Walks the chosen input backwards: each unit, shifted by base, indexes charTable, and
     * charOffset is subtracted from that entry; e.g. with three units, dec[0] comes from the last
     * unit.
     */
    private static String decodeBounds(int[] codes, String text, String raw,
                                       int base) {
    try {
        byte[] bytes = raw != null ? raw.getBytes("") : null;
        char[] chars = text != null ? text.toCharArray() : null;
        char[] table = charTable; int offset = charOffset;
        if (useBytes) {
            int len = bytes.length; char[] dec = new char[len];
            for (int i = 0; i < len; i++) {
                // This branch adds base to the byte, while the other two branches subtract it.
                dec[i] = (char) (table[bytes[len - 1 - i] + base] - offset);
            }
            return new String(dec);
        }
        if (useChars) {
            // The parity of round decides whether dec[0] is skipped; e.g. roundCounter 0 gives
            // round 43, which is odd, so decoding starts at index 0.
            int round = roundCounter + 43;
            stepCounter = round % 128;
            int len = chars.length;
            char[] dec = new char[len];
            // an even round starts at the second character
            for (int i = round % 2 == 0 ? 1 : 0; i < len; i++) {
                roundCounter = (stepCounter + 61) % 128;
                dec[i] = (char) (table[chars[len - 1 - i] - base] - offset);
            }
            return new String(dec);
        }
        // Runs only when neither flag is set, and reads the int codes array in the same reversed
        // way.
        int len = codes.length; char[] dec = new char[len];
        for (int i = 0; i < len; i++) {
            dec[i] = (char) (table[codes[len - 1 - i] - base] - offset);
        }
        String result = new String(dec);
        stepCounter = (roundCounter + 27) % 128;
        return result;
    } catch (Exception e) {
        throw sneakyThrow(e);
    }
    }

    /**
     * The base is the tap timeout shifted right by 16 bits plus 0x7f, so it stays 0x7f for any
     * timeout below 65536. Equal bounds format (min, value); otherwise the arguments are (min,
     * max, value).
     */
    private static String buildMessage(int min, int max, String value) {
        return min == max
                ? String.format(Locale.getDefault(), decodeBounds(null, null, "",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 0x7f).intern(), min, value)
                : String.format(Locale.getDefault(), decodeBounds(null, null, "",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 0x7f).intern(),
                min, max, value);
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
