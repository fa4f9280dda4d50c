package util.dsformatting;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;

import java.io.UnsupportedEncodingException;

/**
 * A primitive that carries a value given to it, between a minimum and a maximum length.
 */
public abstract class DsPrimitiveBase extends PrimitiveBase {

	protected int minLength;
	protected int maxLength;

	public DsPrimitiveBase(int tag, String name, int minLength, int maxLength) {
		super(tag, name);
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	public int getMinimumInputLength() {
		return minLength;
	}

	public int getMaximumInputLength() {
		return maxLength;
	}

	/**
	 * Checks that the value fits the primitive.
	 *
	 * @param data The value
	 * @throws DsDataFormatException if its length is out of range
	 */
	public void assertInputData(SecureString data) throws UnsupportedEncodingException {
		int length = data.toByteArray().length;
		if (length < minLength || length > maxLength) {
			throw new DsDataFormatException(String.valueOf(length));
		}
	}

	@Override
	public byte[] toBytes(SecureString data) {
		return encodeLengthPrefixed(data.toByteArray());
	}
}
