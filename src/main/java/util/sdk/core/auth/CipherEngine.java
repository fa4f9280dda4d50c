package util.sdk.core.auth;

import android.util.Base64;

/**
 * Checks and decodes the Base64 text of a signature.
 */
public class CipherEngine {

    /** The Base64 flags a text is decoded with. */
    public enum Format {
        DEFAULT(Base64.DEFAULT);

        private final int flags;

        Format(int flags) {
            this.flags = flags;
        }

        public int value() {
            return flags;
        }
    }

    /** Whether the text is Base64 (of the default alphabet). */
    public boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            Base64.decode(text, Format.DEFAULT.value());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
