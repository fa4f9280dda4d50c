package util.crypto.spi;

import util.crypto2.CryptoException;

/**
 * Takes a buffer and writes into it.
 */
public interface BytesConsumer {
    void write(byte[] data) throws CryptoException;
}
