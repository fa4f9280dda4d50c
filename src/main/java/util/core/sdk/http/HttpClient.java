package util.core.sdk.http;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.net.DskppTlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.secret.SecureText;

/**
 * Posts a body over HttpURLConnection with the given header fields and answers the response body;
 * the response's header fields stay readable afterwards. The TLS configuration holds no settings:
 * connections use the platform's default TLS.
 */
public class HttpClient {
    private final Map<String, SecureString> headers;
    private final DskppTlsConfiguration tlsConfiguration;
    private Map<String, List<String>> headerFields = Collections.emptyMap();

    public HttpClient(Map<String, SecureString> headers, DskppTlsConfiguration tlsConfiguration) {
        this.headers = headers;
        this.tlsConfiguration = tlsConfiguration;
    }

    public SecureString execute(URL url, String body) throws IdpNetworkException, IOException {
        return execute(url, body.getBytes(StandardCharsets.UTF_8), null);
    }

    /** Posts the body (with the content type, when given) and answers the response body. */
    public SecureString execute(URL url, byte[] body, String contentType) throws IdpNetworkException, IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            if (headers != null) {
                for (Map.Entry<String, SecureString> field : headers.entrySet()) {
                    connection.setRequestProperty(field.getKey(), field.getValue().toString());
                }
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            headerFields = connection.getHeaderFields();
            if (status < 200 || status >= 300) {
                throw new IdpNetworkException("HTTP " + status + " from " + url);
            }
            return new SecureText(read(connection.getInputStream()), true);
        } finally {
            connection.disconnect();
        }
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    /** The whole stream (none when there is no stream), closed afterwards. */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
