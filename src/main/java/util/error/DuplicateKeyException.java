package util.error;

import util.keys.ErrorCodeException;

/**
 * A tag occurs twice at one level of a QR code.
 */
public class DuplicateKeyException extends ErrorCodeException {

    public DuplicateKeyException(int tag, String value) {
        super(4, String.format("Tag %02d occurs twice (%s)", tag, value));
    }
}
