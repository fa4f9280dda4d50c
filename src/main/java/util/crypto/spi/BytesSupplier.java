package util.crypto.spi;

/**
 * Gives a second source of secret bytes.
 */
public interface BytesSupplier {
    byte[] getBytes();
}
