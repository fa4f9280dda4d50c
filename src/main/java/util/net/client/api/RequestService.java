package util.net.client.api;

import java.util.List;

import util.net.client.model.Listener;
import util.net.client.model.response.ErrorResponse;
import util.net.client.model.response.Packet;
import util.net.client.pinning.http.HttpMethod;
import util.net.handler.ConnectionHandler;
import util.net.handler.DataHandler;

/**
 * Sends the SDK's signed requests to its server, at once or on the connection's executor.
 */
public interface RequestService {

    void submitRequest(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, DataHandler handler);

    Packet requestSync(HttpMethod method, byte[] content, byte[] payload, List<String> parameters) throws ConnectionException;

    void fetchAsync(byte[] content, ConnectionHandler handler);

    ErrorResponse fetchResult(byte[] content) throws ConnectionException;

    void dispatchRequest(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, DataHandler handler, Listener listener);

    Packet requestWithBuffer(HttpMethod method, byte[] content, byte[] payload, List<String> parameters, Listener listener) throws ConnectionException;

    void fetchWithListener(byte[] content, ConnectionHandler handler, Listener listener);

    ErrorResponse fetchResultWith(byte[] content, Listener listener) throws ConnectionException;
}
