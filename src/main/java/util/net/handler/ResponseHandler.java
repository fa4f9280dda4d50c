package util.net.handler;

import util.core.oob.response.model.ErrorResponse;
import util.net.client.api.ConnectionException;

/**
 * Receives the parsed answer of an OOB request, or the connection error that ended it.
 */
public interface ResponseHandler {

    void onResponse(ErrorResponse response);

    void onRequest(ConnectionException error);
}
