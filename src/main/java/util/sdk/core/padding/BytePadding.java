package util.sdk.core.padding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import util.entropy.EntropySource;
import util.keystore2.ProvisioningException;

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

    /**
     * The cipher password of a key and its salt: the key followed by the salt, filled with zeros
     * to the next AES key length (16, 24 or 32 bytes) and cut at 32.
     */
    public static byte[] pad(byte[] key, byte[] salt) {
        int keyLength = key != null ? key.length : 0;
        int saltLength = salt != null ? salt.length : 0;
        int length = keyLength + saltLength;
        int size = length <= 16 ? 16 : length <= 24 ? 24 : 32;
        byte[] password = new byte[size];
        if (key != null) {
            System.arraycopy(key, 0, password, 0, Math.min(keyLength, size));
        }
        if (salt != null && keyLength < size) {
            System.arraycopy(salt, 0, password, keyLength, Math.min(saltLength, size - keyLength));
        }
        return password;
    }

    /**
     * A fixed-length block of the data: its length in lengthBytes big-endian bytes, the data (at
     * most maxLength bytes) and filling up to lengthBytes + maxLength rounded up to the block size,
     * random bytes from the entropy source when random is set, else zeros.
     */
    public static byte[] pad(byte[] data, int lengthBytes, int maxLength, int blockSize, boolean random,
                             EntropySource entropy) throws ProvisioningException {
        if (data.length > maxLength) {
            throw new IllegalArgumentException("data longer than " + maxLength + " bytes");
        }
        int size = (lengthBytes + maxLength + blockSize - 1) / blockSize * blockSize;
        byte[] block = random ? entropy.randomBytes(size) : new byte[size];
        for (int i = 0; i < lengthBytes; i++) {
            block[lengthBytes - 1 - i] = (byte) (data.length >>> (8 * i));
        }
        System.arraycopy(data, 0, block, lengthBytes, data.length);
        return block;
    }
}
