package util.net.conn;

import util.core.sdk.http.Headers;
import util.pinning.CertificatePinner;

/**
 * One request to an endpoint of the pinned server: its headers, body and context (session).
 */
class RequestBuilder {
    private final Endpoint endpoint;
    private final CertificatePinner config;
    private final byte[] body;
    private Headers headers = new Headers();
    private String context;

    RequestBuilder(Endpoint endpoint, CertificatePinner config) {
        this(endpoint, config, null);
    }

    RequestBuilder(Endpoint endpoint, CertificatePinner config, byte[] body) {
        this.endpoint = endpoint;
        this.config = config;
        this.body = body;
    }

    void setContext(String context) {
        this.context = context;
    }

    String getContext() {
        return context;
    }

    Headers getHeaders() {
        return headers;
    }

    void setHeaders(Headers headers) {
        this.headers = headers;
    }

    Endpoint getEndpoint() {
        return endpoint;
    }

    CertificatePinner getConfig() {
        return config;
    }

    byte[] getBody() {
        return body;
    }

    String getUrl() {
        return config.getScheme() + "://" + config.getHostname() + endpoint.getPath();
    }
}
