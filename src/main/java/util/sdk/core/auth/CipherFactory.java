package util.sdk.core.auth;

/**
 * Creates the engine that checks and decodes a signature's Base64 text.
 */
final class CipherFactory {

    private CipherFactory() {
    }

    static CipherEngine create() {
        return new CipherEngine();
    }
}
