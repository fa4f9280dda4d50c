package util.secret;

/**
 * Key bytes held for a cipher: a wipeable copy of the bytes (see {@link SecureBytes}).
 */
public class CipherStream extends SecureBytes {

    public CipherStream(final byte[] value, final boolean secure) {
        super(value, secure);
    }

    /** A copy of the key bytes. */
    public byte[] getData() {
        return toByteArray();
    }
}
