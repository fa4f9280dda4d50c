/*
 * Error code 9 exception formatted from min, max and setter values, taken from a PageIds or passed
 * directly, with an optional extra integer code. decodeMessage yields the format pattern: it
 * decrypts the input chars with CharCipher under keyLong, then mixes every char after the first
 * four with one of those four. Depending on counter parity, it first reflectively invokes a
 * no-argument method whose name decodeMethodName builds from keyBytes. The static block fills
 * keyBytes before any decode can run.
 */
package util.error;

import java.util.Locale;

import util.sdk.core.cipher.CharCipher;
import util.keys.ErrorCodeException;
import util.registry.PageIds;

public class CodedError extends ErrorCodeException {

    /**
     * Assigned 156 in the static block, right after initTables.
     */
    public static final int codeBase;

    public CodedError(PageIds registry) {
        this(registry.getFirst(), registry.getSecond(), registry.getThird());
    }

    public CodedError(int _min, int _max, String setter) {
        // Equal bounds format (min, setter); otherwise the arguments are (min, max, setter).
        super(9, _min == _max ? String.format(Locale.getDefault(), decodeMessage("").intern(), _min, setter) :
                String.format(Locale.getDefault(), decodeMessage("").intern(), _min, _max, setter));
    }

    public CodedError(PageIds registry, int code) {
        this(registry.getFirst(), registry.getSecond(), registry.getThird(), code);
    }

    /**
     * The extra code is passed to the pattern only when min equals max.
     */
    private CodedError(int _min, int _max, String setter, int code) {
        super(9, _min == _max ? String.format(Locale.getDefault(), decodeMessage("").intern(), _min, setter, code) :
                String.format(Locale.getDefault(), decodeMessage("").intern(), _min, _max, setter));
    }

    private static int roundCounter, stepCounter = 1;
    public static byte[] keyBytes = null;
    private static void initTables() {
        keyBytes = new byte[] {};
    }
    static {
        initTables();
        codeBase = 156;
    }
    private static String decodeMessage(String enc) {
    try {
    char[] _input = null;
    // Counter parity picks the branch: an even round makes the reflective call before the null
    // check, and an odd one checks for null directly; e.g. roundCounter 0 gives round 41, which is
    // odd.
    int round = roundCounter + 41;
    stepCounter = round % 128;
    read: {
        if (round % 2 == 0) {
            boolean missing;
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeMethodName(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                missing = enc == null;
            } catch (Throwable e) {
                // Reflection wraps failures from the invoked method, so the underlying cause is
                // rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (missing) {
                // A null input leaves _input null and skips the char conversion.
                break read;
            }
        } else if (enc == null) {
            break read;
        }
        stepCounter = (roundCounter + 73) % 128;
        _input = enc.toCharArray();
        stepCounter = (roundCounter + 59) % 128;
    }
    // the first four decrypted chars are the mixing key for the rest
    int mark = 4;
    char[] decrypted = CharCipher.decrypt(keyLong, _input);
    roundCounter = (stepCounter + 73) % 128;
    for (int i = mark; i < decrypted.length; i++) {
        // keyIdx cycles through 0 to 3; e.g. i = 9 gives (9 - 4) % 4 = 1. The long product keyLong
        // * 5 is cut to its low 16 bits by the char cast.
        int keyIdx = (i - mark) % mark;
        decrypted[i] = (char) (decrypted[i] ^ decrypted[keyIdx] ^ keyLong * (i - mark));
    }
    // The four key chars are dropped from the returned string.
    return new String(decrypted, mark, decrypted.length - mark);
    } catch (Throwable t) {
        throw sneakyThrow(t);
    }
}

    // Builds the name of the reflectively invoked method from keyBytes.
    private static String decodeMethodName(short first, short second, byte third) {
        // With the all-zero arguments that decodeMessage passes, index starts at 4 and length at
        // 8.
        int index = third * 2 + 4;
        int length = 8 - second * 4;
        int value = first * 4 + 104;
        byte[] source = keyBytes;
        byte[] out = new byte[length];
        int pos;
        if (source == null) {
            value = index + -length + 3;
            pos = 0;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // This hibyte constructor makes each char the byte's low 8 bits with a zero high
                // byte.
                return new String(out, 0);
            }
            // Each later byte is the previous value minus keyBytes[index] plus 3, so every output
            // byte depends on all earlier keyBytes reads.
            value = value + -source[index] + 3;
            pos = next;
            index++;
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static long keyLong = -1006941404870673448L;

}
