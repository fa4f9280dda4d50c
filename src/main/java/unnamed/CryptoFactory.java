package unnamed;

/**
 * The codecs and digests the library uses.
 */
public final class CryptoFactory {
    /** Digest algorithm number of SHA-1. */
    public static final int SHA1 = 1;

    private CryptoFactory() {
    }

    public static Base64Codec base64() {
        return new Base64Codec();
    }

    public static DigestEngine digest(int algorithm) {
        if (algorithm == SHA1) {
            return new DigestEngine("SHA-1");
        }
        throw new IllegalArgumentException("unknown digest " + algorithm);
    }
}
