/*
 * Wraps a CryptoEngine, which verifyPolicy builds, and the static CryptoOps and CipherFactory
 * helpers behind the CryptoOperations interface. It converts SecureString and Base64 text into the
 * byte or string forms those helpers take, and Base64-encodes signatures. verifyPolicy must
 * succeed first, because createSession and unwrapPayload throw AuthException code 2 while the
 * engine field is null. The public methods also move the shared opState and opCounter fields
 * modulo 128, and several throw NullPointerException or ArithmeticException depending on the
 * parity of those sums.
 */
package util.pin;

import android.util.Base64;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.List;

import util.sdk.core.cipher.CharCipher;
import util.secure.sdk.config.AuthConfig;
import util.keystore2.AuthException;

class SecureCipherProvider implements CryptoOperations {
    /**
     * Set in the static block and used both in the CharCipher.transform call and in the per-index
     * mask of decodeText.
     */
    private static long xorKey = 0;
    // Rolling state shared by all methods; its parity decides whether some calls go on or throw.
    private static int opState =
        1;
    /**
     * Only verifyPolicy, createSession and unwrapPayload write this, so it stays 0 until one of
     * them runs.
     */
    private static int opCounter =
        0;
    public static byte[] EMPTY;
    public static int NONE;
    private CryptoEngine engine = null;

    // Decodes an obfuscated literal: chars from index 4 on are XORed with the first four chars and the key.
    private static String decodeText(final String inputString) {
        char[] data = null;
        if (inputString != null) {
            final int next = SecureCipherProvider.opCounter + 5;
            SecureCipherProvider.opState = next % 128;
            final int parity = next % 2;
            data = inputString.toCharArray();
        }
        // A null input leaves data null, and it is handed to CharCipher.transform as is.
        char[] array = CharCipher.transform(SecureCipherProvider.xorKey, data);
        for (int i = 4; i < array.length; ++i) {
            final int next = SecureCipherProvider.opCounter + 39;
            SecureCipherProvider.opState = next % 128;
            final int parity = next % 2;
            // The cast to char keeps the low 16 bits of the long product, and the first four chars
            // serve as a per-string key that is dropped from the result.
            array[i] = (char) (array[i] ^ array[i % 4] ^ (i - 4) * SecureCipherProvider.xorKey);
        }
        // A transformed array shorter than four chars makes this constructor throw, because the
        // count is negative.
        return new String(array, 4, array.length - 4);
    }

    private static void initStatics() {
        SecureCipherProvider.EMPTY = new byte[0];
        SecureCipherProvider.NONE = 163;
    }

    @Override
    public boolean verifyPolicy(final AuthConfig authConfig, final List<SecureString> list) {
        // Any exception from construction or initialize becomes a false return, and the counters
        // are left unchanged.
        try {
            this.engine = new CryptoEngine(authConfig);
            this.engine.initialize(list);
        }
        catch (Exception ex) {
            return false;
        }
        // With opState at its initial 1, this sets opCounter to 34.
        final int next = SecureCipherProvider.opState + 0x22 - 1;
        SecureCipherProvider.opCounter = next % 128;
        final int parity = next % 2;
        return true;
    }

    @Override
    public SecretHolder createSession(final String input, final Hashtable<String, String> hashtable, final String extra) throws AuthException {
        // Starting from opState 1, next is 102, which is even, so the call proceeds; an odd sum
        // throws before the engine is read.
        final int next = SecureCipherProvider.opState + 0x65;
        SecureCipherProvider.opCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        final CryptoEngine current = this.engine;
        if (current == null) {
            throw new AuthException(2, decodeText("").intern());
        }
        final SecretHolder holder = current.createSession(input, hashtable, extra);
        // after differs from next by 10, so unless opState changes in between, it has the same
        // parity and this check passes whenever the first one did.
        final int after = SecureCipherProvider.opState + 0x5B;
        SecureCipherProvider.opCounter = after % 128;
        if (after % 2 != 0) {
            throw new NullPointerException();
        }
        return holder;
    }

