/*
 * Abstract base for primitives that holds a numeric tag and a name, builds the description and
 * string form from them, and gives subclasses a helper that wraps encoded bytes as tag, length and
 * value. Subclasses supply toBytes from a SecureString.
 */
package util.dsformatting;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import util.sdk.core.cipher.CharCipher;
import util.keystore2.ErrorReporter;

public abstract class PrimitiveBase implements Primitive {

	private int tag;
	private String name;

	public PrimitiveBase(int tag, String name) {
		super();
		this.tag = tag;
		this.name = name;
	}

	@Override
	public int getTag() {
		return tag;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		// The description is the name, a fixed string constant, then the tag in decimal.
		return name + decryptString("").intern() + tag;
	}
	
	// Decodes an obfuscated string constant; the first four chars are the per-string key.
	private static String decryptString(String text) {
		text = new String(CharCipher.transform(xorKey, text != null ? text.toCharArray() : null));
		for (int i = 4; i < text.length(); i++) {
			text = text.substring(0, i) + (char)(text.charAt(i) ^ text.charAt(i % 4) ^ (xorKey * (i - 4))) + text.substring(i+1);
		}
		return text.substring(4);
	}
	private static long xorKey = -4102324067592910298L;

	/**
	 * Final, so every subclass gets its string form only by overriding getDescription.
	 */
	@Override
	public final String toString() {
		return this.getDescription();
	}

	public abstract byte[] toBytes(SecureString data);
	
	/**
	 * Encodes the data as a TLV with the primitive tag.
	 * 
	 * @param data The data to encode
	 * @return The tlv
	 */
	protected byte[] encodeLengthPrefixed(byte[] data) {

		// data must not be null, since its length is read before anything is written.
		int length = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Tags above 255 take two bytes, high byte first: 0x9F02 gives 0x9F then 0x02. write keeps
		// only the low eight bits of each value.
		if ((tag > 255)) {
			out.write((byte) (tag >> 8));
		}
		out.write((byte) (tag & 0xFF));

		if (!(((length <= 127)))) {
			// Long form: 0x80 | number of length bytes, then the length big-endian
			int temp = (int) Math.ceil(Math.log(length + 1) / (Math.log(2) * 8));
			out.write((byte) (temp | 0x80));
			for (int i = temp; ;) {
				if (!(((i > 0)))) {
					break;
				}
				int power = i - 1;
				out.write((byte) (length >> power * 8) & 0xff);
				i--;
			}
		} else {
			// Lengths up to 127 fit in one byte with the high bit clear.
			out.write((byte) length);
		}
		// OutputStream.write(byte[]) declares IOException, so it is wrapped in a runtime
		// exception, reported, then rethrown.
		try {
			out.write(data);
		} catch (IOException ioe) {
			IdpRuntimeException ire = new IdpRuntimeException(ioe, decryptString("").intern());
			ErrorReporter.report(decryptString("").intern(), ire);
			throw ire;
		}
		byte[] result = out.toByteArray();
		return result;
	}

}
