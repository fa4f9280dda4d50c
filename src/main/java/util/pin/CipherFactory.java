package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import util.secret.SecureText;

/**
 * Creates the secrets of the PIN settings.
 */
final class CipherFactory {

    private CipherFactory() {
    }

    /** Signs with the named signature algorithm (e.g. SHA256withRSA). */
    static final class Signer {
        private final String algorithm;

        private Signer(String algorithm) {
            this.algorithm = algorithm;
        }

        /** The signature of the data under the PKCS#8 private key. */
        byte[] sign(SecureString data, byte[] privateKey) throws GeneralSecurityException {
            String keyAlgorithm = algorithm.substring(algorithm.toUpperCase().indexOf("WITH") + 4);
            PrivateKey key = KeyFactory.getInstance(keyAlgorithm).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(data.toByteArray());
            return signature.sign();
        }
    }

    static Signer create(String algorithm) {
        return new Signer(algorithm);
    }

    /** A new, empty secret. */
    static SecureString createSecret() {
        return new SecureText(new byte[0], false);
    }
}
