package util.sdk.internal.codec;

import android.net.Uri;
import android.util.Base64;

import util.provisioning2.ProvisioningParams;

/**
 * The text form of the provisioning exchange before protocol v5: the request is posted as
 * {@code version=<v>&endpoint=<endpoint>&request=<base64>}, the server answers
 * {@code version=<v>&payload=<base64>}.
 */
public final class ProtocolCodec {
    private static final int STATUS_OK = 200;

    private ProtocolCodec() {
    }

    public static String encodeRequest(int version, String endpoint, byte[] request) {
        return new Uri.Builder()
                .appendQueryParameter("version", String.valueOf(version))
                .appendQueryParameter("endpoint", endpoint)
                .appendQueryParameter("request", Base64.encodeToString(request, Base64.NO_WRAP))
                .build().getEncodedQuery();
    }

    public static ProvisioningParams decodeResponse(String response) {
        Uri answer = Uri.parse("?" + response.trim());
        String version = answer.getQueryParameter("version");
        String payload = answer.getQueryParameter("payload");
        if (version == null || payload == null) {
            throw new IllegalArgumentException("not a provisioning response: " + response);
        }
        return new ProvisioningParams(STATUS_OK, null, Base64.decode(payload, Base64.DEFAULT), Integer.parseInt(version));
    }
}
