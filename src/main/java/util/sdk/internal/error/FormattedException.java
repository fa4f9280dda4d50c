package util.sdk.internal.error;

/**
 * An SDK failure whose message is formatted with its arguments.
 */
public class FormattedException extends RuntimeException {

    public FormattedException(String message, Object... args) {
        super(args.length == 0 || message == null ? message : String.format(message, args));
    }
}
