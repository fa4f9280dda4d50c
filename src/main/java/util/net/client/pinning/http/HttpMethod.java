package util.net.client.pinning.http;

/**
 * The HTTP method of a request: DEFAULT sends the payload as the body, ALTERNATE as a second part.
 */
public enum HttpMethod {
    DEFAULT("POST"),
    ALTERNATE("PUT");

    private final String name;

    HttpMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
