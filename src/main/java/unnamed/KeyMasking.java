package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * XORs data in place with a SHA-256 counter stream of the mask key, so applying it twice gives
 * the data back. Returns data.
 */
public final class KeyMasking {
    private KeyMasking() {
    }

    public static byte[] apply(byte[] data, byte[] key) {
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            int n = i % 32;
            if (n == 0) {
                int counter = i / 32;
                sha.update(key);
                sha.update(new byte[] {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                block = sha.digest();
            }
            data[i] ^= block[n];
        }
        return data;
    }
}
