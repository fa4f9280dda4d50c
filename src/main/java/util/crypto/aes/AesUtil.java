package util.crypto.aes;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.crypto2.CryptoException;

/**
 * AES/CBC with PKCS#5 padding (JCA) for the secure stores, and their random bytes and IVs.
 */
public final class AesUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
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
        return run(Cipher.ENCRYPT_MODE, key, offset, length, data, iv);
    }

    public static byte[] decryptRange(byte[] key, int offset, int length, byte[] data, byte[] iv) throws CryptoException {
        return run(Cipher.DECRYPT_MODE, key, offset, length, data, iv);
    }

    private static byte[] run(int mode, byte[] key, int offset, int length, byte[] data, byte[] iv) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, offset, length, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(String.valueOf(e.getMessage()));
        }
    }
}
