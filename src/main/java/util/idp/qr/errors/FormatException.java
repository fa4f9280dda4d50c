package util.idp.qr.errors;

/**
 * The decoded data of a QR code could not be handled.
 */
public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }
}
