/*
 * Reads device fingerprint bytes for an Agent built from a slot name and device source, reading
 * through the session field when set and otherwise through a new session chosen by edtMode. A
 * DeviceFingerprintException becomes a FingerprintRuntimeException with its code, message and the
 * original as cause, is reported to ErrorReporter under a tag from decodeString, and is thrown.
 * The message accessor's name comes from decryptText over xorKey. Two static counters stay within
 * 0..127 and are stepped on every call to feed the parity checks.
 */
package util.fingerprint.keys;

import android.graphics.Color;
import android.text.TextUtils;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import util.sdk.internal.cipher.CharMixer;
import util.keystore2.ErrorReporter;
import util.sdk.core.fingerprint.FingerprintRuntimeException;
import util.sdk.core.fingerprint.FingerprintSession;

public class KeyLoader extends Agent {
    public static byte[] xorKey = null;
    public static int version = 0;
    private static int stateA;
    private static int stateB;
    /**
     * xorX, seed and index are XORed into every char decodeString produces; seed and index start
     * at 0.
     */
    private static char xorX;
    private static long seed;
    private static int index;
    /**
     * When set, fetchKey reads through this session; fetchKey never assigns it, so a session it
     * builds serves one read.
     */
    protected FingerprintSession session = null;

    static {
        initKeyData();
        stateA = 0;
        stateB = 1;
        xorX = '\u94fb';
        seed = 0L;
        index = 0;
    }

    /**
     * The declared IdpSecureStorageException can only come from the super constructor.
     */
    KeyLoader(String slotName, DeviceFingerprintSource deviceSource) throws IdpSecureStorageException {
        super(slotName, deviceSource);
    }

    /**
     * Returns the bytes of one read; checked exceptions from reflection leave through rethrow.
     */
    @Override
    protected byte[] fetchKey(final boolean edtMode, final int packageUid) {
        try {
            int counter = stateB;
            // stateA becomes counter + 123 modulo 128.
            stateA = (counter + 124 - 1) % 128;
            byte[] bytes;
            try {
                FingerprintSession fingerprintSession = this.session;
                if (fingerprintSession == null) {
                    int shifted = (counter ^ 0x53 | counter & 0x53) << 1;
                    int negated = -(~counter & 0x53 | counter & ~0x53);
                    // Reduces to counter + 83, odd whenever counter is even; the starting counter
                    // 1 gives 84.
                    int branch = ((shifted | negated) << 1) - (negated ^ shifted);
                    stateA = branch % 128;
                    // An odd state counter runs into a deliberate division by zero.
                    if (branch % 2 != 0) {
                        int trap = 87 / 0;
                    }
                    if (edtMode) {
                        fingerprintSession = new FingerprintSession(this.deviceSource, true, packageUid);
                        int base = stateB + 8;
                        // (base | -1) << 1 is -2 and ~base is -base - 1, so next is base - 1, that
                        // is stateB + 7.
                        int next = ((base | 0xffffffff) << 1) - ~base;
                        stateA = next % 128;
                    } else {
                        fingerprintSession = new FingerprintSession(this.deviceSource);
                        int base = stateA;
                        // Works out to stateA + 23, since the XOR part plus twice the AND part is
                        // a sum.
                        int next = (base & ~0x17 | ~base & 0x17) - ~-(-((base & 0x17) << 1)) - 1;
                        stateB = next % 128;
                    }
                } else {
                    int masked = counter & 0x1b;
                    // next is counter + 27.
                    int next = (~masked & (counter | 0x1b)) + (masked << 1);
                    stateA = next % 128;
                }
                // Only DeviceFingerprintException is caught; other failures from construction or
                // read go straight to the outer handler.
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
                    // Unwrapping lets the target method's own exception propagate; a lookup
                    // failure has no cause and is rethrown unchanged.
                    Throwable inner = thrown.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw thrown;
                }
                FingerprintRuntimeException fingerprintRuntimeException = new FingerprintRuntimeException(errorId, message, dfe);
                // Color.alpha(0) is 0, so decodeString adds nothing to the third state char.
                int alpha = Color.alpha(0);
                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                // The char argument reduces to indexOf + 0x2c4e, because masked plus (indexOf |
                // 0x2c4e) is their sum.
                int masked = indexOf & 0x2c4e;
                ErrorReporter.report(decodeString("", alpha, "",
                        (char) (masked - ~-(-(indexOf ^ 0x2c4e | masked)) - 1), "").intern(), fingerprintRuntimeException);
                throw fingerprintRuntimeException;
            }
            int current = stateB;
            int masked = current & 0x2f;
            int mixed = current ^ 0x2f | masked;
            // result is stateB + 47, since the AND and OR parts add up to the plain sum.
            int result = (masked & mixed) + (mixed | masked);
            stateA = result % 128;
            if (result % 2 != 0) {
                int trap = 21 / 0;
            }
            return bytes;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Copies seedText as a key whose first char is XORed with c and position as a state whose
     * third char gains seedLength, then for each char of myVariable lets CharMixer.mix update both
     * and XORs that char with key[(i + 3) % 4], seed, index and xorX; key needs at least four
     * chars and state at least three.
     */
    private static String decodeString(String seedText, int seedLength, String myVariable, char c, String position) {
        char[] position_ = null;
        if (position != null) {
            stateA = (stateB + 15) % 128;
            position_ = position.toCharArray();
        }

        char[] pred = null;
        if (myVariable != null) {
            int next = stateA + 105;
            stateB = next % 128;
            if (next % 2 == 0) {
                myVariable.toCharArray();
                throw null;
            }
            pred = myVariable.toCharArray();
        }

        char[] source = null;
        if (seedText != null) {
            source = seedText.toCharArray();
            stateB = (stateA + 115) % 128;
        }

        char[] key = source.clone();
        char[] state = position_.clone();
        key[0] = (char) (c ^ key[0]);
        state[2] += (char) seedLength;

        int length = pred.length;
        final char[] buffer_total = new char[length];
        for (int i = 0; i < length; i++) {
            CharMixer.mix(key, state, i);
            buffer_total[i] = (char) (pred[i] ^ key[(i + 3) % 4] ^ seed ^ index ^ xorX);
        }
        return new String(buffer_total);
    }

    private static void initKeyData() {
        xorKey = new byte[]{};
        version = 119;
    }

    /**
     * Produces 10 - 3 * lengthShift bytes: the first is value, each next adds the following xorKey
     * entry minus 7, keyIndex starting at 3 - 4 * keyShift and rising before each read, so (0, 0,
     * 0) gives 10 bytes from xorKey[4..12].
     */
    private static String decryptText(byte lengthShift, short valueShift, int keyShift) {
        int value = 103 - valueShift * 2;
        byte[] currentKey = xorKey;
        int length = 10 - lengthShift * 3;
        int keyIndex = 3 - keyShift * 4;
        byte[] result = new byte[length];
        int j = 0;
        if (currentKey == null) {
            value = value + keyIndex - 7;
        }
        while (true) {
            result[j] = (byte) value;
            if (++j == length) {
                // String(bytes, 0) maps each byte to a char in 0..255.
                return new String(result, 0);
            }
            keyIndex++;
            value = value + currentKey[keyIndex] - 7;
        }
    }

    /**
     * The erased cast lets any Throwable escape unchecked; the return type only makes throw
     * rethrow(x) compile.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable switchX) throws T {
        throw (T) switchX;
    }
}
