/*
 * Holds an out-of-band transaction verify request whose fields are mapped by the FieldName and
 * Required annotations. Getters return copies of the secret content and subject, so callers can
 * wipe their copies without touching the stored values. The wipe method clears those two stored
 * values. createResponse builds the matching response and copies this request's message id and
 * provider id onto it.
 */
package util.oob.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.message.OobTransactionVerifyRequest;
import com.welrotec.idp.mobile.oob.message.OobTransactionVerifyResponse;

import util.secret.ByteArrays;
import util.secret.SecureText;
import util.sdk.oob.json.FieldName;
import util.sdk.oob.json.Required;

import java.util.HashMap;
import java.util.Map;

/**
 * OOB Transaction Verify request
 */
public class TransactionVerifyRequest extends BaseMessage implements OobTransactionVerifyRequest {

    @FieldName(value = "locale")
    @Required
    private  String locale;

    @Override
    public String getLocale() {
        return locale;
    }

    /**
     * The message content-type
     */
    @FieldName(value="contentType")
    @Required
    private String contentType;

    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * The message content
     */
    @FieldName(value="content")
    @Required
    private SecureByteArray content;

    @Override
    public SecureByteArray getContent() {
        // A clone is returned so the caller owns it, and null is returned when no content was set.
        return content != null ? content.clone() : null;
    }

    @Override
    public SecureString getContentStr() {
        // The content bytes are copied into a new SecureText rather than shared with the stored
        // array.
        return content != null ? new SecureText(content.toByteArray(), true) : null;
    }

    @Override
    public SecureString getContentStr(String charSet) {
        return content != null ? new SecureText(content.toByteArray(), charSet, true) : null;
    }

    /**
     * The meta field
     */
    @FieldName(value="meta")
    @Required
    protected Map<String,String> meta;

    /**
     * Subject
     */
    @FieldName(value="subject")
    @Required
    private SecureString subject;

    @Override
    public SecureString getSubject() {
        return subject != null ? subject.clone() : null;
    }

    @Override
    public OobTransactionVerifyResponse createResponse(OobTransactionVerifyResponse.OobTransactionVerifyResponseValue value, Map<String, String> meta) {
        ByteArrays.check(value);

        TransactionVerifyResponse response = new TransactionVerifyResponse(value, meta);
        // Copying the message id and provider id lets the response be matched to this request.
        response.setMessageId(this.getMessageId());
        response.providerId = this.getProviderId();
        return response;
    }

    @Override
    public String getMessageType() {
        return decodeText("").intern();
    }

    @Override
    public Map<String, String> getMeta() {
        // The map is created on first access, so callers never get null, and they receive the live
        // map, so their additions are stored in this request.
        if (this.meta == null) {
            this.meta = new HashMap<String, String>();
        }
        return this.meta;
    }

    @Override
    public String getMessageMIMEType() {
        return decodeText("").intern();
    }

    @Override
    public void wipe() {
        // Only content and subject are wiped; locale, contentType and meta keep their values.
        if (this.content != null) this.content.wipe();
        if (this.subject != null) this.subject.wipe();
    }

    private static long decodeKey;

    static {
        decodeKey = 4710026740461607096L;
    }

    /**
     * Decodes an encoded text: the first char is the key for the remaining chars.
     */
    private static String decodeText(String s)
    {
        char[] chars = s.toCharArray();
        // The result is one char shorter than the input because the first char serves only as the
        // key.
        char key = chars[0];
        char[] result = new char[chars.length - 1];

        for (int i = 1; i < chars.length; ++i)
        {
            // The XOR runs in long arithmetic and the cast keeps the low 16 bits; for example,
            // with key 3 the char at index 2 is XORed with 6 and with decodeKey.
            result[i - 1] = (char)(chars[i] ^ i * key ^ decodeKey);
        }

        return new String(result);
    }
}
