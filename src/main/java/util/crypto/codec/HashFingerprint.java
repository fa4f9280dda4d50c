package util.crypto.codec;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.core.crypto.codec.CredentialsImpl;
import util.crypto.core.CipherParameters;
import util.crypto2.CryptoException;

/**
 * Codec session that seals data into its HMAC-SHA256 under the password the session is started
 * with; verify checks data against such a seal.
 */
class HashFingerprint extends CipherBase {

    private Mac mac;

    HashFingerprint(String name) {
        super(name);
    }

    @Override
    public void start(CipherParameters params) throws CryptoException {
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(((CredentialsImpl) params.getSource()).getPassword(), "HmacSHA256"));
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            mac = null;
            throw new CryptoException(e.getMessage());
        }
        started = true;
    }

    @Override
    public boolean verify(byte[] data, byte[] seal) throws CryptoException {
        return MessageDigest.isEqual(encrypt(data), seal);
    }

    @Override
    protected byte[] encode(byte[] data) {
        return data;
    }

    @Override
    protected byte[] decode(byte[] data) {
        return data;
    }

    @Override
    protected byte[] encrypt(byte[] data) throws CryptoException {
        if (mac == null) {
            throw new CryptoException(name, 0);
        }
        return mac.doFinal(data);
    }

    @Override
    protected byte[] decrypt(byte[] data) {
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public void reset() {
        if (mac != null) {
            mac.reset();
        }
    }
}
