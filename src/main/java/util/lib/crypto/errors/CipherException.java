package util.lib.crypto.errors;

import org.bouncycastle.crypto.CryptoException;

/**
 * Encryption or decryption failed (bcprov's CryptoException).
 */
public class CipherException extends CryptoException {

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
