package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Hashtable;
import java.util.List;

import util.keystore2.AuthException;
import util.secure.sdk.config.AuthConfig;

/**
 * Stand-in for util.pin.CryptoEngine, the SDK's PIN session crypto engine (set up from an
 * authentication configuration and its signing certificates, it opens the secure session with the
 * server and unwraps the server's payloads). The engine can't be had: setting it up succeeds,
 * its session operations fail with an AuthException.
 */
class CryptoEngine {

    CryptoEngine(AuthConfig config) {
    }

    void initialize(List<SecureString> signingCertificates) {
    }

    SecretHolder createSession(String sessionUrl, Hashtable<String, String> headers, String token) throws AuthException {
        throw new AuthException(2, "PIN crypto engine not available");
    }

    String unwrap(String payload, SecretHolder secret) throws AuthException {
        throw new AuthException(2, "PIN crypto engine not available");
    }
}
