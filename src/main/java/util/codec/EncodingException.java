package util.codec;

/** Thrown when encoding through a stream codec fails. */
public class EncodingException extends IllegalStateException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
