package util.sdk.core.encoding;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Values as bytes: text as UTF-8, an int as its four bytes, high byte first.
 */
public final class ByteConversions {

    private ByteConversions() {}

    public static byte[] fromString(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] fromInt(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }
}
