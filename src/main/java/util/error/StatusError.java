/*
 * Error code 8 exception describing a TreeNode by its key and a text, keeping the node in source.
 * decodeString builds the format pattern from a slice of keyTable that meta selects. It then
 * applies, in order, an optional bit-driven difference decode, a rotation, a reversal and a
 * subtraction. The constructor sets the reversal flag from PhoneNumberUtils.isReallyDialable('0'),
 * which is true for a digit.
 */
package util.error;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

import util.config.tree.TreeNode;
import util.keys.ErrorCodeException;

public class StatusError extends ErrorCodeException {

    private final TreeNode source;

    public StatusError(TreeNode node, String text) { super(8, String.format(Locale.getDefault(), decodeString("", PhoneNumberUtils.isReallyDialable('0'), new int[]{}).intern(), node.getKey(), text));
        source = node;
    }

    private static int keyIndex = 1, keyCursor;
    private static char[] keyTable = {};
    private static String decodeString(String input, boolean mirror, int[] meta) {
    try{
        byte[] bytes = input != null ? input.getBytes("ISO-8859-1") : null;
        if (input != null) {
            keyCursor = (keyIndex + 91) % 128;
        }
        // meta holds the offset, length, subtraction amount and rotation shift, in that order; it
        // needs at least four entries.
        int off = meta[0], len = meta[1], mod = meta[2], shift = meta[3];
        char[] table = new char[len];
        System.arraycopy(keyTable, off, table, 0, len);
        if (bytes != null) {
            char[] dec = new char[len];
            char prev = 0;
            for (int i = 0; !(i >= len); i++) {
                boolean isRevByteEquals1 = bytes[i] != 1;
                if (!(isRevByteEquals1)) {
                    // Each char is twice the table entry minus the previous decoded char, plus one
                    // where the input byte is 1; e.g. entry 40, previous 70 and byte 1 give 11.
                    dec[i] = (char)((table[i] << 1) + 1 - prev);
                } else {
                    dec[i] = (char)((table[i] << 1) - prev);
                }
                prev = dec[i];
            }
            table = dec;
        }
        if (shift > 0) {
            keyCursor = (keyIndex + 105) % 128;
            char[] rot = new char[len];
            System.arraycopy(table, 0, rot, 0, len);
            // Rotates left by shift; e.g. len 5 and shift 2 turn abcde into cdeab.
            System.arraycopy(rot, 0, table, len - shift, shift);
            System.arraycopy(rot, shift, table, 0, len - shift);
        }
        if (mirror) {
            char[] rev = new char[len];
            for (int i = 0; !(i >= len); i++) {
                rev[i] = table[len - i - 1];
            }
            table = rev;
        }
        if (mod > 0) {
            keyIndex = (keyCursor + 25) % 128;
            for (int i = 0; !(i >= len); i++) {
                // Every char is lowered by the meta[2] amount.
                table[i] = (char)(table[i] - meta[2]);
                keyIndex = (keyCursor + 35) % 128;
            }
        }
        return new String(table);

    } catch (Exception e) {
            throw sneakyThrow(e);
    }
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
