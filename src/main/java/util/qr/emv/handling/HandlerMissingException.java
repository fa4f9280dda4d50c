package util.qr.emv.handling;

import util.idp.qr.errors.FormatException;

/**
 * A data object has a descriptor but no handler.
 */
public class HandlerMissingException extends FormatException {

    public HandlerMissingException(int tag) {
        super(String.format("No handler for tag %02d", tag));
    }
}
