package util.messaging;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import util.core.sdk.http.Headers;

/**
 * Makes the header fields of a signed request: protocol version, host, bearer token, client and
 * device, the request's parameters, its payload parts (Base64), the digests of its parts and a signature (SHA-256 over the
 * method, path, host and the parts' digests) that ties them together.
 */
public class RequestSigner {
    private final String version;
    private final String path;
    private final String method;
    private final String host;
    private final Headers headers;
    private String token;
    private byte[] body;
    private byte[] part;
    private byte[] content;
    private byte[] contentDigest;

    public RequestSigner(String version, String path, String method, String host, Headers headers) {
        this.version = version;
        this.path = path;
        this.method = method;
        this.host = host;
        this.headers = headers;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The request's body, its second part and the content it refers to. */
    public void setPayload(byte[] body, byte[] part, byte[] content) {
        this.body = body;
        this.part = part;
        this.content = content;
    }

    public void addParameters(String clientId, String deviceId, List<String> parameters) {
        headers.set("X-Client-Id", clientId);
        headers.set("X-Device-Id", deviceId);
        if (parameters != null && !parameters.isEmpty()) {
            headers.set("X-Parameters", String.join(",", parameters));
        }
    }

    /** The content of a fetch and its digest. */
    public void setDigest(byte[] content, byte[] digest) {
        this.content = content;
        this.contentDigest = digest;
    }

    public Headers build() {
        headers.set("X-Version", version);
        headers.set("Host", host);
        if (token != null) {
            headers.set("Authorization", "Bearer " + token);
        }
        MessageDigest sha = sha256();
        byte[] contentHash = contentDigest != null ? contentDigest : hash(content);
        headers.set("Digest", encode(contentHash));
        if (body != null) {
            headers.set("X-Payload", encode(body));
        }
        if (part != null) {
            headers.set("X-Payload-Part", encode(part));
        }
        sha.update((method + "\n" + path + "\n" + host + "\n").getBytes(StandardCharsets.UTF_8));
        sha.update(contentHash);
        sha.update(hash(body));
        sha.update(hash(part));
        headers.set("X-Signature", encode(sha.digest()));
        return headers;
    }

    private static byte[] hash(byte[] data) {
        return data == null ? new byte[0] : sha256().digest(data);
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
