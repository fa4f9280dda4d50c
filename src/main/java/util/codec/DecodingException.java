package util.codec;

/** Thrown when decoding through a stream codec fails. */
public class DecodingException extends IllegalStateException {
    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
