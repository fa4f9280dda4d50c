/*
 * Checks and normalizes decimal text with two fraction digits. assertInputData validates that the
 * third-last character is a separator followed by two digits, removes that separator and passes
 * the digits to the base class. toBytes removes the separator, keeps at most maxLength trailing
 * characters and hands the result to the base conversion. The static state and counter values are
 * rewritten by nearly every method, and their parity picks branches in several places, so results
 * depend on call history shared by all instances.
 */
package util.dsprimitive;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;
import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.DecimalInputDialogPrimitive;

import java.io.UnsupportedEncodingException;

import util.sdk.core.cipher.CharCipher;
import util.dsformatting.InputConfig;
import util.secret.SecureText;

public class DecimalInputPrimitive extends BaseInputPrimitive implements DecimalInputDialogPrimitive {

    public static byte[] ENCODED_BYTES;
    public static int BASE_CODE;
    // Rolling values updated on each call
    private static int state = 0;
    private static int counter = 1;
    /**
     * Passed to CharCipher.transform and mixed into characters in decryptInput.
     */
    private static long key = -6817672791113708085L;

    static {
        initStatics();
    }

    public DecimalInputPrimitive(int id, String name, int minLength, int maxLength, InputConfig inputConfig) {
        super(id, name, 12, minLength, maxLength, inputConfig);
    }

    @Override
    public InputPrimitive.InputFormat getInputFormat() {
        // Example from the initial counter 1: step 108 and state 108, then step 167 and counter
        // 39; 167 is odd, so the format is returned.
        int step = counter + 0x6B;
        state = step % 128;
        InputPrimitive.InputFormat format = InputPrimitive.InputFormat.DECIMAL_TWO_FRACTION_DIGITS;
        step = state + 0x3B;
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return format;
    }

    @Override
    public Primitive.PrimitiveType getType() {
        // Example with state 108: step 209 and counter 81, then step 130 and state 2; 130 is even,
        // so the type is returned.
        int step = state + 0x65;
        counter = step % 128;
        Primitive.PrimitiveType type = Primitive.PrimitiveType.DID;
        step = counter + 0x31;
        state = step % 128;
        if (step % 2 == 0) {
            return type;
        }
        int trap = 65 / 0;
        return type;
    }

    @Override
    public String getDescription() {
        String description = decryptInput("").intern() + super.getDescription();
        state = (counter + 0x71) % 128;
        return description;
    }

    @Override
    public final void assertInputData(SecureString input) throws UnsupportedEncodingException {
        // Validation runs first, so stripSuffix can rely on the separator position already being
        // checked.
        String strVal = input.toString();
        validateInput(strVal);
        // For example, "12.34" becomes "1234" and is wrapped in a SecureText for the base check.
        String parsedInput = stripSuffix(strVal);
        super.assertInputData(new SecureText(parsedInput));
        state = (counter + 0x75) % 128;
    }

    @Override
    public byte[] toBytes(String inputString) {
        state = (counter + 0x6D) % 128;
        // The separator is removed before trimming, so maxLength counts only digits. With
        // maxLength 4, "123.45" becomes "12345" and then "2345".
        byte[] bytes = super.toBytes(trimPrefix(stripSuffix(inputString)));
        state = (counter + 0x59) % 128;
        return bytes;
    }

    // Keeps only the last maxLength characters
    String trimPrefix(String inputString) {
        state = (counter + 0x55) % 128;
        // A maxLength of 0 means no limit, and the input is returned unchanged.
        if (maxLength != 0) {
            state = (counter + 0x69) % 128;
            if (inputString.length() > maxLength) {
                state = (counter + 0x25) % 128;
                int length = inputString.length();
                // With length 6 and maxLength 4 this is substring(2, 6), which drops the leading
                // characters.
                inputString = inputString.substring(length - maxLength, length);
            }
        }
        state = (counter + 0x1F) % 128;
        return inputString;
    }

