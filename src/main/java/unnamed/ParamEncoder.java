package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form-encodes (UTF-8) query parameter values.
 */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Base64 AID, with its '+', '/' and '=' escaped.
     */
    public static String encodeAid(String base64Aid) {
        return encode(base64Aid);
    }
}
