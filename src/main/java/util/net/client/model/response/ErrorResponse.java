package util.net.client.model.response;

/**
 * The server's answer to a fetch; a status other than 2xx carries the server's error.
 */
public class ErrorResponse extends Packet {

    public ErrorResponse(int status, byte[] body) {
        super(status, body);
    }

    public boolean isError() {
        return getStatus() < 200 || getStatus() >= 300;
    }
}
