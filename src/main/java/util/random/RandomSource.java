package util.random;

/**
 * A source of random bytes: fills the buffer it is handed.
 */
public interface RandomSource {
    void seed(byte[] source);
}
