/*
 * Carries the outcome of a registration request: either the response data with a copied client id,
 * or, on the error path, an OobException built from a caught exception. createException calls two
 * no-argument accessors of the exception, whose names are decoded from keyBytes, and rethrows
 * reflection failures unchecked after unwrapping them. initKey, run from the static block, sets
 * both keyBytes and keyOffset, and the decoding depends on both.
 */
package util.oob.registration;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.registration.OobRegistrationResponse;

import java.lang.reflect.InvocationTargetException;

import util.keystore.OobMessageResult;
import util.sdk.oob.protocol.message.RegistrationData;

public class RegistrationResult extends OobMessageResult implements
		OobRegistrationResponse {
	// Flow counters updated alongside the real work.
	private static int flowState = 1;
	private static int flowCounter = 0;

	public RegistrationResult(RegistrationData registrationData, String s) {
		super(registrationData, null, s);
		// If the data has no clientId, the result's id stays null; otherwise a new String is built
		// from it.
		if(registrationData.clientId != null) {
			this.clientId = new String(registrationData.clientId);
		}
		else {
			this.clientId = null;
		}
	}

	public RegistrationResult(Exception exception) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super(createException(exception));
		this.clientId = null;
	}

	// Wraps the values of two accessors of the given exception, looked up by their encoded names.
	private static OobException createException(Exception exception) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Throwable throwable;
		try {
			byte count = (byte)0;
			byte start = (byte)(count + 1);
			throwable = (Throwable)Exception.class.getMethod(decodeString(count, start, (byte)(start - 1)), new Class[0]).invoke(exception, new Object[0]);
		}
		catch(Throwable thrown) {
			// Unwrapping here lets callers see the accessor's own exception rather than the
			// reflection wrapper.
			Throwable cause = thrown.getCause();
			if(cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(thrown);
		}

		String s;
		try {
			// count is taken from keyOffset, so this lookup depends on initKey having run first;
			// the first lookup uses fixed arguments instead.
			byte count = (byte)(RegistrationResult.keyOffset & 3);
			byte start = (byte)(count - 1);
			s = (String)Exception.class.getMethod(decodeString(count, start, start), new Class[0]).invoke(exception, new Object[0]);
		}
		catch(Throwable thrown) {
			Throwable cause = thrown.getCause();
			if(cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(thrown);
		}

		return new OobException(throwable, s);
	}

	@Override
	public String getClientId() {
		int counter = RegistrationResult.flowState;
		int masked = counter & 0x6f;
		int next = ((counter ^ 0x6f | masked) << 1) - ((counter | 0x6f) & ~masked);
		int reduced = next % 128;
		RegistrationResult.flowCounter = reduced;
		String s;
		if(next % 2 == 0) {
			s = this.clientId;
			int trap = 18 / 0;
		}
		else {
			s = this.clientId;
		}

		reduced += 80;
		int following = ~reduced + (reduced << 1);
		RegistrationResult.flowState = following % 128;
		int parity = following % 2;
		return s;
	}
	public static byte[] keyBytes = null;
	public static int keyOffset;
	private final String clientId;
	static {
		RegistrationResult.keyOffset = 0;
		// The keyBytes initializer above runs before this block, so the table set by initKey is
		// not reset to null. After this block flowState and flowCounter hold 0 and 1, replacing
		// their declared values.
		RegistrationResult.initKey();
		RegistrationResult.flowState = 0;
		RegistrationResult.flowCounter = 1;
	}

	private static void initKey() {
		RegistrationResult.keyBytes = new byte[]{20, -44, 120, 5, -7, -24, 30, -33, -23, -9, 9, -15, -7, -7, -24, 40, -39, -29, -7, 5};
		RegistrationResult.keyOffset = 165;
	}

	// Decodes an entry of the encoded string table.
	private static String decodeString(short count, int start, int seed) {
		// The seed-derived first byte is written first, and each next byte is the previous one
		// minus the key byte at index minus 9. Length is count*2+8, so count 0 gives 8 bytes and
		// count 1 gives 10.
		int value = 103 - seed * 4;
		int index = start * 9 + 4;
		byte[] keyBytes = RegistrationResult.keyBytes;
		int length = count * 2 + 8;
		byte[] decoded = new byte[length];
		int position = -1;
		int last = length - 1;
		int delta;
		if(keyBytes == null) {
			delta = value;
			value = index;
		}
		else {
			position++;
			decoded[position] = (byte)value;
			if(position == last) {
				return new String(decoded, 0);
			}
			delta = keyBytes[index];
		}

		while(true) {
			index++;
			value = value - delta - 9;
			position++;
			decoded[position] = (byte)value;
			if(position == last) {
				break;
			}
			delta = keyBytes[index];
		}

		// Because the high byte passed is 0, each unsigned byte value becomes one char.
		return new String(decoded, 0);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
