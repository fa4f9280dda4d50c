package util.crypto.core;

import util.crypto2.CipherBase;

/**
 * The key material a codec session is started with: the parameters handed to
 * {@code CipherSession.init}.
 */
public final class CipherParameters {

    private final CipherBase source;

    public CipherParameters(CipherBase source) {
        this.source = source;
    }

    public CipherBase getSource() {
        return source;
    }
}
