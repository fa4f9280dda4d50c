package util.encoding;

import android.util.Base64;

/**
 * Decodes the Base64 content of a push message.
 */
public final class ContentDecoder {

    private ContentDecoder() {}

    public static byte[] decode(String content) {
        return Base64.decode(content, Base64.DEFAULT);
    }
}
