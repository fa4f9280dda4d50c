/*
 * Validates input for a binary-format hidden text primitive and reports its fixed text format and
 * primitive type. assertInputData turns the secure input into bytes and has checkLength reject any
 * length outside the base class's minimum and maximum. It then passes the bytes, wrapped in
 * SecureText, to the base check. getTextFormat, getType, assertInputData, checkLength and
 * decodeString also advance two static counters, opCounter and stateIndex, and branch on the
 * parity of each new value. Error text comes from decodeString and reflective method names from
 * buildString, both built from static tables set up in the static initializer.
 */
package util.dsprimitive;

import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.TextPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.HiddenTextPrimitive;

import util.dsformatting.DsPrimitiveBase;
import util.secret.SecureText;

public class HiddenBinaryPrimitive extends DsPrimitiveBase implements HiddenTextPrimitive {
    public static int TYPE_CODE = 0;
    public static byte[] tableBytes = null;
    /**
     * Shared by all instances. Each update stores a sum modulo 128, so the value stays in 0 to
     * 127, and its parity picks the branch that follows.
     */
    private static int opCounter;
    private static int stateIndex;
    private static int keyOffset;
    private static boolean useDirect;
    private static boolean useTable;
    private static char[] charTable;

    static {
        // initTables runs first, so tableBytes and TYPE_CODE are set before the counters and flags
        // below. charTable starts empty.
        initTables();
        opCounter = 0;
        stateIndex = 1;
        // Subtracted from every character looked up in charTable by decodeString.
        keyOffset = 34;
        useDirect = true;
        useTable = true;
        charTable = new char[]{};
    }

    public HiddenBinaryPrimitive(String data, int start, int end) {
        // Forwards the data and its start and end bounds unchanged, together with a fixed code, to
        // DsPrimitiveBase.
        super(225, data, start, end);
    }

