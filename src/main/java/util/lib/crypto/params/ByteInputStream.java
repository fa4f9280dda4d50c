package util.lib.crypto.params;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Key bytes handed to a cipher or MAC (bcprov's KeyParameter).
 */
public class ByteInputStream extends KeyParameter {

    public ByteInputStream(byte[] key) {
        super(key);
    }

    public ByteInputStream(byte[] key, int offset, int length) {
        super(key, offset, length);
    }
}
