/*
 * Turns the nonce, ddi and context strings into bytes and passes them, with the key and context
 * handles and the raw byte inputs, to CryptoEngine.instance.encrypt. The native call writes into
 * an output buffer of inLen bytes and reports the produced length through a one-element array.
 * encrypt copies that many bytes into a new array and wipes the buffer on both normal and failing
 * exits. The static counter and seed values are rewritten all through encrypt and decodeString,
 * always reduced modulo 128, and some branches depend on their parity. The charset and method
 * names used here are built at run time by decodeString and decodeName from table and stringKey.
 */
package util.crypto;

import android.graphics.PointF;
import android.text.TextUtils;

import com.welrotec.idp.mobile.core.IdpException;

import java.io.UnsupportedEncodingException;

import util.sdk.core.cipher.BlockCipher;
import util.secret.ByteArrays;
import util.secret.ErrorCheck;
import util.crypto2.CryptoException;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.oath.dcv.CryptoEngine;
import util.otp.auth.Request2;

/**
 * Wrapper around the native data cipher call.
 */
public final class DataCipher {
	/**
	 * Read by decodeName as a sequence of per-character deltas; set during class initialization.
	 */
	public static byte[] stringKey = null;
	public static int stringKeySeed = 0;

	static {
		// Runs before any static method, so decodeName always sees the value initStringKey
		// assigned.
		DataCipher.initStringKey();
	}
	// State of the obfuscated control flow
	private static int counter = 0;
	private static int seed = 1;
	/**
	 * Each decodeString call works on its own clone, so nothing BlockCipher.transform does to its
	 * key changes this array.
	 */
	private static int[] table = new int[]{};

