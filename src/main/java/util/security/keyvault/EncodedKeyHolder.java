/*
 * Builds a DerivedKeyHolder whose three constructor arguments are computed at run time instead of
 * written as literals. The static initializer fills encodedData, lookupChars and xorMask before
 * any constructor runs. The public constructor calls initArgs, which derives three strings with
 * decryptChars. Along the way it loads a class and invokes a static no-argument method by
 * reflection, taking both names from decodeString over encodedData. The sign of the Long that
 * method returns sets the key for the second string.
 */
package util.security.keyvault;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EncodedKeyHolder
        extends DerivedKeyHolder {
    /**
     * decryptChars steps these two counters modulo 128; they never enter the decoded characters.
     */
    private static int dataCounter;
    private static int dataIndex;
    private static char[] lookupChars;
    private static long xorMask;
    /**
     * decodeString reads this table, and initArgs takes the bytes at positions 4 and 23 from it,
     * so replacing it changes which class and method are resolved.
     */
    public static byte[] encodedData = null;
    public static int flags = 0;

    static {
        initData();
        EncodedKeyHolder.dataCounter = 0;
        EncodedKeyHolder.dataIndex = 1;
        EncodedKeyHolder.lookupChars = new char[]{'\udffe', '\ub4c8', '\u0991', 'e', '\u6b45', '\ud617', '\u41d2',
                '\uac97', '\u185e', '\u8303', '\ueeca', '\u598c', '\uc558', '\u3004', '\u9bd0', 'r', '\u6b4a',
                '\ud610', '\u4193', '\uac98', '\u185a', '\u830e'};
        EncodedKeyHolder.xorMask = -3151201505779160257L;
    }

    public EncodedKeyHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this(initArgs());
    }

    /**
     * array must hold at least three elements, used in order as salt, derivation function
     * identifier and value.
     */
    private EncodedKeyHolder(final String[] array) {
        super(array[0], array[1], array[2]);
    }

    private static String[] initArgs() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Color.rgb(0, 0, 0) is -16777216, so colorOffset + 0x1000000 is 0; with getDefaultSize(0,
        // 0) returning 0 the first string reads lookupChars 0 to 2.
        final int scrollShift = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
        final int sizeOffset = -View.getDefaultSize(0, 0);
        final int colorOffset = -(-Color.rgb(0, 0, 0));
        final String s2 = decryptChars((char) (scrollShift + 0xdfbc), sizeOffset + 3, colorOffset + 0x1000000).intern();
        long longValue;
        try {
            final byte[] data = EncodedKeyHolder.encodedData;
            // One byte serves as seed, offset and length for decodeString; the invoked method must
            // return a Long, and a null return fails at unboxing inside the try.
            final byte classIndex = data[4];
            final Class<?> forName = Class.forName(decodeString(classIndex, classIndex, classIndex));
            final byte methodIndex = data[23];
            final Method method = forName.getMethod(decodeString(methodIndex, methodIndex, methodIndex), (Class<?>[]) null);
            longValue = (Long) method.invoke(null, (Object[]) null);
        }
        catch (Throwable t) {
            // InvocationTargetException carries what the invoked method threw; rethrow passes that
            // cause out unchanged even when it is checked.
            final Throwable cause = t.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw t;
        }
        // A positive result gives sign 1 and so key 0 for the second string.
        final int sign = longValue < 0L ? -1 : (longValue == 0L ? 0 : 1);
        // indexOf on an empty string gives -1, and -~(-1) is 0, so the length is 12; any slop
        // below 256 shifts to 0, giving offset 3.
        final int emptyIndex = -~TextUtils.indexOf("", '0', 0, 0);
        final int slopShift = ViewConfiguration.getWindowTouchSlop() >> 8;
        final String s4 = decryptChars((char) (sign - 1), emptyIndex + 12, slopShift + 3).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive friction gives key 0, and resolveSize(0, 0) is 0, so the third string reads
        // lookupChars 15 to 21, ending exactly at the table's last entry.
        final int frictionSign = -(scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1));
        final String s5 = decryptChars((char) (frictionSign + 1), 7 - View.resolveSize(0, 0), 15 - View.resolveSize(0, 0)).intern();
        return new String[]{ s2, s4, s5 };
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each character is lookupChars[offset + n] XOR n * xorMask XOR key, cut to 16 bits; at n = 0
     * the mask term vanishes. offset + length must not pass 22.
     */
    private static String decryptChars(final char key, final int length, final int offset) {
        final int start = EncodedKeyHolder.dataCounter + 5;
        EncodedKeyHolder.dataIndex = start % 128;
        final int startParity = start % 2;
        final char[] array = new char[length];
        for (int n = 0; n < length; n++) {
            final int step = EncodedKeyHolder.dataIndex + 101;
            EncodedKeyHolder.dataCounter = step % 128;
            final int stepParity = step % 2;
            array[n] = (char) (int) (EncodedKeyHolder.lookupChars[offset + n] ^ n * EncodedKeyHolder.xorMask ^ key);
        }
        final String result = new String(array);
        final int end = EncodedKeyHolder.dataIndex + 39;
        EncodedKeyHolder.dataCounter = end % 128;
        if (end % 2 != 0) {
            final int unused = 72 / 0;
        }
        return result;
    }

    private static void initData() {
        EncodedKeyHolder.encodedData = new byte[]{20, -44, 120, 5, 0, -17, 45, -41, 9, -17, -5, 12, -1, 31, -47, -7,
                31, -23, -6, 6, -15, 8, -16, 1, 4, 3, 52, -67, -6, 67, -36, -36, 1, 10, -4, -16, -2};
        EncodedKeyHolder.flags = 131;
    }

    /**
     * size is 18 - length, so length must stay below 18; each later byte is the previous value
     * minus data[position] minus 2, and String(byte[], 0) keeps each byte as one character with a
     * zero high byte.
     */
    private static String decodeString(final byte seed, final int offset, final short length) {
        int value = seed * 6 + 97;
        final int size = 18 - length;
        final byte[] data = EncodedKeyHolder.encodedData;
        int position = 20 - offset * 16;
        final byte[] result = new byte[size];
        int index;
        if (data == null) {
            position++;
            value = size + -value - 2;
            index = 0;
        }
        else {
            index = 0;
        }
        while (true) {
            final int nextIndex = index + 1;
            result[index] = (byte) value;
            if (nextIndex == size) {
                return new String(result, 0);
            }
            final byte delta = data[position];
            position++;
            value = value + -delta - 2;
            index = nextIndex;
        }
    }
}
