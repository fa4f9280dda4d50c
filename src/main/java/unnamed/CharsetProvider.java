package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * Encodes characters without going through a String, so a pin leaves no immutable copy.
 */
public class CharsetProvider {
    private final Charset charset;

    private CharsetProvider(Charset charset) {
        this.charset = charset;
    }

    public static CharsetProvider forName(String name) throws UnsupportedEncodingException {
        if (!Charset.isSupported(name)) {
            throw new UnsupportedEncodingException(name);
        }
        return new CharsetProvider(Charset.forName(name));
    }

    public byte[] encode(char[] chars) {
        ByteBuffer buffer = charset.encode(CharBuffer.wrap(chars));
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
