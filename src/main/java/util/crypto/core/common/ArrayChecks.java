package util.crypto.core.common;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Array helpers of the secure stores: emptiness checks, wiping, and masking a secret with random
 * bytes (XOR) so it is not held in memory as it is.
 */
public final class ArrayChecks {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ArrayChecks() {
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static void wipe(byte[]... arrays) {
        for (byte[] array : arrays) {
            if (array != null) {
                Arrays.fill(array, (byte) 0);
            }
        }
    }

    public static void wipeAll(char[]... arrays) {
        for (char[] array : arrays) {
            if (array != null) {
                Arrays.fill(array, '\0');
            }
        }
    }

    /** The bytes of a XOR b, as long as the shorter one. */
    public static byte[] xor(byte[] a, byte[] b) {
        byte[] result = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    public static byte[] xorBytes(byte[] a, byte[] b) {
        return xor(a, b);
    }

    /** Masks data with a mask of its length; {@link #unmask} with the same mask gives it back. */
    public static byte[] mask(byte[] data, byte[] mask) {
        return xor(data, mask);
    }

    public static byte[] unmask(byte[] masked, byte[] mask) {
        return xor(masked, mask);
    }

    /** Fills the array with random bytes. */
    public static byte[] randomize(byte[] bytes) {
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** Makes every byte of a mask non-zero, so that masking changes each byte. */
    public static byte[] normalize(byte[] mask) {
        for (int i = 0; i < mask.length; i++) {
            if (mask[i] == 0) {
                mask[i] = 1;
            }
        }
        return mask;
    }

    /** Each byte as one char (0-255). */
    public static char[] toChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return chars;
    }
}
