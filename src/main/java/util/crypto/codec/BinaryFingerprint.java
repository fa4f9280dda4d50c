package util.crypto.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import util.core.crypto.codec.CredentialsImpl;
import util.crypto.core.CipherParameters;
import util.crypto2.CryptoException;

/**
 * Codec session for device fingerprint data: AES-CBC with ISO 7816-4 padding, the IV in front,
 * keyed with the SHA-256 of the password the session is started with.
 */
class BinaryFingerprint extends CipherBase {

    private static final int BLOCK = 16;
    private byte[] key;

    BinaryFingerprint(String name) {
        super(name);
    }

    @Override
    public void start(CipherParameters params) throws CryptoException {
        try {
            key = MessageDigest.getInstance("SHA-256")
                    .digest(((CredentialsImpl) params.getSource()).getPassword());
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e.getMessage());
        }
        started = true;
    }

    @Override
    public boolean verify(byte[] a, byte[] b) {
        return MessageDigest.isEqual(a, b);
    }

    @Override
    protected byte[] encode(byte[] data) throws CryptoException {
        byte[] iv = new byte[BLOCK];
        new SecureRandom().nextBytes(iv);
        byte[] body = run(true, iv, data, 0, data.length);
        byte[] out = Arrays.copyOf(iv, BLOCK + body.length);
        System.arraycopy(body, 0, out, BLOCK, body.length);
        return out;
    }

    @Override
    protected byte[] decode(byte[] data) throws CryptoException {
        if (key == null || data == null || data.length < 2 * BLOCK || data.length % BLOCK != 0) {
            throw new CryptoException("Invalid device fingerprint data");
        }
        return run(false, Arrays.copyOf(data, BLOCK), data, BLOCK, data.length - BLOCK);
    }

    private byte[] run(boolean forEncryption, byte[] iv, byte[] data, int off, int len) throws CryptoException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                CBCBlockCipher.newInstance(AESEngine.newInstance()), new ISO7816d4Padding());
        cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(key), iv));
        byte[] out = new byte[cipher.getOutputSize(len)];
        try {
            int n = cipher.processBytes(data, off, len, out, 0);
            n += cipher.doFinal(out, n);
            return Arrays.copyOf(out, n);
        } catch (InvalidCipherTextException e) {
            throw new CryptoException("Error in AESCBCISO7816D4Padding algorithm.");
        }
    }

    @Override
    protected byte[] encrypt(byte[] data) {
        return data;
    }

    @Override
    protected byte[] decrypt(byte[] data) {
        return data;
    }

    @Override
    public void reset() {
        if (key != null) {
            Arrays.fill(key, (byte) 0);
        }
        key = null;
        started = false;
    }
}
