package util.net.conn;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import util.core.sdk.http.HttpClient;
import util.net.client.api.ConnectionException;
import util.net.client.model.response.ErrorResponse;
import util.net.client.model.response.Packet;

/**
 * Sends a request over HttpURLConnection (HTTPS checked by the pinner's trust manager) and reads
 * the answer: a {@link Packet} from REQUEST, an {@link ErrorResponse} from FETCH.
 */
final class RequestExecutor {
    private static final String CONTEXT_HEADER = "X-Context";

    private RequestExecutor() {
    }

    static Object execute(ConnectionManager environment, RequestBuilder builder) throws ConnectionException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.getUrl()).openConnection();
            if (connection instanceof HttpsURLConnection && builder.getConfig().getTrustManager() != null) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{builder.getConfig().getTrustManager()}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
            }
            connection.setRequestMethod("POST");
            for (Map.Entry<String, String> field : builder.getHeaders().asMap().entrySet()) {
                connection.setRequestProperty(field.getKey(), field.getValue());
            }
            if (builder.getContext() != null) {
                connection.setRequestProperty(CONTEXT_HEADER, builder.getContext());
            }
            byte[] body = builder.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            byte[] answer = HttpClient.read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            return builder.getEndpoint() == Endpoint.FETCH ? new ErrorResponse(status, answer) : new Packet(status, answer);
        } catch (IOException | GeneralSecurityException e) {
            throw new ConnectionException(String.valueOf(e.getMessage()), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
