package util.sdk.mobile.engine;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.crypto2.CryptoException;

/**
 * The payload cipher of a provisioning protocol version: AES-CBC without padding (the payloads
 * are whole blocks), under the key's algorithm.
 */
public final class MessageDigestObserver {
    private final int version;

    private MessageDigestObserver(int version) {
        this.version = version;
    }

    public static MessageDigestObserver getInstance(int version) {
        return new MessageDigestObserver(version);
    }

    public int getIvLength() {
        return 16;
    }

    public byte[] decrypt(SecretKeySpec key, byte[] data, byte[] iv) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(key.getAlgorithm() + "/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }
}
