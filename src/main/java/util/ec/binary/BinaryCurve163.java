/*
 * Defines a binary-field curve whose coefficients a and b and group order are built in the
 * constructor from strings decoded out of static tables, converted to bytes and read as unsigned
 * BigIntegers. The static counters nextIndex and lastIndex are shared by every method and each
 * call rewrites one from the other plus a constant, modulo 128. Several methods branch or throw on
 * the parity of that sum. Checked exceptions from reflective calls are unwrapped to their cause
 * and passed on unchecked through rethrow.
 */
package util.ec.binary;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.math.BigInteger;

import util.crypto.ec.core.Curve;
import util.crypto.ec.core.ECPoint;
import util.crypto.core.field.FieldElement;
import util.codec.StringCodec;

public class BinaryCurve163 extends Curve.Binary
{

	public static int cipherSeed;
	public static byte[] cipherTable;
	/**
	 * Paired with lastIndex as a rolling counter: each write is a sum taken modulo 128, so both
	 * stay in 0..127.
	 */
	private static int nextIndex;
	private static int lastIndex;
	private static char[] charTable;
	private static long xorKey;

	/**
	 * Point with null coordinates, created once per curve and handed back by getInfinity.
	 */
	protected BinaryPoint163 infinity;

	static {
		cipherSeed = 0;
		cipherTable = null;
		// initTables runs before the counters and charTable are set, and it replaces the 0 just
		// given to cipherSeed.
		initTables();
		nextIndex = 0;
		lastIndex = 1;
		charTable = new char[] { };
		xorKey = 7530065022987133231L;
	}

