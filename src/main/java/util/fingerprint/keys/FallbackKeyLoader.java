/*
 * Reads device fingerprint bytes as the key for an Agent built from a slot name and device source,
 * reading through the session field when it is set and otherwise through a new session chosen by
 * edtMode. A successful read clears the session's custom data and returns the bytes. A
 * DeviceFingerprintException becomes a FingerprintRuntimeException with its code, message and
 * cause, is handed to ErrorReporter under a tag built by decodeChars, and is thrown. Method names
 * are rebuilt at run time by the static decode helpers from the arrays set in the static block.
 * Two static counters are stepped on every call and feed the parity checks.
 */
package util.fingerprint.keys;

import android.text.TextUtils;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import util.keystore2.ErrorReporter;
import util.sdk.core.fingerprint.FingerprintRuntimeException;
import util.sdk.core.fingerprint.FingerprintSession;

public class FallbackKeyLoader extends Agent {
    /**
     * Step table for decryptText, which with keyShift 0 starts reading it at index 4; assigned
     * once in initKeyData.
     */
    public static byte[] xorKey = null;
    public static int version = 0;
    /**
     * Step table for decryptBytesText, also indexed directly in fetchKey to pick that helper's
     * arguments; assigned once in initKeyBytes.
     */
    public static byte[] keyBytes = null;
    public static int keyVersion = 0;
    /**
     * stateA and stateB change only through modulo-128 sums of non-negative values, so both stay
     * within 0..127; they start at 0 and 1.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Source chars for decodeChars, which XORs each one with its position times seed and with the
     * caller's char.
     */
    private static char[] xorChars;
    private static long seed;
    /**
     * When set, fetchKey reads through this session instead of building one; fetchKey clears its
     * custom data after each read but never assigns the field.
     */
    protected FingerprintSession session = null;

    static {
        // Runs once at class initialization, so the tables and counters hold their values before
        // any fetchKey call reaches the decode helpers.
        initKeyData();
        initKeyBytes();
        stateA = 0;
        stateB = 1;
        xorChars = new char[]{};
        seed = -1425966119453026014L;
    }

    /**
     * The declared IdpSecureStorageException can only come from the super constructor;
     * deviceSource used by fetchKey is the inherited field.
     */
    FallbackKeyLoader(String slotName, DeviceFingerprintSource deviceSource) throws IdpSecureStorageException {
        super(slotName, deviceSource);
    }