    // Builds a method name from the encoded bytes
    private static String buildName(int offset, int size, byte seed) {
        // The size must stay below 4 for the result length to be positive. Each output byte after
        // the first adds source[position] + 3, with reads starting at offset + 5.
        int resLen = 8 - size * 2;
        int position = offset + 4;
        int value = seed * 3 + 104;
        byte[] source = ENCODED_BYTES;
        byte[] res = new byte[resLen];
        if (source == null) {
            value = position + resLen + 3;
        }
        int i = 0;
        while (true) {
            res[i] = (byte) value;
            if (++i == resLen) {
                // The hibyte constructor with 0 makes each char equal to its byte masked to
                // 0..255.
                return new String(res, 0);
            }
            position++;
            value = value + source[position] + 3;
        }
    }

    private static void validateInput(String inputText) {
        int step = state + 7;
        counter = step % 128;
        // Even parity requires at least 3 characters, odd parity at least 4. Both checks come
        // before charAt(length - 3) is read.
        if (step % 2 == 0 ? inputText.length() < 3 : inputText.length() < 4) {
            throw new DsDataFormatException(decryptInput("").intern());
        }
        char separator = inputText.charAt(inputText.length() - 3);
        if (separator != '.') {
            step = counter + 0x73;
            state = step % 128;
            // After any character other than '.', even parity accepts ',' and odd parity accepts
            // 'T'.
            if (step % 2 == 0 ? separator != ',' : separator != 'T') {
                throw new DsDataFormatException(decryptInput("").intern());
            }
        }
        if (Character.isDigit(inputText.charAt(inputText.length() - 2))) {
            step = counter + 123;
            state = step % 128;
            // Even parity checks the last character; odd parity checks the character at half the
            // length.
            boolean digit = step % 2 == 0
                    ? Character.isDigit(inputText.charAt(inputText.length() - 1))
                    : Character.isDigit(inputText.charAt(inputText.length() >>> 1));
            if (digit) {
                state = (counter + 0x35) % 128;
                return;
            }
        }
        throw new DsDataFormatException(decryptInput("").intern());
    }

    // Removes the separator three characters from the end
    private static String stripSuffix(String input) {
        int len = input.length();
        // For "12.34", len 5 gives "12" plus "34", which is "1234". The input needs at least three
        // characters.
        String result = new StringBuilder().append(input, 0, len - 3).append(input, len - 2, len).toString();
        state = (counter + 0x6F) % 128;
        return result;
    }

    private static void initStatics() {
        ENCODED_BYTES = new byte[]{};
        BASE_CODE = 189;
    }

    private static String decryptInput(String inputText) {
        try {
            char[] strBuf = null;
            int step = counter + 111;
            state = step % 128;
            // Even parity copies the input directly. Odd parity first reflectively invokes a
            // static no-argument method whose name comes from buildName.
            if (step % 2 == 0) {
                if (inputText != null) {
                    strBuf = inputText.toCharArray();
                }
            } else {
                boolean present;
                try {
                    byte offset = (byte) (ENCODED_BYTES[10] + 1);
                    byte size = (byte) (offset + 1);
                    ((Integer) Object.class.getMethod(buildName(offset, size, size), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    present = inputText != null;
                } catch (Throwable e) {
                    // This unwraps an exception thrown inside the invoked method so its cause
                    // propagates instead of the reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (present) {
                    strBuf = inputText.toCharArray();
                }
            }
            char[] decodedText = CharCipher.transform(key, strBuf);
            int i = 4;
            // From index 4 on, even parity combines a character with the one two places back and
            // jumps 62 positions. Odd parity XORs it with one of the first four characters and (i
            // - 4) * key.
            while (i < decodedText.length) {
                int round = state + 113;
                counter = round % 128;
                if (round % 2 == 0) {
                    decodedText[i] = (char) ((decodedText[i] & decodedText[i - 2]) / ((i << 4) + key));
                    i += 62;
                    continue;
                }
                decodedText[i] = (char) (decodedText[i] ^ decodedText[i % 4] ^ (i - 4) * key);
                i++;
            }
            // The first four characters serve only as mixing input and are dropped from the
            // result.
            return new String(decodedText, 4, decodedText.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked ones included, passes unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
