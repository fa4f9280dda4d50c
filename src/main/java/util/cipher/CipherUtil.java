package util.cipher;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;

import util.crypto2.CryptoException;
import util.random.RandomSource;
import util.lib.crypto.errors.CipherException;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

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

    /** A random 16-byte key from the source. */
    public static byte[] randomCipher(RandomSource source) {
        byte[] key = new byte[16];
        source.seed(key);
        return key;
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

    /** The SHA-256 digest of data. */
    public static byte[] digest(byte[] data) {
        return digest("SHA-256", data, 0, data.length);
    }

    /** The HMAC-SHA256 of data under the key key[offset, offset + length). */
    public static byte[] mac(byte[] key, int offset, int length, byte[] data) {
        byte[] macKey = new byte[length];
        System.arraycopy(key, offset, macKey, 0, length);
        return mac("HmacSHA256", macKey, data);
    }

    /** A key of the given bits from the secret and salt (PBKDF2 with HMAC-SHA256, on bcprov). */
    public static byte[] deriveKey(byte[] secret, byte[] salt, int iterations, int bits) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(secret, salt, iterations);
        return ((KeyParameter) generator.generateDerivedParameters(bits)).getKey();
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
