package util.core.internal.secret;

import java.nio.charset.StandardCharsets;

import util.secret.ByteArrays;

/**
 * Argument helpers of the native GPF DS session: checks, UTF-8 text and the primitive values laid
 * end to end for one native call.
 */
public final class Functions {

    private Functions() {
    }

    public static void checkNotNull(Object[] values) {
        ByteArrays.checkNotNull(values);
    }

    /** The text's UTF-8 bytes; null stays null. */
    public static byte[] toUtf8Bytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The chunks one after another; startPositions[i] receives where chunk i starts and the last
     * entry the total length.
     */
    public static byte[] flattenChunks(byte[][] chunks, int[] startPositions) {
        int count = chunks != null ? chunks.length : 0;
        int total = 0;
        for (int i = 0; i < count; i++) {
            startPositions[i] = total;
            total += chunks[i] != null ? chunks[i].length : 0;
        }
        startPositions[count] = total;
        byte[] all = new byte[total];
        for (int i = 0; i < count; i++) {
            if (chunks[i] != null) {
                System.arraycopy(chunks[i], 0, all, startPositions[i], chunks[i].length);
            }
        }
        return all;
    }
}
