package util.net.client.model.response;

/**
 * The server's answer to a request: the HTTP status and the body.
 */
public class Packet {
    private final int status;
    private final byte[] body;

    public Packet(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getBody() {
        return body;
    }
}
