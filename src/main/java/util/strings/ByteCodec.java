package util.strings;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.nio.charset.StandardCharsets;

import util.cipher.HexCodec;
import util.keystore2.AuthException;
import util.secret.SecureText;

/**
 * Conversions between the texts and bytes of the PIN protocol.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    /** The bytes of a hex string. */
    public static byte[] fromHex(String hex) {
        return HexCodec.hexToBytes(hex);
    }

    /** The bytes as a wipeable secure string (the bytes are copied, not wiped). */
    public static SecureString toSecureString(byte[] bytes) {
        return new SecureText(bytes, false);
    }

    /** The UTF-8 text of the bytes. */
    public static String decodeText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Rejects a missing or empty text. */
    public static void validate(String text) throws AuthException {
        if (text == null || text.isEmpty()) {
            throw new AuthException(2, "empty text");
        }
    }
}
