package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestEngine {
    private final MessageDigest digest;

    DigestEngine(String algorithm) {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] data) {
        digest.update(data);
    }

    public byte[] digest() {
        return digest.digest();
    }
}
