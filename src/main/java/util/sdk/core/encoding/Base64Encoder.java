package util.sdk.core.encoding;

import android.util.Base64;

/**
 * Base64 (without line breaks) and hex conversions of the SDK.
 */
public final class Base64Encoder {

    private Base64Encoder() {}

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** The bytes of an even-length hex string. */
    public static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
