package util.secret;

import android.util.Base64;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Argument checks and wiping of secrets, shared across the SDK.
 */
public final class ByteArrays {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ByteArrays() {}

    // Checks of arguments: each value given must be set.

    public static void checkNotNull(Object... values) {
        requireNonNull(values);
    }

    public static void requireNonNull(Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                throw new NullPointerException("argument " + i + " is null");
            }
        }
    }

    public static void check(Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                throw new IllegalArgumentException("argument " + i + " is null");
            }
        }
    }

    public static void checkArguments(Object... values) {
        check(values);
    }

    public static void checkArgs(Object... values) {
        check(values);
    }

    public static void verify(Object... values) {
        check(values);
    }

    /** Checks a named argument. */
    public static void register(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name);
        }
    }

    public static void validate(Object value, String name) {
        register(value, name);
    }

    /** Each string must be set and not empty. */
    public static void checkStrings(String... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null || values[i].isEmpty()) {
                throw new IllegalArgumentException("argument " + i + " is empty");
            }
        }
    }

    public static void requireNonEmpty(String... values) {
        checkStrings(values);
    }

    // Wiping.

    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static void wipe(char[] chars) {
        if (chars != null) {
            Arrays.fill(chars, '\0');
        }
    }

    public static void clear(byte[] bytes) {
        wipe(bytes);
    }

    public static void clearBytes(byte[] bytes) {
        wipe(bytes);
    }

    public static void zeroize(byte[] bytes) {
        wipe(bytes);
    }

    public static void wipeAll(byte[]... arrays) {
        for (byte[] bytes : arrays) {
            wipe(bytes);
        }
    }

    /** Wipes the byte and char arrays among the values and drops every reference. */
    public static void clearObjects(Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof byte[]) {
                wipe((byte[]) values[i]);
            } else if (values[i] instanceof char[]) {
                wipe((char[]) values[i]);
            }
            values[i] = null;
        }
    }

    public static void clearStrings(String... values) {
        Arrays.fill(values, null);
    }

    /** Fills the array with random bytes. */
    public static void fillBytes(byte[] bytes) {
        RANDOM.nextBytes(bytes);
    }

    // Copies.

    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static byte[] slice(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static void copy(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] bytes : arrays) {
            length += bytes.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] bytes : arrays) {
            System.arraycopy(bytes, 0, result, pos, bytes.length);
            pos += bytes.length;
        }
        return result;
    }

    /** Joins the UTF-8 bytes of the strings, writing the length of each into lengths. */
    public static byte[] toBytes(String[] values, int[] lengths) {
        byte[][] parts = new byte[values.length][];
        for (int i = 0; i < values.length; i++) {
            parts[i] = values[i].getBytes(StandardCharsets.UTF_8);
            lengths[i] = parts[i].length;
        }
        return concat(parts);
    }

    /** The bytes of a secure array as Base64 text, for JSON. */
    public static String toEncoded(SecureByteArray array) {
        byte[] bytes = array.toByteArray();
        try {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } finally {
            wipe(bytes);
        }
    }

    /** A secure array from Base64 text written by toEncoded, read in the given charset. */
    public static SecureByteArray fromEncoded(String value, String charsetName) throws UnsupportedEncodingException {
        return new SecureBytes(Base64.decode(value.getBytes(charsetName), Base64.NO_WRAP), true);
    }
}