    @Override
    public TextPrimitive.TextFormat getTextFormat() {
        int state = stateIndex;
        int shared = state & 0x67;
        // The bit operations reduce to stateIndex + 103. With stateIndex 1 this gives 104, so
        // opCounter becomes 104.
        int next = shared - ~-(-(state ^ 0x67 | shared)) - 1;
        opCounter = next % 128;
        int parity = next % 2;
        TextPrimitive.TextFormat format = TextPrimitive.TextFormat.BINARY;
        int stateAfter = stateIndex;
        // Same pattern, reducing to stateIndex + 23. From 1 this is 24, which is even, so BINARY
        // is returned.
        int nextAfter = (stateAfter ^ 0x17) + ((stateAfter & 0x17) << 1);
        opCounter = nextAfter % 128;
        if ((nextAfter % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return format;
    }

    @Override
    public Primitive.PrimitiveType getType() {
        try {
            int state = stateIndex;
            int shared = state & 0xd;
            int distinct = (state | 0xd) & ~shared;
            int oddMarker = 1;
            int carry = shared << 1;
            // distinct is state XOR 13 and carry is the doubled shared bits, so next equals
            // stateIndex + 13. From 1 this is 14, which is even and picks the plain E1 branch.
            int next = (distinct ^ carry) + ((distinct & carry) << 1);
            opCounter = next % 128;
            Primitive.PrimitiveType type;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                type = Primitive.PrimitiveType.E1;
            } else {
                type = Primitive.PrimitiveType.E1;
                // Both branches pick E1. On an odd value this branch also looks up a no-argument
                // static method on Object named by buildString and invokes it. It rethrows the
                // invocation's cause if there is one, otherwise the error itself.
                try {
                    Class<Object> target = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) target.getMethod(buildString(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
            int stateAfter = stateIndex;
            // sum is stateIndex + 24. Adding (sum | -1), which is -1, gives stateIndex + 23, so 24
            // from a starting 1.
            int sum = ((stateAfter | 0x18) << 1) - (stateAfter ^ 0x18);
            int nextAfter = (sum & ~0) + (sum | 0xffffffff);
            opCounter = nextAfter % 128;
            if ((nextAfter % 2 == 0 ? 0 : oddMarker) != 0) {
                int trap = 13 / 0;
            }
            return type;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void assertInputData(SecureString rawInput) {
        try {
            // Length is checked on the raw bytes first, so an out-of-range input throws before the
            // base class ever sees it.
            byte[] inputBytes = rawInput.toByteArray();
            checkLength(inputBytes);
            super.assertInputData(new SecureText(inputBytes, false));
            int state = stateIndex;
            // (state XOR 3) plus twice (state AND 3) equals stateIndex + 3. From 1 this is 4,
            // which selects 37 and skips the reflective call.
            int next = (state & ~3 | ~state & 3) + ((state & 3) << 1);
            opCounter = next % 128;
            if ((next % 2 != 0 ? 63 : 37) != 37) {
                try {
                    Class<Object> target = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) target.getMethod(buildString(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void checkLength(byte[] inputBytes) {
        int state = opCounter;
        int shared = state & 0x41;
        // Reduces to opCounter + 65 and writes stateIndex, the reverse direction of the other
        // methods, which read stateIndex and write opCounter.
        int next = shared + (state ^ 0x41 | shared);
        stateIndex = next % 128;
        int parity = next % 2;
        int length = inputBytes.length;
        int minimumInputLength = getMinimumInputLength();
        int evenMarker = 8;
        // Bounds are inclusive: a length equal to the minimum or the maximum passes. Each message
        // is a decoded prefix followed by the limit.
        if (length < minimumInputLength) {
            // The shift is 127 plus the scroll bar size shifted right by 8, so it is 127 for any
            // size under 256.
            throw new DsDataFormatException(decodeString(null, null,
                    "",
                    127 - ~(ViewConfiguration.getScrollBarSize() >> 8) - 1).intern() + getMinimumInputLength());
        }
        if (inputBytes.length > getMaximumInputLength()) {
            int shift;
            // The shift works out to shift + 127, where shift is the negated pressed-state
            // duration shifted right by 16. It is 127 for durations under 65536, so both messages
            // then decode with the same shift.
            throw new DsDataFormatException(decodeString(null, null,
                    "",
                    ((shift = -(ViewConfiguration.getPressedStateDuration() >> 16)) ^ 0x7f) + ((shift & 0x7f) << 1)).intern()
                    + getMaximumInputLength());
        }
        int stateAfter = stateIndex;
        int sharedAfter = stateAfter & 0x69;
        // Reduces to stateIndex + 105.
        int nextAfter = sharedAfter + (stateAfter ^ 0x69 | sharedAfter);
        opCounter = nextAfter % 128;
        if ((nextAfter % 2 != 0 ? 5 : evenMarker) == 5) {
            throw null;
        }
    }

    // Decodes a message through the character table, reading the input back to front.
    private static String decodeString(int[] codes, String text, String encoded, int shift) {
        try {
            Object encodedSource = encoded;
            Object textSource = text;
            // Each decoding path below builds output i from input element length-1-i, looks it up
            // in charTable after applying shift, then subtracts keyOffset. The byte path adds
            // shift, while the code and text paths subtract it.
            int step = stateIndex + 7;
            int counter = step % 128;
            opCounter = counter;
            int parity = step % 2;
            if (encoded != null) {
                counter += 43;
                stateIndex = counter % 128;
                int encodedParity = counter % 2;
                encodedSource = encoded.getBytes("");
            }
            byte[] encodedBytes = (byte[]) encodedSource;
            int index = 0;
            int codesMarker = 1;
            if (text != null) {
                int textStep = opCounter + 37;
                stateIndex = textStep % 128;
                if ((textStep % 2 == 0 ? 1 : 0) != 1) {
                    textSource = text.toCharArray();
                } else {
                    textSource = text.toCharArray();
                    int trap = 81 / 0;
                }
            }
            char[] textChars = (char[]) textSource;
            char[] table = charTable;
            int offset = keyOffset;
            // useTable and useDirect are set only in the static initializer, both to true, so this
            // encoded-byte path is the one taken.
            if (useTable) {
                int length = encodedBytes.length;
                char[] decoded = new char[length];
                for (; index < length; index++) {
                    int loopStep = stateIndex + 5;
                    opCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Example: with three bytes, output 0 comes from encodedBytes[2] and output 2
                    // from encodedBytes[0].
                    decoded[index] = (char) (table[encodedBytes[length - 1 - index] + shift] - offset);
                }
                return new String(decoded);
            }
            // Reached only when useTable is false. useDirect false selects the int codes, and true
            // falls through to the text characters.
            if ((useDirect ? 0 : codesMarker) != 0) {
                int length = codes.length;
                char[] decoded = new char[length];
                for (; (index < length ? 5 : 89) == 5; index++) {
                    int loopStep = opCounter + 25;
                    stateIndex = loopStep % 128;
                    int loopParity = loopStep % 2;
                    decoded[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                }
                return new String(decoded);
            }
            int length = textChars.length;
            char[] decoded = new char[length];
            while ((index < length ? 61 : 30) != 30) {
                decoded[index] = (char) (table[textChars[length - 1 - index] - shift] - offset);
                index++;
                int loopStep = stateIndex + 65;
                opCounter = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            return new String(decoded);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void initTables() {
        // Sets an empty table and a fixed TYPE_CODE. It is called from the static initializer
        // before any other static field is assigned.
        tableBytes = new byte[]{};
        TYPE_CODE = 19;
    }

    // Assembles a name from the byte table, one byte per step.
    private static String buildString(byte selector, byte seed, int count) {
        byte[] table = tableBytes;
        // In the calls shown, selector, seed and count are all 0. That gives 8 output bytes, a
        // first value of 104 and table reads starting at index 4.
        int length = 8 - selector * 4;
        int value = seed * 3 + 104;
        int tableIndex = count * 3 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = tableIndex + value + 3;
            tableIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            // Each further byte is the previous value plus the next table byte plus 3, truncated
            // to a byte. new String(bytes, 0) turns each byte into a char with a zero high byte.
            value = value + table[tableIndex] + 3;
            tableIndex++;
            position = nextPosition;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(e), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