	/**
	 * Runs the native cipher operation and copies the produced bytes out of the work buffer,
	 * which is wiped afterwards.
	 */
	public static byte[] encrypt(KeyHandle key, NativeHandle kc, Request2 request2, int formatVersion, int inLen, boolean isPlainText, String nonce, int nonceLength, String ddi, int ddiLength, byte[] counterBytes, int counterLength, String ctxInfo, byte[] message, int messageLength, int flags) throws CryptoException, IdpException {
		// Stays the caller's array unless message is null, in which case an empty array is sent
		// instead.
		byte[] messageData = message;
		int startState = seed;
		// Since 2*(a|b) - (a^b) equals a+b, this is seed + 3; a seed of 1 gives 4.
		int mixed = ((startState | 3) << 1) - (startState ^ 3);
		int state = mixed % 128;
		counter = state;
		byte[] output = new byte[inLen];
		int plainTextFlag;
		if ((isPlainText ? 0 : 1) != 1) {
			// (a&b) + (a|b) equals a+b, so sum is state + 29; a state of 4 gives 33.
			int sum = (state & 0x1E) + (state | 0x1E) - 0 - 1;
			int nextState = sum % 128;
			seed = nextState;
			// The flag is 1 only when sum is odd: 33 gives 1, so with seed 1 plain text is flagged
			// as 1.
			plainTextFlag = (sum % 2 == 0 ? 1 : 0) != 1 ? 1 : 0;
			int step = (nextState ^ 0x13) + ((nextState & 0x13) << 1);
			counter = step % 128;
		} else {
			int low = startState & 0x45;
			int high = -(-(startState | 0x45));
			// Adds low and high, giving startState + 69; non-plain-text input always sends flag 0.
			int step = (low & high) + (high | low);
			counter = step % 128;
			plainTextFlag = 0;
		}
		byte[] result;
		try {
			try {
				// One-element array so the native call can report the produced length; it starts
				// at the buffer capacity.
				int[] outputLength = new int[]{inLen};
				// nonce has no null branch, so it must not be null; the charset name is decoded
				// with length 0 + 5.
				byte[] nonceBytes = nonce.getBytes(DataCipher.decodeString(new int[]{}, TextUtils.getTrimmedLength("") + 5).intern());
				byte[] ddiBytes;
				int ddiBytesLength;
				// A null ddi is sent as an empty byte array.
				if ((ddi == null ? 34 : 41) == 34) {
					int current = counter;
					int low = current & 0x77;
					int step = low + (current ^ 0x77 | low);
					int nextState = step % 128;
					seed = nextState;
					if ((step % 2 == 0 ? 0 : 1) != 1) {
						ddiBytes = new byte[0];
						ddiBytesLength = 1;
					} else {
						ddiBytes = new byte[0];
						ddiBytesLength = 0;
					}
					int after = (nextState ^ 0x4D) + ((nextState & 0x4D) << 1);
					counter = after % 128;
				} else {
					int[] encoded = {};
					float distance = PointF.length(0.0f, 0.0f);
					int sign = distance > 0.0f ? 1 : distance == 0.0f ? 0 : -1;
					int low = sign & 5;
					// PointF.length(0, 0) is 0, so sign and low are 0 and the length passed is 0 +
					// (0^5 | 0) = 5, the same charset length as for the nonce.
					ddiBytes = ddi.getBytes(DataCipher.decodeString(encoded, low + (sign ^ 5 | low)).intern());
					ddiBytesLength = ddiBytes.length;
					int step = seed + 125 - 1 - 0 - 1;
					counter = step % 128;
				}
				byte[] ctxBytes;
				int ctxBytesLength;
				if ((ctxInfo == null ? 0 : 1) != 0) {
					int[] encoded = {};
					int negated = -TextUtils.getTrimmedLength("");
					int low = negated & 5;
					int high = -(-(negated | 5));
					// negated is 0, so low is 0, high is 5 and the length is (5<<1) - 5 = 5.
					ctxBytes = ctxInfo.getBytes(DataCipher.decodeString(encoded, ((low | high) << 1) - (high ^ low)).intern());
					ctxBytesLength = ctxBytes.length;
					int current = counter;
					int lowBits = current & 3;
					int highBits = current ^ 3 | lowBits;
					int step = ((lowBits | highBits) << 1) - (highBits ^ lowBits);
					seed = step % 128;
				} else {
					int current = seed;
					int low = current & 0x59;
					int step = low - ~(current ^ 0x59 | low) - 1;
					counter = step % 128;
					ctxBytes = new byte[0];
					int after = current + 21;
					counter = after % 128;
					ctxBytesLength = 0;
				}
				int counterBytesLength;
				// A null counterBytes is passed on as null with length 0; it is not replaced by an
				// empty array.
				if ((counterBytes == null ? 96 : 14) != 96) {
					counterBytesLength = counterBytes.length;
					int current = counter;
					int doubled = (current | 0x53) << 1;
					int negated = -(current ^ 0x53);
					int step = (doubled ^ negated) + ((negated & doubled) << 1);
					seed = step % 128;
				} else {
					int current = seed;
					int step = (current ^ 0x46) + ((current & 0x46) << 1) - 1;
					counter = step % 128;
					counterBytesLength = 0;
				}
				int messageDataLength;
				if ((message == null ? 72 : 6) != 6) {
					int current = seed;
					int doubled = (current ^ 0x49 | current & 0x49) << 1;
					int negated = -(~current & 0x49 | current & ~0x49);
					int step = (doubled & negated) + (negated | doubled);
					counter = step % 128;
					messageData = new byte[0];
					messageDataLength = 0;
				} else {
					messageDataLength = message.length;
					int current = seed;
					int low = current & 1;
					int high = (current | 1) & ~low;
					int shifted = low << 1;
					int step = (high & shifted) + (high | shifted);
					counter = step % 128;
				}
				// The length arguments follow a different order from this method's parameters:
				// nonceLength and ddiLength come after the ddi bytes, and counterLength after the
				// counter bytes.
				ErrorCheck.check(CryptoEngine.instance.encrypt(key.getPointer(), kc.getPointer(), request2.toPointer(), formatVersion, inLen, plainTextFlag, nonceBytes, nonceBytes.length, ddiBytes, ddiBytesLength, nonceLength, ddiLength, counterBytes, counterBytesLength, counterLength, ctxBytes, ctxBytesLength, messageData, messageDataLength, messageLength, flags, output, outputLength));
				// The native call may produce fewer bytes than inLen; only this many are copied
				// out.
				int resultLength = outputLength[0];
				result = new byte[resultLength];
				int current = seed;
				int low = current & 0x15;
				int step = ((current ^ 0x15 | low) << 1) - ((current | 0x15) & ~low);
				counter = step % 128;
				int index = 0;
				// Copies output into result; both branches copy the byte at index before moving
				// index on.
				while ((index < resultLength ? 72 : 47) == 72) {
					int loopState = counter;
					int doubled = (loopState ^ 0x47 | loopState & 0x47) << 1;
					int negated = -(~loopState & 0x47 | loopState & ~0x47);
					int sum = (doubled ^ negated) + ((negated & doubled) << 1);
					int nextState = sum % 128;
					seed = nextState;
					int partA;
					int partB;
					if ((sum % 2 == 0 ? 12 : 92) != 92) {
						result[index] = output[index];
						int lowBits = index & 0x33;
						int twice = (index ^ 0x33 | lowBits) << 1;
						int minus = -(~lowBits & (index | 0x33));
						int shiftedIndex = ((twice | minus) << 1) - (twice ^ minus);
						int masked = shiftedIndex & ~0xD;
						int twiceMasked = (shiftedIndex ^ 0xFFFFFFF2 | masked) << 1;
						int minusMasked = -(~masked & (shiftedIndex | 0xFFFFFFF2));
						partA = twiceMasked & minusMasked;
						partB = twiceMasked | minusMasked;
					} else {
						result[index] = output[index];
						int lowBit = index & 1;
						int rest = ~lowBit & (index | 1);
						int carry = -(-(lowBit << 1));
						partA = rest ^ carry;
						partB = (carry & rest) << 1;
					}
					// In this branch index goes up by one: index 2 gives rest 3 and carry 0, so 3;
					// index 3 gives rest 2 and carry 2, so 4.
					index = partA + partB;
					int after = (nextState ^ 0x3D) + ((nextState & 0x3D) << 1);
					counter = after % 128;
				}
			}
			catch (UnsupportedEncodingException e) {
				int[] encoded = {};
				int offset = -TextUtils.lastIndexOf("", '0');
				int sum = 26 - ~-(~offset & ~0 | offset & 0) - 1;
				String detail = DataCipher.decodeString(encoded, (sum & ~0) + (sum | 0xFFFFFFFF)).intern();
				// A charset name the platform rejects becomes an IllegalArgumentException, with
				// the original exception kept as its cause.
				throw new IllegalArgumentException(detail, e);
			}
			catch (IdpException e) {
				Class<?> exceptionClass = IdpException.class;
				// All three are 0, so decodeName builds a 10-character name starting from value
				// 103 and index 3.
				byte first = (byte) 0;
				byte second = (byte) first;
				byte third = (byte) second;
				String detail;
				try {
					// Calls that no-argument method on the caught exception and uses its String
					// result as the message of the IllegalStateException thrown below.
					detail = (String) exceptionClass.getMethod(DataCipher.decodeName(first, second, third), (Class<?>[]) null).invoke(e, (Object[]) null);
				}
				catch (Throwable failure) {
					// A failure inside the invoked method arrives wrapped, so its cause is
					// rethrown rather than the wrapper.
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				throw new IllegalStateException(detail);
			}
		}
		catch (Throwable t) {
			// Every failure, including those thrown by the handlers above, wipes the buffer and is
			// then rethrown unchanged.
			ByteArrays.wipe(output);
			throw DataCipher.rethrow(t);
		}
		// result is a separate array, so wiping the work buffer leaves the returned bytes intact.
		ByteArrays.wipe(output);
		int current = seed;
		int exclusive = current & ~0x61 | ~current & 0x61;
		int carried = -(-((current & 0x61) << 1));
		int step = (exclusive & carried) + (carried | exclusive);
		counter = step % 128;
		if ((step % 2 != 0 ? 0 : 1) != 0) {
			return result;
		}
		int trap = 34 / 0;
		return result;
	}

	// Decodes an entry of the encoded string table.
	private static String decodeString(int[] encoded, int length) {
		int step = seed + 87;
		counter = step % 128;
		char[] block;
		char[] decoded;
		Object keyCopy;
		// With an even step, block holds the four chars from each pair of ints and decoded has two
		// chars per int.
		if ((step % 2 != 0 ? 1 : 0) != 1) {
			block = new char[4];
			decoded = new char[encoded.length << 1];
			keyCopy = table.clone();
		} else {
			block = new char[2];
			decoded = new char[encoded.length / 1];
			keyCopy = table.clone();
		}
		int[] cipherKey = (int[]) keyCopy;
		int next = counter + 111;
		seed = next % 128;
		// Each pass takes two ints, splits each into its high and low 16 bits, transforms the four
		// chars and stores them at 2*i; i = 2 fills decoded[4] to decoded[7].
		for (int i = 0; (i < encoded.length ? 0 : 1) != 1; i += 2) {
			int word = encoded[i];
			block[0] = (char) (word >> 16);
			block[1] = (char) word;
			int nextWord = encoded[i + 1];
			block[2] = (char) (nextWord >> 16);
			block[3] = (char) nextWord;
			BlockCipher.transform(block, cipherKey, false);
			int offset = i << 1;
			decoded[offset] = block[0];
			decoded[offset + 1] = block[1];
			decoded[offset + 2] = block[2];
			decoded[offset + 3] = block[3];
		}
		// length trims the padding left in the last block and must not exceed decoded.length.
		return new String(decoded, 0, length);
	}

	// Builds a method name from the string key.
	private static String decodeName(byte first, int second, byte third) {
		// With all arguments 0 this gives length 10, a start value of 103 and an index of 3.
		int length = 10 - first * 4;
		int value = 103 - second * 2;
		byte[] key = stringKey;
		int index = 3 - third * 2;
		byte[] chars = new byte[length];
		int last = length - 1;
		int position;
		if (key == null) {
			value = index + -last - 7;
			position = 0;
		} else {
			position = 0;
		}
		// Each pass stores value, then takes the next value as value - key[index] - 7 after index
		// is raised; for length 10 it reads key[4] through key[12].
		while (true) {
			chars[position] = (byte) value;
			int nextPosition = position + 1;
			index++;
			if (position == last) {
				// The high-byte form of the String constructor maps each byte b to the char (b &
				// 0xFF), so every char is in 0..255.
				return new String(chars, 0);
			}
			byte delta = key[index];
			position = nextPosition;
			value = value + -delta - 7;
		}
	}

	private static void initStringKey() {
		stringKey = new byte[]{};
		stringKeySeed = 104;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to the erased T lets a checked throwable escape without being
		// wrapped; the RuntimeException return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
