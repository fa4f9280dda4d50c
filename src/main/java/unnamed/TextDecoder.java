package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes a form-encoded (UTF-8) parameter value.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