    @Override
    public String unwrapPayload(final String payload, final SecretHolder secretHolder) throws AuthException {
        // With opCounter 0, next is 17, which is odd, so the division is skipped; an even sum
        // raises ArithmeticException.
        final int next = SecureCipherProvider.opCounter + 0x12 - 1;
        SecureCipherProvider.opState = next % 128;
        if (next % 2 == 0) {
            final int trap = 16 / 0;
        }
        if (this.engine == null) {
            throw new AuthException(2, decodeText("").intern());
        }
        final String result = this.engine.unwrap(payload, secretHolder);
        // opState now equals next, so an odd next gives an even after and the result is returned.
        final int after = SecureCipherProvider.opState + 0x2F;
        SecureCipherProvider.opCounter = after % 128;
        if (after % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @Override
    public String signData(final SecureString secureString, final SecureString secureString2, final SecureString secureString3) throws AuthException, GeneralSecurityException {
        final int next = SecureCipherProvider.opCounter + 22 - 1;
        SecureCipherProvider.opState = next % 128;
        final int parity = next % 2;
        // Decodes secureString2 with default Base64 flags and signs it with the cipher built from
        // secureString3's text. The signature is encoded with flag 2, NO_WRAP, so the output has
        // no line breaks.
        final String encodeToString = Base64.encodeToString(CipherFactory.create(secureString3.toString()).sign(secureString, Base64.decode(secureString2.toString(), 0)), 2);
        // This throws only after signing, and only when opCounter is odd; with the initial 0 the
        // sum is 3 and the signature is returned.
        final int after = SecureCipherProvider.opCounter + 3;
        SecureCipherProvider.opState = after % 128;
        if (after % 2 == 0) {
            throw new NullPointerException();
        }
        return encodeToString;
    }

    @Override
    public String encryptPayload(final SecureString secureString, final SecureString secureString2, final int epochShift, final SecureString secureString3, final SecureString secureString4, final SecureString secureString5, final SecureString secureString6, final SecureString secureString7) throws AuthException {
        final int next = SecureCipherProvider.opCounter + 98 - 1;
        SecureCipherProvider.opState = next % 128;
        final int parity = next % 2;
        final String result;
        try {
            // The first two inputs are rewrapped from their raw bytes, the next three are
            // Base64-decoded from their byte form, and the last two pass through unchanged.
            result = CryptoOps.encrypt(TextConverter.toSecureString(secureString.toByteArray()), TextConverter.toSecureString(secureString2.toByteArray()), epochShift, Base64.decode(secureString3.toByteArray(), 0), Base64.decode(secureString4.toByteArray(), 0), Base64.decode(secureString5.toByteArray(), 0), secureString6, secureString7);
        }
        catch (Exception ex) {
            final String message;
            try {
                final byte zero = 0;
                final byte minusOne = (byte) (zero - 1);
                // Gets a method name from buildLiteral, looks up that no-argument method on
                // Exception and invokes it on the caught exception; the String it returns becomes
                // the message of AuthException code 1.
                message = (String) Exception.class.getMethod(buildLiteral(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null).invoke(ex, (Object[]) null);
            }
            catch (Throwable invocationError) {
                // When reflection fails, a wrapped cause is rethrown itself, otherwise the failure
                // is rethrown as is; both go through sneakyThrow.
                final Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(invocationError);
            }
            throw new AuthException(1, message);
        }
        final int after = SecureCipherProvider.opCounter + 0x66 - 1;
        SecureCipherProvider.opState = after % 128;
        // This throws when opCounter is odd, since 101 plus an odd value is even.
        if (after % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @Override
    public String[] splitSegments(final SecureString secureString, final SecureString secureString2, final SecureString secureString3, final int epochShift, final SecureString secureName) throws AuthException {
        final int next = SecureCipherProvider.opCounter + 0x35;
        SecureCipherProvider.opState = next % 128;
        final int parity = next % 2;
        // The three encoded inputs are decoded from their string form before CryptoOps.split runs.
        final String[] segments = CryptoOps.split(Base64.decode(secureString.toString(), 0), Base64.decode(secureString2.toString(), 0), Base64.decode(secureString3.toString(), 0), epochShift, secureName);
        final int after = SecureCipherProvider.opCounter + 0x1F;
        SecureCipherProvider.opState = after % 128;
        // opCounter + 31 is even only for an odd opCounter, which then raises ArithmeticException
        // instead of returning.
        if (after % 2 == 0) {
            final int trap = 1 / 0;
        }
        return segments;
    }

    @Override
    public String encryptWithKeys(final String encoded, final String[] array, final SecureString name) throws AuthException {
        final int next = SecureCipherProvider.opCounter + 2 - 1;
        SecureCipherProvider.opState = next % 128;
        final int parity = next % 2;
        // Only the first argument is Base64-decoded; the key array and the name go straight to
        // CryptoOps.
        final String result = CryptoOps.encryptWithKeys(Base64.decode(encoded, 0), array, name);
        final int after = SecureCipherProvider.opCounter + 71;
        SecureCipherProvider.opState = after % 128;
        final int afterParity = after % 2;
        return result;
    }

    // Builds an obfuscated literal from the EMPTY byte table.
    private static String buildLiteral(final int base, final int offset, final short count) {
        // With the arguments encryptPayload passes (0, -1, 0), the length is 8, the first value is
        // 116 and reading starts at index 4.
        final int length = 8 - count * 2;
        int value = base * 3 + 116;
        int index = offset + 4;
        final byte[] source = SecureCipherProvider.EMPTY;
        final byte[] array = new byte[length];
        int position = -1;
        final int last = length - 1;
        if (source == null) {
            value = value + -last + 2;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            array[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same low eight bits.
                return new String(array, 0);
            }
            // Each following byte is the previous value minus the table entry at the advancing
            // index, plus 2.
            value = value + -source[index] + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable leaves without being declared; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to satisfy flow
        // analysis.
        throw (T) thrown;
    }

    static {
        // initStatics runs first so that EMPTY is set before buildLiteral can read it, and then
        // the counters are reset to their starting values.
        initStatics();
        SecureCipherProvider.opCounter = 0;
        SecureCipherProvider.opState = 1;
        SecureCipherProvider.xorKey = -8652917099585449402L;
    }
}
