package util.lib.crypto.spec;

/**
 * The pseudo-random function of the SDK's key derivation: a JCA MAC algorithm and the length of
 * its output.
 */
public enum CipherSpec {
    DEFAULT("HmacSHA256", 32);

    private final String algorithm;
    private final int length;

    CipherSpec(String algorithm, int length) {
        this.algorithm = algorithm;
        this.length = length;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getLength() {
        return length;
    }
}
