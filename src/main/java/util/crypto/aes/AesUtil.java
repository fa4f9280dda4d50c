package util.crypto.aes;

import java.security.SecureRandom;
import java.util.Arrays;

import util.cipher.CipherUtil;
import util.crypto2.CryptoException;

/**
 * AES/CBC with PKCS#5 padding (CipherUtil) for the secure stores, and their random bytes and IVs.
 */
public final class AesUtil {

    private static final int BLOCK = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesUtil() {
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** The fixed IV (zeros) of the blocks that carry their key's own freshness. */
    public static byte[] defaultIv() {
        return new byte[BLOCK];
    }

    public static byte[] randomIv() {
        return randomBytes(BLOCK);
    }

    public static byte[] encrypt(byte[] key, byte[] data, byte[] iv) throws CryptoException {
        return encryptRange(key, 0, key.length, data, iv);
    }

    public static byte[] decrypt(byte[] key, byte[] data, byte[] iv) throws CryptoException {
        return decryptRange(key, 0, key.length, data, iv);
    }

    /** Encrypts with the key key[offset, offset + length). */
    public static byte[] encryptRange(byte[] key, int offset, int length, byte[] data, byte[] iv) throws CryptoException {
        return CipherUtil.encrypt(data, Arrays.copyOfRange(key, offset, offset + length), iv);
    }

    public static byte[] decryptRange(byte[] key, int offset, int length, byte[] data, byte[] iv) throws CryptoException {
        return CipherUtil.decrypt(data, Arrays.copyOfRange(key, offset, offset + length), iv);
    }
}