    /**
     * Returns the bytes of one read; checked exceptions surfacing from reflection leave through
     * rethrow without a throws clause.
     */
    @Override
    protected byte[] fetchKey(final boolean edtMode, final int packageUid) {
        try {
            int counter = stateB;
            // ((a | b) << 1) - (a ^ b) equals a + b, so start is counter + 25; with the starting
            // counter 1 it is 26.
            int start = ((counter | 0x1a) << 1) - (counter ^ 0x1a) - 0 - 1;
            int startState = start % 128;
            stateA = startState;
            FingerprintSession fingerprintSession = null;
            byte[] bytes;
            try {
                try {
                    fingerprintSession = this.session;
                    if (fingerprintSession == null) {
                        int flipped = counter ^ 0x7d;
                        int doubled = (counter & 0x7d | flipped) << 1;
                        int negated = -flipped;
                        // Reduces to counter + 125, which is odd whenever counter is even; counter
                        // 1 gives 126.
                        int branch = (doubled & negated) + (doubled | negated);
                        stateA = branch % 128;
                        // An odd state counter runs into a deliberate division by zero.
                        if (branch % 2 != 0) {
                            int trap = 35 / 0;
                        }
                        // edtMode picks the constructor that also takes the package uid; otherwise
                        // only the device source is passed.
                        if (edtMode) {
                            fingerprintSession = new FingerprintSession(this.deviceSource, true, packageUid);
                            int base = stateB;
                            int sum = (base & 0x2a) + (base | 0x2a);
                            // (sum | -1) << 1 is -2 and ~sum is -sum - 1, so next is sum - 1, that
                            // is stateB + 41.
                            int next = ((sum | 0xffffffff) << 1) - ~sum;
                            stateA = next % 128;
                        } else {
                            fingerprintSession = new FingerprintSession(this.deviceSource);
                            int base = stateB;
                            // next is stateB + 57.
                            int next = (base & 0x3a) + (base | 0x3a) - 1;
                            stateA = next % 128;
                        }
                    } else {
                        // With a cached session stateB becomes counter + 74 modulo 128; counter 1
                        // gives 75.
                        startState += 50;
                        stateB = (startState - 1) % 128;
                    }
                    // The session is declared outside the inner try so the outer handler can still
                    // reach it when read throws.
                    bytes = fingerprintSession.read();
                } catch (DeviceFingerprintException dfe) {
                    int errorId = dfe.getCode();
                    String message;
                    // The message accessor is looked up by an encoded method name.
                    try {
                        message = (String) DeviceFingerprintException.class
                                .getMethod(decryptText((byte) 0, (byte) 0, (byte) 0), new Class[0])
                                .invoke(dfe, new Object[0]);
                    } catch (Throwable thrown) {
                        // getCause unwraps the reflective wrapper so the target method's own
                        // exception propagates; a lookup failure has no cause and is rethrown as
                        // is.
                        Throwable inner = thrown.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw thrown;
                    }
                    // Keeping the DeviceFingerprintException as cause preserves its stack trace in
                    // the wrapped exception.
                    FingerprintRuntimeException fingerprintRuntimeException = new FingerprintRuntimeException(errorId, message, dfe);
                    char xor = (char) TextUtils.indexOf("", "", 0, 0);
                    int parsed;
                    try {
                        byte[] bytesKey = keyBytes;
                        byte first = bytesKey[21];
                        // keyBytes entries supply the arguments for decoding the class and method
                        // names; the Integer result sets the report tag's length.
                        parsed = (Integer) Class.forName(decryptBytesText(first, first, bytesKey[0]))
                                .getMethod(decryptBytesText(bytesKey[12], bytesKey[22], (byte) -bytesKey[7]), String.class)
                                .invoke(null, new Object[]{""});
                    } catch (Throwable thrown) {
                        Throwable inner = thrown.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw thrown;
                    }
                    // The length passed to decodeChars is 3 - parsed, because (a ^ b) + ((a & b)
                    // << 1) equals a + b; parsed 0 gives a three-char tag.
                    int negatedLength = -parsed;
                    ErrorReporter.report(decodeChars(xor, (negatedLength ^ 3) + ((negatedLength & 3) << 1),
                            TextUtils.indexOf("", "", 0)).intern(), fingerprintRuntimeException);
                    // This throw is caught by the outer handler, so the session is cleared before
                    // the exception leaves.
                    throw fingerprintRuntimeException;
                }
            } catch (Throwable failure) {
                // A session that was obtained is released before the failure propagates.
                if (fingerprintSession != null) {
                    // A failed constructor leaves the variable null and skips this; failures from
                    // the read or the reporting still clear the data.
                    fingerprintSession.clearCustomData();
                    int current = stateB;
                    int flipped = current & ~0x59 | ~current & 0x59;
                    int carry = (current & 0x59) << 1;
                    int next = (flipped ^ carry) + ((carry & flipped) << 1);
                    // stateA becomes stateB + 89, since the XOR part plus the shifted AND part is
                    // a sum.
                    stateA = next % 128;
                }
                throw failure;
            }
            if (fingerprintSession != null) {
                int current = stateA;
                int masked = current & 0x4b;
                // masked plus (current ^ 0x4b | masked) is current + 75, and its parity decides
                // whether the reflective call below runs.
                int next = masked + (current ^ 0x4b | masked);
                stateB = next % 128;
                boolean odd = next % 2 != 0;
                // Clearing also happens after a successful read, including for the cached session
                // kept in the field.
                fingerprintSession.clearCustomData();
                if (!odd) {
                    try {
                        ((Integer) Object.class.getMethod(
                                decryptBytesText((byte) (keyBytes[12] + 1), (byte) 29, (byte) keyBytes[21]), new Class[0])
                                .invoke(null, new Object[0])).intValue();
                    } catch (Throwable thrown) {
                        Throwable inner = thrown.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw thrown;
                    }
                }
            }
            int current = stateB;
            int doubled = (current ^ 0x4f | current & 0x4f) << 1;
            int negated = -(~current & 0x4f | current & ~0x4f);
            int next = (doubled & negated) + (negated | doubled);
            // stateA ends at stateB + 79 modulo 128 before the bytes are returned.
            stateA = next % 128;
            return bytes;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds offsetLength chars from xorChars starting at offset, each XORed with i * seed cut to
     * a char and with xor; offset + offsetLength must stay within xorChars, and a negative length
     * throws NegativeArraySizeException.
     */
    private static String decodeChars(char xor, int offsetLength, int offset) {
        stateA = (stateB + 119) % 128;
        char[] result = new char[offsetLength];
        int i = 0;
        while (i < offsetLength) {
            int current = stateA;
            stateB = (current + 93) % 128;
            result[i] = (char) (xorChars[offset + i] ^ i * seed ^ xor);
            i++;
            stateB = (current + 119) % 128;
        }
        return new String(result);
    }

    private static void initKeyData() {
        xorKey = new byte[]{};
        version = 120;
    }

    /**
     * Produces lengthHalf * 2 + 10 bytes: the first is value, each next adds the following xorKey
     * entry minus 7; keyIndex starts at 3 - 2 * keyShift and rises before each read, so (0, 0, 0)
     * gives 10 bytes from xorKey[4..12].
     */
    private static String decryptText(int keyShift, int lengthHalf, int valueShift) {
        byte[] currentKey = xorKey;
        int keyIndex = 3 - keyShift * 2;
        int value = 103 - valueShift * 4;
        int length = lengthHalf * 2 + 10;
        byte[] result = new byte[length];
        int last = length - 1;
        int j = 0;
        if (currentKey == null) {
            value = keyIndex + value - 7;
        }
        while (true) {
            keyIndex++;
            result[j] = (byte) value;
            if (j == last) {
                // String(bytes, 0) maps each byte to a char in 0..255 with a zero high byte.
                return new String(result, 0);
            }
            j++;
            value = value + currentKey[keyIndex] - 7;
        }
    }

    /**
     * Produces lengthStep * 5 + 8 bytes: the first is valueShift + 97, each next adds
     * keyBytes[keyIndex] - 2 with keyIndex starting at keyShift + 4 and rising after each read, so
     * lengthStep 0 reads keyBytes[keyShift + 4 .. keyShift + 10].
     */
    private static String decryptBytesText(byte valueShift, short keyShift, int lengthStep) {
        int length = lengthStep * 5 + 8;
        int value = valueShift + 97;
        int keyIndex = keyShift + 4;
        byte[] currentKey = keyBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int j = 0;
        if (currentKey == null) {
            value = keyIndex + last - 2;
            keyIndex++;
        }
        while (true) {
            result[j] = (byte) value;
            if (j == last) {
                return new String(result, 0);
            }
            j++;
            byte step = currentKey[keyIndex];
            keyIndex++;
            value = value + step - 2;
        }
    }

    private static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyVersion = 100;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow(x), which never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable switchX) throws T {
        throw (T) switchX;
    }
}
