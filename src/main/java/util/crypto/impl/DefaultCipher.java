package util.crypto.impl;

import java.security.SecureRandom;

import util.crypto.spi.BytesConsumer;

/**
 * The engine used when none is set: fills the buffer it is given with random bytes.
 */
public class DefaultCipher implements BytesConsumer {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void write(byte[] data) {
        if (data != null) {
            random.nextBytes(data);
        }
    }
}
