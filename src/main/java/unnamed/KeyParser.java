package unnamed;

import com.quateren.aid.lib.AIDException;
import com.quateren.aid.lib.Err;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

/**
 * Reads a decrypted PKCS#8 RSA private key. Bytes that are no such key come from a wrong pin and
 * give code 35.
 */
public final class KeyParser {
    private KeyParser() {
    }

    public static KeySigner parse(byte[] pkcs8) throws AIDException {
        String oid;
        try {
            oid = PrivateKeyInfo.getInstance(pkcs8).getPrivateKeyAlgorithm().getAlgorithm().getId();
        } catch (RuntimeException e) {
            throw Err.wrap(35, e);
        }
        if (!PKCSObjectIdentifiers.rsaEncryption.getId().equals(oid)) {
            throw new IllegalArgumentException("unsupported key algorithm " + oid);
        }
        try {
            return new KeySigner(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8)), oid);
        } catch (Exception e) {
            throw Err.wrap(35, e);
        }
    }
}
