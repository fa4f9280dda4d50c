package unnamed;

import java.util.Base64;

/**
 * Standard Base64 with padding.
 */
public class Base64Codec {
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
