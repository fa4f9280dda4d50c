/*
 * Converts hex text to bytes and bytes to SecureString, and checks that a delimited text holds at
 * most two integer fields, reporting failures as AuthException with code 2. Message texts come
 * from decode, which runs character pairs through CharMixer2 with the four key chars.
 * validateIntList runs ByteCodec.validate, splits the text with splitFields and parses each field.
 * On a parse failure it reads the exception detail by reflection, using a method name built by
 * decodeName.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Vector;

import util.core.natives.codec.CharMixer2;
import util.keystore2.AuthException;
import util.strings.ByteCodec;

class TextConverter {

	public static byte[] encodedNames = new byte[]{};
	public static int ZERO = 245;

	private static char keyA = '\u9177';
	private static char keyB = '\uceed';
	private static char keyC = '\ua9c0';
	private static char keyD = '\u6867';


	/**
	 * Returns null for null input; otherwise every char must be a hex digit under Character.digit
	 * with radix 16 before ByteCodec.fromHex runs.
	 */
	public static byte[] toBytes(String arg0) throws AuthException {
		if (arg0 == null) {
			return null;
		}
		if (!isHexString(arg0)) {
			throw new AuthException(2, decode("").intern());
		}
		byte[] value = ByteCodec.fromHex(arg0);
		return value;
	}


	public static SecureString toSecureString(byte[] arg0) {
		if (arg0 == null) {
			return null;
		}
		SecureString value = ByteCodec.toSecureString(arg0);
		return value;
	}


	/**
	 * Never returns false: every failure, including more than two fields or a non-integer field,
	 * ends in an exception.
	 */
	public static boolean validateIntList(String text) throws AuthException {
		ByteCodec.validate(text);

		String[] items = splitFields(text);

		if (items.length > 2) {
			throw new AuthException(2, decode("").intern());
		}
		try {
			for (int i = 0; i < items.length; ++i) {
				Integer.parseInt(items[i]);
			}
		} catch (NumberFormatException e) {
			StringBuilder builder = new StringBuilder().append(decode("").intern());
			String detail;
			try {
				// the accessor is looked up by a name kept in encodedNames
				detail = (String) NumberFormatException.class.getMethod(decodeName(0, (byte) 0, 0), null).invoke(e, null);
			} catch (Throwable t) {
				// An InvocationTargetException carries the invoked method's own exception as its
				// cause, so that cause is rethrown rather than the wrapper.
				Throwable cause = t.getCause();
				if (cause != null) {
					throw rethrow(cause);
				}
				throw rethrow(t);
			}
			throw new AuthException(2, builder.append(detail).toString());
		}

		return true;
	}


	// decodes an obfuscated string two characters at a time; the first decoded char holds the length
	private static String decode(String arg0) {
		char[] source = arg0.toCharArray();
		char[] value = new char[source.length];
		char[] pair = new char[2];
		for (int i = 0; i < source.length; i += 2) {
			pair[0] = source[i];
			pair[1] = source[i + 1];
			// mix changes the pair in place, which is why both chars are read back afterwards.
			CharMixer2.mix(pair, keyA, keyD, keyB, keyC);
			value[i] = pair[0];
			value[i + 1] = pair[1];
		}
		return new String(value, 1, value[0]);
	}


	// builds a name from the byte deltas in encodedNames
	private static String decodeName(int seedStep, byte lengthStep, int indexStep) {
		// The first output byte is 103 - 4*seedStep, the length is 10 - 3*lengthStep and reading
		// starts at index 4*indexStep + 4; each later byte adds its delta minus 7, so with zero
		// steps a delta of 8 turns 103 into 104.
		int current = 103 - seedStep * 4;
		int length = 10 - lengthStep * 3;
		byte[] data = encodedNames;
		int index = indexStep * 4 + 4;
		byte[] out = new byte[length];
		int pos = -1;
		int last = length - 1;
		if (data == null) {
			index++;
			current = current + last - 7;
			pos = -1;
		}
		while (true) {
			pos++;
			out[pos] = (byte) current;
			if (pos == last) {
				return new String(out, 0);
			}
			byte delta = data[index];
			index++;
			current = current + delta - 7;
		}
	}


	private static String[] splitFields(String arg0) {
		String source = arg0 + decode("").intern();
		Vector<String> vector = new Vector<String>();
		try {
			int stop = source.length();
			int prev = 0;
			while (prev < stop) {
				// A separator found at prev (an empty field) or not found (-1) stops the scan.
				int cur = source.indexOf(decode("").intern(), prev);
				if (cur <= prev) {
					break;
				}
				vector.addElement(source.substring(prev, cur));
				prev = cur + 1;
			}
		} catch (Exception ignored) {
			// a failure keeps the fields collected so far
		}

		String[] ret = new String[vector.size()];
		vector.copyInto(ret);

		return ret;
	}


	private static boolean isHexString(String str) {
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if ((Character.digit(chars[i], 16) == -1)) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
