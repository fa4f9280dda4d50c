package util.net.client.api;

/**
 * A request to the server failed (the connection, the server's answer, or the request itself).
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message, Object... args) {
        super(args == null || args.length == 0 ? message : String.format(message, args));
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
