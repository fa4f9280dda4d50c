package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes a form-encoded parameter value to its raw bytes: each %XX gives the byte XX.
 */
public final class BytesDecoder {
    private BytesDecoder() {
    }

    public static byte[] decode(String value) {
        try {
            return URLDecoder.decode(value, "ISO-8859-1").getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
