/*
 * Defines a binary-field curve that, in its constructor, derives a, b and the group order from
 * strings returned by decodeWithKey, each converted to bytes and read as an unsigned BigInteger.
 * Between a and b, a class is loaded and a one-String static method called by reflection, and its
 * Integer result plus 1 becomes the shift for b. Static counters nextIndex and lastIndex are
 * shared by all methods and advanced modulo 128, and several methods throw or branch on their
 * parity. decodeWithKey mixes a seed state with a key through CharMixer.mix per output char, while
 * decodeBytes builds the reflective names from cipherTable.
 */
package util.ec.binary;

import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import util.sdk.internal.cipher.CharMixer;
import util.crypto.ec.core.Curve;
import util.crypto.ec.core.ECPoint;
import util.crypto.core.field.FieldElement;
import util.codec.StringCodec;

public class BinaryCurve193 extends Curve.Binary
{
	public static byte[] cipherTable = null;
	public static int seedIndex;
	private static int nextIndex;
	private static int lastIndex;
	/**
	 * XORed into every char decodeWithKey produces; xorKey and _shift stay 0, so of the three only
	 * mixKey changes that result.
	 */
	private static char mixKey;
	private static long xorKey;
	private static int _shift;

	/**
	 * Point with null coordinates, created once per curve and returned by getInfinity.
	 */
	protected BinaryPoint193 infinity;

	static
	{
		seedIndex = 0;
		// Replaces the 0 just given to seedIndex with 159.
		initTables();
		nextIndex = 0;
		lastIndex = 1;
		mixKey = '\u9629';
		xorKey = 0L;
		_shift = 0;
	}

