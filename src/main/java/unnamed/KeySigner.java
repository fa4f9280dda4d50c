package unnamed;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * Signs with an RSA private key in PKCS#1 v1.5 form; the data is the DigestInfo to sign.
 */
public class KeySigner {
    private final PrivateKey key;
    private final String oid;

    KeySigner(PrivateKey key, String oid) {
        this.key = key;
        this.oid = oid;
    }

    public byte[] sign(byte[] digestInfo) {
        try {
            Signature signature = Signature.getInstance("NONEwithRSA");
            signature.initSign(key);
            signature.update(digestInfo);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The OID of the key's algorithm, as its PKCS#8 encoding names it.
     */
    public String algorithmOid() {
        return oid;
    }
}
