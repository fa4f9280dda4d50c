package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import util.secret.SecureText;

/**
 * Creates the secrets of the PIN settings.
 */
final class CipherFactory {

    private CipherFactory() {
    }

    /** A new, empty secret. */
    static SecureString createSecret() {
        return new SecureText(new byte[0], false);
    }
}
