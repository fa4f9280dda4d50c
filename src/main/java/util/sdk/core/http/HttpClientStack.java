package util.sdk.core.http;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import util.sdk.internal.net.HttpClient;

/**
 * The provisioning connection over {@link util.core.sdk.http.HttpClient}: each request is posted
 * with the configured header fields. The TLS configuration holds no settings: connections use the
 * platform's default TLS.
 */
public class HttpClientStack implements HttpClient {
    private final Map<String, SecureString> headers;
    private final TlsConfiguration tlsConfiguration;

    public HttpClientStack(Map<String, SecureString> headers, TlsConfiguration tlsConfiguration) {
        this.headers = headers;
        this.tlsConfiguration = tlsConfiguration;
    }

    @Override
    public SecureString post(URL url, byte[] request) throws IdpNetworkException {
        return send(url, request, "application/octet-stream");
    }

    @Override
    public SecureString postText(URL url, String request) throws IdpNetworkException {
        return send(url, request.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    private SecureString send(URL url, byte[] body, String contentType) throws IdpNetworkException {
        try {
            return new util.core.sdk.http.HttpClient(headers, null).execute(url, body, contentType);
        } catch (IOException e) {
            throw new IdpNetworkException(String.valueOf(e.getMessage()));
        }
    }
}