	public BinaryCurve163()
	{
		super(163, 3, 6, 7);
		infinity = new BinaryPoint163(this, null, null);
		try {
			char start = (char) TextUtils.getTrimmedLength("");
			int lengthSeed;
			try {
				// With cipherSeed at 217, classKey is 217 & 0x37 = 17 and classLength is 13, so
				// decodeBytes gets 17, 13 and 12.
				byte classKey = (byte) (cipherSeed & 0x37);
				byte classLength = (byte) (classKey - 4);
				Class<?> holder = Class.forName(decodeBytes(classKey, classLength, (byte) (classLength - 1)));
				byte[] table = cipherTable;
				byte methodKey = (byte) (table[26] + 1);
				byte methodLength = (byte) (table[3] + 1);
				// The named method is static with no arguments; its Integer result, shifted right
				// by 22, shortens the length passed to decodeChars for a.
				lengthSeed = (Integer) holder.getMethod(decodeBytes(methodKey, methodLength, methodLength), null)
						.invoke(null, null);
			} catch (Throwable e) {
				// Reflection wraps a thrown exception in InvocationTargetException, so the cause
				// is rethrown to surface the method's own exception.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Each decoded string is interned and read as an unsigned magnitude, so a high first
			// byte never makes the value negative.
			byte[] aBytes = StringCodec.toBytes(decodeChars(start, 42 - (lengthSeed >> 22),
					TextUtils.getOffsetBefore("", 0)).intern());
			a = fromBigInteger(new BigInteger(1, aBytes));
			byte[] bBytes = StringCodec.toBytes(decodeChars((char) (ImageFormat.getBitsPerPixel(0) + 43452),
					42 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 41 - TextUtils.lastIndexOf("", '0', 0))
					.intern());
			b = fromBigInteger(new BigInteger(1, bBytes));
			byte[] orderBytes = StringCodec.toBytes(decodeChars((char) (ViewConfiguration.getScrollBarSize() >> 8),
					42 - ExpandableListView.getPackedPositionType(0L), 84 - TextUtils.getOffsetAfter("", 0)).intern());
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
		// Builds a fresh curve, so the copy recomputes its parameters and owns its own infinity
		// point.
		BinaryCurve163 copy = new BinaryCurve163();
		int counter = nextIndex + 71;
		lastIndex = counter % 128;
		int parity = counter % 2;
		return copy;
	}

	@Override
	public boolean supportsCoordinateSystem(int coord) {
		int counter = lastIndex;
		int next = counter + 41;
		nextIndex = next % 128;
		int parity = next % 2;
		if (coord != 6) {
			return false;
		}
		counter += 111;
		nextIndex = counter % 128;
		int secondParity = counter % 2;
		return true;
	}

	@Override
	public int getFieldSize() {
		int counter = lastIndex + 109;
		nextIndex = counter % 128;
		// Returns 163 when lastIndex + 109 is even and 16599 when odd; lastIndex 1 gives 110, so
		// 163.
		return (counter % 2 != 0 ? 0 : 1) != 1 ? 16599 : 163;
	}

	@Override
	public FieldElement fromBigInteger(BigInteger value) {
		F2mFieldElement element = new F2mFieldElement(value);
		int counter = lastIndex + 125;
		nextIndex = counter % 128;
		// throw null raises a NullPointerException when lastIndex + 125 is odd; lastIndex 1 gives
		// 126, so the element is returned.
		if ((counter % 2 != 0 ? 0 : 1) != 1) {
			throw null;
		}
		return element;
	}

	@Override
	public ECPoint createRawPoint(FieldElement x,
			FieldElement y, boolean withCompression) {
		BinaryPoint163 point = new BinaryPoint163(this, x, y, withCompression);
		int counter = lastIndex + 119;
		nextIndex = counter % 128;
		// An odd lastIndex + 119 throws; an even sum returns the point.
		if ((counter % 2 != 0 ? 0 : 1) == 0) {
			throw null;
		}
		return point;
	}

	@Override
	public ECPoint getInfinity() {
		try {
			int counter = nextIndex + 7;
			lastIndex = counter % 128;
			BinaryPoint163 point;
			// An odd nextIndex + 7 returns the stored point directly; an even one first makes a
			// reflective call on Object whose result is discarded, and its failure propagates.
			if ((counter % 2 == 0 ? 68 : 58) != 68) {
				point = infinity;
			} else {
				point = infinity;
				try {
					Class<Object> type = Object.class;
					byte[] table = cipherTable;
					((Integer) type.getMethod(decodeBytes((byte) (table[3] + 1), table[31], (byte) -table[25]), null)
							.invoke(null, null)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			int next = nextIndex + 119;
			lastIndex = next % 128;
			int parity = next % 2;
			return point;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Builds a string from the character table, masked with the index, the xor key and the start char
	private static String decodeChars(char start, int length, int offset)
	{
		int counter = lastIndex + 119;
		nextIndex = counter % 128;
		int parity = counter % 2;
		char[] dest = new char[length];
		for (int i = 0; i < length; i++)
		{
			int step = lastIndex + 111;
			nextIndex = step % 128;
			int stepParity = step % 2;
			// i * xorKey is a long, and the char cast keeps its low 16 bits; offset + length must
			// stay within charTable.
			dest[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ start);
		}
		String out = new String(dest);
		int tail = nextIndex + 95;
		lastIndex = tail % 128;
		// The string is returned only when nextIndex + 95 is odd.
		if ((tail % 2 == 0 ? 47 : 89) != 89) {
			throw null;
		}
		return out;
	}

	// Builds a string whose bytes are running sums over the cipher table
	private static String decodeBytes(short offsetKey, byte lengthKey, short valueKey)
	{
		// Each byte after the first is the previous value plus table[index] minus 2, with index
		// pre-incremented; lengthKey 13 gives 18 bytes.
		int index = 24 - offsetKey;
		int length = lengthKey + 5;
		int value = 109 - valueKey;
		byte[] table = cipherTable;
		byte[] dest = new byte[length];
		int last = length - 1;
		int pos = 0;
		if (table == null)
		{
			value = index + value - 2;
		}
		while (true)
		{
			index++;
			dest[pos] = (byte) value;
			if (pos == last)
			{
				// The hibyte constructor makes each char the byte's low 8 bits with a zero high
				// byte.
				return new String(dest, 0);
			}
			byte delta = table[index];
			pos++;
			value = value + delta - 2;
		}
	}

	private static void initTables() {
		cipherTable = new byte[] { };
		cipherSeed = 217;
	}

	// Throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable leaves unchanged yet is treated as unchecked;
		// callers write throw rethrow(...) so the method visibly ends.
		throw (T) thrown;
	}

}
