package util.net.handler;

import util.net.client.api.ConnectionException;
import util.net.client.model.response.ErrorResponse;

/**
 * Receives the result of a fetch made on the connection's executor.
 */
public interface ConnectionHandler {

    void onResult(ErrorResponse response);

    void onFailure(ConnectionException error);
}
