/*
 * Provides a grouped input primitive whose type is IDG and whose description is text from
 * decodeString placed before the base description. getType, getDescription and decodeString update
 * the static index and state. In getType, the parity of a rolling sum decides whether a reflective
 * call through a name built by buildName is made before IDG is returned. decodeString unpacks
 * pairs of ints into 16-bit characters and runs each block through BlockCipher.process with a copy
 * of VALUE.
 */
package util.dsprimitive;

import android.graphics.Color;

import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.GroupedInputDialogPrimitive;

import util.sdk.core.cipher.BlockCipher;
import util.dsformatting.InputConfig;

/**
 * An input primitive for grouped text input.
 */
public class GroupedInputPrimitive extends BaseInputPrimitive implements GroupedInputDialogPrimitive {
    public static int STATIC_CODE;
    public static byte[] ENCODED_BYTES;
    // Rolling values updated on each call
    private static int index = 0;
    private static int state = 1;
    private static int[] VALUE = new int[]{};

    static {
        initStatics();
    }

    public GroupedInputPrimitive(int id, String name, int minLength, int maxLength, InputConfig inputConfig) {
        super(id, name, 0, minLength, maxLength, inputConfig);
    }

    @Override
    public Primitive.PrimitiveType getType() {
        try {
            // Example with index 0: step 77 and state 77. 77 is odd, so IDG is returned without
            // the reflective call.
            int step = index + 0x4D;
            state = step % 128;
            Primitive.PrimitiveType type;
            if (step % 2 != 0) {
                type = Primitive.PrimitiveType.IDG;
            } else {
                type = Primitive.PrimitiveType.IDG;
                try {
                    byte offset = (byte) 0;
                    byte size = offset;
                    ((Integer) Object.class.getMethod(buildName(offset, size, size), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return type;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getDescription() {
        int[] re = {};
        // Color.green(0) is (0 >> 8) & 0xFF, which is 0, so the first 30 decoded characters are
        // requested.
        String description = decodeString(re, 30 - Color.green(0)).intern() + super.getDescription();
        state = (index + 0x49) % 128;
        return description;
    }

    // Builds a method name from the encoded bytes
    private static String buildName(byte offset, short size, int seed) {
        // The output length is size * 2 + 8. Because position is incremented before each write,
        // the bytes read start at source[4 - offset * 2].
        int value = 104 - seed * 3;
        int position = 3 - offset * 2;
        byte[] source = ENCODED_BYTES;
        int len = size * 2 + 8;
        byte[] res = new byte[len];
        int current = -1;
        int last = len - 1;
        if (source == null) {
            value = position + last + 3;
        }
        while (true) {
            current++;
            position++;
            res[current] = (byte) value;
            if (current == last) {
                return new String(res, 0);
            }
            value = value + source[position] + 3;
        }
    }

    private static void initStatics() {
        ENCODED_BYTES = new byte[]{};
        STATIC_CODE = 55;
    }

    // Decodes the encoded blocks and returns the first l characters
    private static String decodeString(int[] re, int l) {
        char[] pkm = new char[4];
        char[] pkt = new char[re.length << 1];
        // Working on a clone keeps any change the cipher makes to the key array from reaching
        // VALUE.
        int[] n = (int[]) VALUE.clone();
        int i = 0;
        while (i < re.length) {
            index = (state + 67) % 128;
            // Each int holds two characters: the shift takes the high 16 bits, and the char cast
            // keeps the low 16 bits. For example, 0x00410042 gives 0x0041 and 0x0042.
            pkm[0] = (char) (re[i] >> 16);
            pkm[1] = (char) re[i];
            pkm[2] = (char) (re[i + 1] >> 16);
            pkm[3] = (char) re[i + 1];

            BlockCipher.process(pkm, n, false);

            pkt[i << 1] = pkm[0];
            pkt[(i << 1) + 1] = pkm[1];
            pkt[(i << 1) + 2] = pkm[2];
            pkt[(i << 1) + 3] = pkm[3];

            // Ints are read in pairs, so re.length must be even, and l must not exceed 2 *
            // re.length.
            i = i + 2;
            index = (state + 73) % 128;
        }
        return new String(pkt, 0, l);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