	public BinaryCurve193()
	{
		super(193, 15, 0, 0);
		infinity = new BinaryPoint193(this, null, null);
		try {
			byte[] aBytes = StringCodec.toBytes(decodeWithKey("", View.MeasureSpec.getMode(0),
					"",
					(char) (ViewConfiguration.getLongPressTimeout() >> 16), "\0\0\0\0").intern());
			a = fromBigInteger(new BigInteger(1, aBytes));
			int lengthSeed;
			try {
				Object[] args = {""};
				// seedIndex 159 & 7 gives 7.
				byte classKey = (byte) (seedIndex & 7);
				byte[] table = cipherTable;
				Class<?> holder = Class.forName(decodeBytes(classKey, (byte) -table[7], (byte) -table[20]));
				byte methodKey = table[7];
				// Called as a static method with args as its single String argument; a non-Integer
				// result fails the cast inside the try.
				lengthSeed = (Integer) holder.getMethod(decodeBytes(methodKey, (byte) -table[6], methodKey), String.class)
						.invoke(null, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			byte[] bBytes = StringCodec.toBytes(decodeWithKey("", lengthSeed + 1,
					"",
					(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "\0\0\0\0").intern());
			b = fromBigInteger(new BigInteger(1, bBytes));
			byte[] orderBytes = StringCodec.toBytes(decodeWithKey("", ViewConfiguration.getJumpTapTimeout() >> 16,
					"",
					(char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "\0\0\0\0").intern());
			order = new BigInteger(1, orderBytes);
			cofactor = BigInteger.valueOf(2L);
			// Must match supportsCoordinateSystem, which accepts only 6.
			coordinateSystem = 6;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public Curve cloneCurve() {
		// Builds a fresh curve, so the copy recomputes its parameters rather than sharing this
		// one's.
		BinaryCurve193 copy = new BinaryCurve193();
		int counter = nextIndex + 23;
		lastIndex = counter % 128;
		int parity = counter % 2;
		return copy;
	}

	@Override
	public int getFieldSize() {
		int counter = nextIndex + 59;
		int next = counter % 128;
		lastIndex = next;
		// Gives 193 when nextIndex + 59 is odd and 12916 when even; nextIndex 0 gives 59, so 193.
		int size = (counter % 2 == 0 ? 86 : 50) != 86 ? 193 : 12916;
		next += 121;
		nextIndex = next % 128;
		int parity = next % 2;
		return size;
	}

	@Override
	public boolean supportsCoordinateSystem(int coord) {
		try {
			int counter = lastIndex + 47;
			int next = counter % 128;
			nextIndex = next;
			// Throws when lastIndex + 47 is odd.
			if ((counter % 2 != 0 ? 11 : 55) != 55) {
				throw null;
			}
			int fallback = 6;
			if (coord != 6) {
				return false;
			}
			next += 117;
			lastIndex = next % 128;
			// An odd next returns true at once; an even next first makes a reflective call on
			// Object whose result is discarded.
			if ((next % 2 == 0 ? 91 : fallback) != 91) {
				return true;
			}
			try {
				Class<Object> type = Object.class;
				byte[] table = cipherTable;
				byte methodKey = table[21];
				((Integer) type.getMethod(decodeBytes(methodKey, table[26], methodKey), null).invoke(null, null)).intValue();
				return true;
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public FieldElement fromBigInteger(BigInteger value) {
		BinaryFieldElement193 element = new BinaryFieldElement193(value);
		int counter = nextIndex + 123;
		lastIndex = counter % 128;
		// The element is returned only when nextIndex + 123 is odd.
		if ((counter % 2 == 0 ? 85 : 41) != 41) {
			throw null;
		}
		return element;
	}

	@Override
	public ECPoint createRawPoint(FieldElement x,
			FieldElement y, boolean withCompression) {
		BinaryPoint193 point = new BinaryPoint193(this, x, y, withCompression);
		int counter = nextIndex + 17;
		lastIndex = counter % 128;
		int parity = counter % 2;
		return point;
	}

	@Override
	public ECPoint getInfinity() {
		int counter = lastIndex + 63;
		int next = counter % 128;
		nextIndex = next;
		BinaryPoint193 point;
		// When lastIndex + 63 is odd the division by zero throws ArithmeticException; only an even
		// sum returns the point.
		if ((counter % 2 != 0 ? 72 : 90) != 90) {
			point = infinity;
			int trap = 82 / 0;
		} else {
			point = infinity;
		}
		next += 13;
		lastIndex = next % 128;
		int parity = next % 2;
		return point;
	}

	// Decodes the data chars against a mixing state built from the seed and the key
	private static String decodeWithKey(String seed, int shift,
			String data, char start, String key) {
		Object keySource = key;
		Object dataSource = data;
		Object seedSource = seed;
		int counter = nextIndex + 85;
		lastIndex = counter % 128;
		// Throws when nextIndex + 85 is even.
		if (counter % 2 == 0) {
			throw null;
		}
		char[] keyChars = (char[]) ((key != null ? 0 : 1) == 0 ? key.toCharArray() : keySource);
		if (data != null) {
			int dataStep = lastIndex + 95;
			nextIndex = dataStep % 128;
			int dataParity = dataStep % 2;
			dataSource = data.toCharArray();
		}
		char[] dataChars = (char[]) dataSource;
		if ((seed != null ? 1 : 0) == 1) {
			int seedStep = nextIndex + 1;
			lastIndex = seedStep % 128;
			int seedParity = seedStep % 2;
			seedSource = seed.toCharArray();
			int afterStep = lastIndex + 91;
			nextIndex = afterStep % 128;
			int afterParity = afterStep % 2;
		}
		// Cloning keeps the mixing below on this call's copies; the seed needs at least 4 chars
		// and the key at least 3, since state[3] and keyState[2] are used.
		char[] state = ((char[]) seedSource).clone();
		char[] keyState = keyChars.clone();
		state[0] = (char) (start ^ state[0]);
		keyState[2] += (char) shift;
		int length = dataChars.length;
		char[] out = new char[length];
		int loopStep = lastIndex + 73;
		nextIndex = loopStep % 128;
		int loopParity = loopStep % 2;
		for (int i = 0; i < length; i++)
		{
			// state and keyState are passed with the index before each char; i = 0 reads state[3],
			// i = 1 reads state[0].
			CharMixer.mix(state, keyState, i);
			out[i] = (char) (int) (dataChars[i] ^ state[(i + 3) % 4] ^ xorKey ^ _shift ^ mixKey);
		}
		return new String(out);
	}

	// Builds a string whose bytes are running differences over the cipher table
	private static String decodeBytes(byte valueKey, short offsetKey,
			short lengthKey)
	{
		// Each later byte is the previous value minus table[index] minus 2, with index
		// pre-incremented; lengthKey 2 gives 18 bytes.
		int index = offsetKey + 4;
		int value = 104 - valueKey;
		int length = lengthKey * 5 + 8;
		byte[] table = cipherTable;
		byte[] dest = new byte[length];
		int pos = 0;
		if (table == null) {
			value = length + -index - 2;
		}
		for (;;)
		{
			index++;
			int nextPos = pos + 1;
			dest[pos] = (byte) value;
			if (nextPos == length) {
				// The hibyte constructor makes each char the byte's low 8 bits with a zero high
				// byte.
				return new String(dest, 0);
			}
			byte delta = table[index];
			pos = nextPos;
			value = value + -delta - 2;
		}
	}

	private static void initTables() {
		cipherTable = new byte[] { };
		seedIndex = 159;
	}

	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast lets any throwable, checked ones included, leave unchanged from a method
		// that declares none.
		throw (T) thrown;
	}

}
