package util.net.conn;

/**
 * The server's two endpoints: REQUEST takes a signed request, FETCH gives the result of one.
 */
enum Endpoint {
    REQUEST("/request"),
    FETCH("/fetch");

    private final String path;

    Endpoint(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }
}
