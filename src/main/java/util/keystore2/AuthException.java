package util.keystore2;

/**
 * An authentication step failed with a code; the message is formatted with its arguments.
 */
public class AuthException extends Exception {

    private final int code;

    public AuthException(int code, String message, Object... args) {
        this(code, null, message, args);
    }

    public AuthException(int code, Throwable cause, String message, Object... args) {
        super(args.length == 0 || message == null ? message : String.format(message, args), cause);
        this.code = code;
    }

    /** Wraps a failure of the given kind. */
    public AuthException(int code, Class<?> type, Throwable cause) {
        super(type.getName() + ": " + cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
