package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import util.secret.SecureText;

/**
 * The initial values of the PIN secrets: empty secure strings.
 */
final class PinDefaults {

    private PinDefaults() {
    }

    static SecureString defaultPin() {
        return new SecureText(new byte[0], false);
    }

    static SecureString defaultSecret() {
        return new SecureText(new byte[0], false);
    }
}
