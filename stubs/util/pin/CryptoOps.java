package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import util.keystore2.AuthException;

/**
 * Stand-in for util.pin.CryptoOps, the SDK's PIN crypto operations (encrypting a PIN message under
 * the token's keys, splitting a signed server message, encrypting under named keys). The engine
 * that does them can't be had: each fails with an AuthException.
 */
final class CryptoOps {

    private CryptoOps() {
    }

    static String encrypt(SecureString user, SecureString password, int epochShift, byte[] tokenKey, byte[] pinKey,
            byte[] pinSalt, SecureString message, SecureString tag) throws AuthException {
        throw new AuthException(1, "PIN crypto engine not available");
    }

    static String[] split(byte[] message, byte[] signature, byte[] tag, int epochShift, SecureString name)
            throws AuthException {
        throw new AuthException(1, "PIN crypto engine not available");
    }

    static String encryptWithKeys(byte[] input, String[] keyNames, SecureString credential) throws AuthException {
        throw new AuthException(1, "PIN crypto engine not available");
    }
}
