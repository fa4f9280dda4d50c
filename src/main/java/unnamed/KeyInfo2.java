package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * How a record's key is encrypted under the pin: PBKDF2-HMAC-SHA1 over the pin with salt and
 * iterations gives a keyLength-bit key and a 16-byte IV for the stream cipher named by cipher (for
 * example "AES/CTR/NoPadding"). identifier names the key; flags are kept as given.
 */
public class KeyInfo2 {
    public byte[] identifier;
    public byte[] salt;
    public int iterations;
    public String cipher;
    public int keyLength;
    public int flags;

    /**
     * Encrypts or decrypts key in place: the stream cipher makes applying the same pin twice give
     * the key back.
     */
    public void applyPin(byte[] key, byte[] pin) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA1Digest());
        generator.init(pin, salt, iterations);
        byte[] derived = ((KeyParameter) generator.generateDerivedParameters(keyLength + 128)).getKey();
        int keyBytes = keyLength / 8;
        try {
            Cipher c = Cipher.getInstance(cipher);
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(derived, 0, keyBytes, cipher.substring(0, cipher.indexOf('/'))),
                    new IvParameterSpec(derived, keyBytes, 16));
            byte[] out = c.doFinal(key);
            System.arraycopy(out, 0, key, 0, key.length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
