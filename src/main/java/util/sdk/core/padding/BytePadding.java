package util.sdk.core.padding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Check values of secrets.
 */
public final class BytePadding {

    private BytePadding() {
    }

    /**
     * Returns the check value of the bytes: the first length bytes of their SHA-256 digest.
     */
    public static byte[] checkValue(byte[] bytes, int length) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), length);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
