package util.net.handler;

import util.net.client.api.ConnectionException;
import util.net.client.model.response.Packet;

/**
 * Receives the answer of a request made on the connection's executor.
 */
public interface DataHandler {

    void onPacket(Packet packet);

    void onDataError(ConnectionException error);
}
