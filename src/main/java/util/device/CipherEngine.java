package util.device;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.cipher.CipherUtil;
import util.entropy.EntropySource;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;

/**
 * Seals a token secret under a provisioning key and the user's PIN: the cipher key is the
 * HMAC-SHA256 of the PIN under the provisioning key; the secret is encrypted with AES-CBC (PKCS#5
 * padding) under a random IV, which leads the result.
 */
public class CipherEngine {
    private final byte[] key;
    private final EntropySource entropySource;
    private final int version;
    private final int secretLength;

    public CipherEngine(byte[] key, EntropySource entropySource, int version, int secretLength) {
        this.key = key.clone();
        this.entropySource = entropySource;
        this.version = version;
        this.secretLength = secretLength;
    }

    /** The IV followed by the secret encrypted under the key and the PIN. */
    public byte[] encrypt(byte[] secret, byte[] pin) throws ProvisioningException {
        byte[] cipherKey = CipherUtil.mac("HmacSHA256", key, pin);
        byte[] iv = entropySource.randomBytes(16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cipherKey, "AES"), new IvParameterSpec(iv));
            return ByteArrays.concat(iv, cipher.doFinal(secret));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } finally {
            ByteArrays.wipe(cipherKey);
        }
    }
}
