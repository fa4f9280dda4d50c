package util.lib.crypto.core;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Base of a password-based key generator: the password, salt and iteration count it derives
 * from (the digest and MAC work is BouncyCastle's).
 */
public abstract class PbeParamsGenerator {
    protected byte[] password;
    protected byte[] salt;
    protected int iterationCount;

    public void init(byte[] password, byte[] salt, int iterationCount) {
        this.password = password;
        this.salt = salt;
        this.iterationCount = iterationCount;
    }

    /** Key parameters of the given size in bits. */
    public abstract CipherParameters deriveParameters(int keySize);

    /** MAC key parameters of the given size in bits. */
    public abstract CipherParameters getParameters(int keySize);
}
