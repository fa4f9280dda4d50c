package util.net.client.model;

/**
 * Follows one exchange with the server; its key names the exchange's context (session).
 */
public interface Listener {

    String getKey();
}
