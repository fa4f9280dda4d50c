package util.cipher;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;

import util.crypto2.CryptoException;
import util.lib.crypto.errors.CipherException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The JCA primitives of the SDK.
 */
public final class CipherUtil {

    private CipherUtil() {}

    /** The MAC of data under key with the named algorithm. */
    public static byte[] mac(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest of data[offset, offset + length) with the named algorithm. */
    public static byte[] digest(String algorithm, byte[] data, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data, offset, length);
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data encrypted under the password (AES-CBC, PKCS#7 padding: SecureCipher). */
    public static byte[] encrypt(byte[] data, byte[] password) throws CryptoException {
        try {
            return new SecureCipher(password).encrypt(data);
        } catch (CipherException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /** The data decrypted under the password (SecureCipher). */
    public static byte[] decrypt(byte[] data, byte[] password) throws CryptoException {
        try {
            return new SecureCipher(password).decrypt(data);
        } catch (CipherException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /** data encrypted with AES (CBC, PKCS#5 padding) under key and iv. */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws CryptoException {
        return aes(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    /** data decrypted with AES (CBC, PKCS#5 padding) under key and iv. */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws CryptoException {
        return aes(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.toString());
        }
    }
}
