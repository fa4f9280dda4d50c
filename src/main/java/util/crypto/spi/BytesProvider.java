package util.crypto.spi;

/**
 * Gives key or secret bytes when they are needed.
 */
public interface BytesProvider {
    byte[] toBytes();
}
