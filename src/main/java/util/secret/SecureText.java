/*
 * Stores text as encoded bytes in the inherited buffer, along with a charset name and a length
 * counter. String constructors encode with getBytes and count characters, while byte constructors
 * copy through SecureBytes and count bytes. append and toString work on temporary copies from
 * toByteArray and wipe them in finally blocks, and fixed texts come from decodeString at run time.
 */
package util.secret;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import util.keystore2.ErrorReporter;

import java.io.UnsupportedEncodingException;

public class SecureText extends SecureBytes implements SecureString {

    protected String charset;
    /**
     * Holds characters when built from a String and bytes when built from a byte array; the
     * no-argument constructor leaves it at -1 until clone sets it.
     */
    protected int length;


    public static byte[] decodeKey = null;

    public static int decodeSalt;

    private static long decodeSeed;

    static {
        // Static initialisation finishes before any constructor runs, so decodeSeed is set before
        // the constructors call decodeString.
        initConstants();
        decodeSeed = -8433600695520497181L;
    }


    protected SecureText() {
        super();
        this.charset = decodeString("").intern();
        this.length = -1;
    }

    public SecureText(final String value) {
        this(value, decodeString("").intern());
    }

    public SecureText(final String value, String charset2) {
        super();
        this.charset = decodeString("").intern();
        this.length = -1;
        ByteArrays.checkNotNull(value);
        ByteArrays.checkNotNull(charset2);
        this.charset = charset2;
        this.length = value.length();
        // An unknown charset name is reported, then rethrown as an unchecked IdpRuntimeException,
        // so no object is built.
        try {
            this.data = value.getBytes(charset2);
        } catch (UnsupportedEncodingException e) {
            IdpRuntimeException ex = new IdpRuntimeException(e, decodeString("").intern());
            ErrorReporter.report(decodeString("").intern(), ex);
            throw ex;
        }
    }

    public SecureText(final byte[] value, final boolean secure) {
        this(value, decodeString("").intern(), secure);
    }

    public SecureText(final byte[] value, String charset2, final boolean secure) {
        super(value, secure);
        this.charset = decodeString("").intern();
        this.length = -1;
        this.charset = charset2;
        // Stores the byte count, so for a multibyte encoding stringLength is larger than the
        // character count a String constructor would record.
        this.length = value.length;
    }

    public int stringLength() {
        return this.length;
    }

    public String getCharset() {
        return this.charset;
    }

    public SecureString append(SecureString other) {
        ByteArrays.checkNotNull(other);
        // A SecureString of another implementation fails this cast, and both charsets must equal
        // the fixed name before any bytes are copied.
        final SecureText otherText = (SecureText) other;
        if (!this.charset.equals(decodeString("").intern())) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else if (!otherText.charset.equals(decodeString("").intern())) {
            throw new IllegalArgumentException(decodeString("").intern());
        } else {
            byte[] thisb = toByteArray();
            byte[] otherb = other.toByteArray();
            try {
                // The old buffer is wiped only after the joined copy exists, and this object is
                // changed in place and returned.
                byte[] concat = ByteArrays.concat(thisb, otherb);
                ByteArrays.wipe(this.data);
                this.data = concat;
                this.length += otherText.length;
                return this;
            } finally {
                ByteArrays.wipeAll(thisb, otherb);
            }
        }
    }

    public SecureString clone() {
        SecureText clone = new SecureText();
        // The clone gets its own copy, so wiping either object leaves the other intact.
        clone.data = toByteArray();
        clone.length = this.length;
        clone.charset = this.charset;
        return clone;
    }

    public String toString() {
        byte[] chars = null;
        try {
            chars = toByteArray();
            String str = new String(chars, this.charset);
            return str;
        } catch (UnsupportedEncodingException e) {
            IdpRuntimeException ex = new IdpRuntimeException(e, decodeString("").intern());
            ErrorReporter.report(decodeString("").intern(), ex);
            throw ex;
        } finally {
            // Only the byte copy is cleared; the returned String cannot be wiped.
            ByteArrays.wipe(chars);
        }
    }

    private static String decodeString(String str) {
        char[] chars = str != null ? str.toCharArray() : null;
        // The first character serves as the key and is not output, so the result is one character
        // shorter.
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];
        // Each character is XORed with its position times the first character and the seed
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (chars[i] ^ i * key ^ decodeSeed);
        }
        return new String(decoded);
    }

    private static void initConstants() {
        decodeKey = new byte[0];
        decodeSalt = 107;
    }
}
