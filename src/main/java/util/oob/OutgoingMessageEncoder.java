/*
 * Serializes an outgoing OOB message to bytes. The message is converted to JSON with the object
 * from GsonProvider.getGson, then encoded with a charset whose name decryptString rebuilds from an
 * embedded char sequence. If that charset is unsupported, the UnsupportedEncodingException is
 * wrapped in an OobException, whose text comes from reflectively calling a method named by
 * buildString. Any throwable escapes unchecked through sneakyThrow, and two static counters are
 * advanced on the way.
 */
package util.oob;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobOutgoingMessage;
import com.welrotec.idp.mobile.oob.messagehandler.OobOutgoingMessageHandler;

import java.io.UnsupportedEncodingException;

import util.sdk.core.cipher.CharCipher;
import util.sdk.core.json.GsonProvider;

public class OutgoingMessageEncoder implements OobOutgoingMessageHandler {

    @Override
    public byte[] serialize(OobOutgoingMessage msg) throws OobException {
        try {
            int counterValue = flowCounter;
            // counterSum is flowCounter + 0x47, which is 71, written in the (a & b) + (a | b) form
            // of addition.
            int counterSum = (counterValue & 0x47) + (counterValue | 0x47);
            flowCounterNext = counterSum % 128;
            int counterParity = counterSum % 2;
            String msgString = GsonProvider.getGson().toJson(msg);
            byte[] bytes;

            try {
                // The charset name is not stored as text; decryptString rebuilds it from the
                // embedded chars before getBytes runs.
                bytes = msgString.getBytes(decryptString("\u75e0\u75b5\uc483\u8504\u81db\u7fdc\u0656@\uc675").intern());
            } catch (UnsupportedEncodingException e) {
                String errorMsg;
                try {
                    Class<?> clazz = UnsupportedEncodingException.class;
                    byte lengthArg = (byte) 0;
                    byte valueArg = (byte) lengthArg;
                    // With arguments 0, 0 and -1, buildString produces a 10-byte name. The method
                    // it names is invoked with no arguments on the caught exception to get the
                    // OobException text.
                    errorMsg = (String) clazz.getMethod(buildString(lengthArg, valueArg, (byte) (valueArg - 1)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                throw new OobException(e, errorMsg);
            }
            int nextValue = flowCounterNext;
            int nextLow = nextValue & 0x2d;
            // nextSum reduces to flowCounterNext + 0x2d; for example, a flowCounterNext of 1 gives
            // 46.
            int nextSum = ((nextValue | 0x2d) & ~nextLow) - ~-(-(nextLow << 1)) - 1;
            flowCounter = nextSum % 128;
            int nextParity = nextSum % 2;
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decrypts a string with the seed; the first four chars only serve as key material.
    private static String decryptString(String source) {
        Object value = source;
        if ((source != null ? 99 : 15) != 15) {
            int counterStep = flowCounterNext + 123;
            flowCounter = counterStep % 128;
            int counterParity = counterStep % 2;
            value = source.toCharArray();
        }

        char[] buf = (char[]) value;
        char[] plain = CharCipher.decrypt(seed, buf);
        for (int i = 4; (i < plain.length ? 22 : 93) == 22; i++) {
            int counterStep = flowCounterNext + 49;
            flowCounter = counterStep % 128;
            int counterParity = counterStep % 2;
            // Each char from index 4 onward is XORed with one of the first four chars, cycling by
            // i % 4, and with (i - 4) * seed. The long product is narrowed to int and then to
            // char, so only its low 16 bits count; at i = 5 the key char is plain[1] and the
            // product is seed itself.
            plain[i] = (char) (int) (plain[i] ^ plain[i % 4] ^ (i - 4) * seed);
        }
        // A decrypted array shorter than four chars makes this constructor throw
        // StringIndexOutOfBoundsException.
        return new String(plain, 4, plain.length - 4);
    }

    // Builds a reflection name from the byte table.
    private static String buildString(byte lengthSeed, int valueSeed, byte startIndex) {
        int position = startIndex + 4;
        // With the 0, 0, -1 passed above, length is 10 and value starts at 103. position is bumped
        // to 4 before the first store, so the nine deltas come from table[4] through table[12],
        // each reduced by 7.
        int length = lengthSeed * 3 + 10;
        byte[] source = table;
        int value = valueSeed * 4 + 103;
        byte[] s = new byte[length];
        int idx;
        if (source == null) {
            value = position + value - 7;
            idx = 0;
        } else {
            idx = 0;
        }
        while (true) {
            position++;
            int nextIdx = idx + 1;
            s[idx] = (byte) value;
            if (nextIdx == length) {
                return new String(s, 0);
            }
            value = value + source[position] - 7;
            idx = nextIdx;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int flowCounter;
    private static int flowCounterNext;
    /**
     * seed is the key for CharCipher.decrypt and also feeds the per-position mask in
     * decryptString.
     */
    private static long seed;

    // Static
    static {
        // table and keyLength are declared after this block without initializers, so their
        // declarations do not reset what initStaticTables stores here.
        initStaticTables();
        flowCounter = 0;
        flowCounterNext = 1;
        seed = -677668734432001407L;
    }

    private static void initStaticTables() {
        table = new byte[]{123, -101, 41, 70, 5, 22, -32, 31, 21, 7, -11, 13, 5};
        keyLength = 252;
    }

    // Static tables
    public static byte[] table;
    public static int keyLength;
}
