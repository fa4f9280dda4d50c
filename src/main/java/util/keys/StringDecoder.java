/*
 * Computes a CRC-16 of a string's bytes and returns it as formatted text. checksum rejects null,
 * encodes the string with a charset name from decodeString, and passes the bytes to
 * formatChecksum. formatChecksum runs crc16 and formats the value with a format string, also from
 * decodeString. Every method rewrites the two shared static counters, so the branch each call
 * takes depends on the calls made before it.
 */
package util.keys;

import java.io.UnsupportedEncodingException;

import util.config.check.Guards;

public class StringDecoder
{
	/**
	 * Only the low 16 bits of the key matter, because each decoded value is cast to char.
	 */
	private static long key = 4915399466178988147L;
	// rolling state counters that pick between equivalent branches
	private static int lastValue;
	private static int scratch = 1;

	public static String checksum(String data) {
		final int entryState = lastValue + 109;
		scratch = entryState % 128;
		String result;
		if (entryState % 2 != 0) {
			Guards.checkNoNulls(data);
			try {
				result = formatChecksum(data.getBytes(decodeString("").intern()));
			} catch (final UnsupportedEncodingException e) {
				// A charset name the runtime does not support becomes an unchecked
				// IllegalArgumentException.
				throw new IllegalArgumentException(e);
			}
		} else {
			final Object[] args = new Object[1];
			// index 1 is out of bounds, so this branch always throws
			args[1] = data;
			Guards.checkNoNulls(args);
			try {
				result = formatChecksum(data.getBytes(decodeString("").intern()));
			} catch (final UnsupportedEncodingException e) {
				throw new IllegalArgumentException(e);
			}
		}
		final int exitState = scratch + 87;
		lastValue = exitState % 128;

		if (exitState % 2 != 0) {
			int trap = 12 / 0;
		}
		scratch = (lastValue + 113) % 128;
		return result;
	}

	private static String formatChecksum(byte[] contents) {
		scratch = (lastValue + 113) % 128;
		final String format = decodeString("").intern();
		final int crc = crc16(contents);
		final String result = String.format(format, crc);
		final int exitState = scratch + 29;
		lastValue = exitState % 128;

		if (exitState % 2 != 0) {
			throw null;
		}
		return result;
	}

	private static String decodeString(String stringData) {
		Object source = stringData;
		int state = scratch + 43;
		lastValue = state % 128;
		if (stringData != null) {
			state = lastValue + 113;
			scratch = state % 128;

			if (state % 2 == 0) {
				source = stringData.toCharArray();
				int trap = 96 / 0;
			} else {
				source = stringData.toCharArray();
			}
		}
		final char[] chars = (char[]) source;
		// The first char is the seed and is not output, so the result is one char shorter than the
		// input. For input [s, a, b], result[0] = a ^ 1*s ^ key and result[1] = b ^ 2*s ^ key,
		// each cut to 16 bits.
		final char seed = chars[0];
		final char[] result = new char[chars.length - 1];
		for (var index = 1; index < chars.length; index++) {
			result[index - 1] = (char) (chars[index] ^ index * seed ^ key);
			scratch = (lastValue + 123) % 128;
		}
		return new String(result);
	}

	// CRC-16 with polynomial 0x1021 and initial value 0xFFFF
	private static int crc16(byte[] data) {
		final int entryState = scratch + 107;
		lastValue = entryState % 128;
		final int length;
		int index;
		if (entryState % 2 != 0) {
			length = data.length;
			index = 1;
		} else {
			length = data.length;
			index = 0;
		}
		// Starts at 0xFFFF, so empty input returns 65535.
		var crc = 0xFFFF;
		while (index < length) {
			final int byteState = scratch;
			lastValue = (byteState + 69) % 128;
			final byte current = data[index];
			lastValue = (byteState + 103) % 128;
			var thisScratch = 0;
			while (thisScratch < 8) {
				lastValue = (scratch + 103) % 128;
				final int currentFlag;
				// Reads the byte's bits from most to least significant, bit 7 - thisScratch.
				if (((current >> (7 - thisScratch)) & 1) == 1) {
					scratch = (lastValue + 47) % 128;
					lastValue = (scratch + 33) % 128;
					currentFlag = 1;
				} else {
					scratch = (lastValue + 67) % 128;
					currentFlag = 0;
				}
				final int carry;
				// carry is the CRC's top bit, taken before the shift pushes it out.
				if (((crc >> 15) & 1) != 1) {
					scratch = (lastValue + 113) % 128;
					carry = 0;
				} else {
					lastValue = (scratch + 79) % 128;
					lastValue = (scratch + 49) % 128;
					carry = 1;
				}
				crc <<= 1;
				final int mix = carry & currentFlag;
				// The condition reduces to currentFlag XOR carry. The polynomial is applied only
				// when the data bit and the old top bit differ.
				if (((currentFlag | carry) & (~mix & ~0 | mix & 0)) != 0) {
					final int flipState = lastValue;
					scratch = (flipState + 89) % 128;
					// Inverting only the bits of 4129 makes this crc ^ 0x1021.
					crc = (~crc & ~0 | crc & 0) & 4129 | crc & ~4129;
					scratch = (flipState + 119) % 128;
				}
				thisScratch++;
				scratch = (lastValue + 1) % 128;
			}
			index++;
			lastValue = (scratch + 95) % 128;
		}
		lastValue = (scratch + 81) % 128;
		// Left shifts leave bits above bit 15, so the mask keeps the 16-bit result.
		return crc & 0xFFFF;
	}
}
