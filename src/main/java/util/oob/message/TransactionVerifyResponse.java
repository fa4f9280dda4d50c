/*
 * Holds the outcome and metadata map of a transaction verification as an outgoing message, with
 * both fields marked required and serialized under the names set by their annotations. The message
 * type and MIME type strings are built at call time by the private decode helper, which reads the
 * static key set during class initialization. Static blocks run top to bottom, so initKeys sets
 * version to 7 and tables to an empty array before key is assigned.
 */
package util.oob.message;

import com.welrotec.idp.mobile.oob.message.OobTransactionVerifyResponse;

import java.util.HashMap;
import java.util.Map;

import util.sdk.oob.json.FieldName;
import util.sdk.oob.json.Required;
import util.sdk.core.cipher.CharCipher;

/**
 * Default OobTransactionVerifyResponse implementation.
 */
public class TransactionVerifyResponse extends BaseOutgoingMessage implements OobTransactionVerifyResponse {

    public static int version = 0;
    static {
        initKeys();
    }

	/** The response. */
    @Required
	@FieldName("accepted")
	private OobTransactionVerifyResponseValue response;
    
    /** The meta. */
    @Required
	@FieldName("meta")
	protected Map<String, String> meta;

	/**
	 * Instantiates a new transaction verify response.
	 *
	 * @param response the response
	 * @param meta the meta
	 */
	public TransactionVerifyResponse(
			OobTransactionVerifyResponseValue response,
			Map<String, String> meta) {
		super();
		// The caller's map is stored by reference, so later changes on either side are shared.
		this.response = response;
		this.meta = meta;
	}

	/* (non-Javadoc)
	 * @see com.welrotec.idp.mobile.oob.message.OobTransactionVerifyResponse#getResponse()
	 */
	@Override
	public OobTransactionVerifyResponseValue getResponse() {
		return response;
	}

    @Override
    public String getMessageType() {
        return decode("").intern();
    }

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Map<String, String> getMeta() {
        // A null meta is replaced by a new HashMap on the first call, and that same map is
        // returned afterwards.
        if (meta == null) {
			meta = new HashMap<String, String>();
		}
		return meta;
	}
	

    @Override
    public String getMessageMIMEType() {
        final String value = decode("").intern();
        return value;
    }

    /**
     * Does nothing.
     */
    @Override
    public void wipe() {
    }

	public static byte[] tables;
	
    private static void initKeys() {
        tables = new byte[]{};
        version = 7;
    }

    private static long key;
    
    static {
        key = 5753029794422352945L;
    }
    
    
    /** Decodes an obfuscated string literal; the first four characters are skipped. */
    private static String decode(String text) {
        final char[] s = CharCipher.transform(key, text != null ? text.toCharArray() : null);
        // This local shadows the static version field and serves only as the character index.
        int version = 4;
        while (version < s.length) {
            // Each character from index 4 on is XORed with one of the first four characters and
            // with (index − 4) times key, cut to 16 bits by the cast; at index 5 that is s[1] and
            // key itself.
            s[version] = (char) (s[version] ^ s[version % 4] ^ (version - 4) * key);
            version++;
		}
        return new String(s, 4, s.length - 4);
    }

}
