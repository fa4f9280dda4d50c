package util.ec.binary;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import util.sdk.core.cipher.CharCipher2;
import util.crypto.ec.curve.Curve;
import util.crypto.ec.curve.FieldElement;
import util.crypto.ec.curve.Point;
import util.codec.StringCodec;

public class BinaryFieldCurve extends Curve.Base {
	public static byte[] encodedTable = null;
	public static int sentinel = 0;

	private static int opCounter;
	private static int counter;
	private static char padLetter;
	private static char[] alphabet;

	protected ECPoint infinityPoint;

	static {
		BinaryFieldCurve.initTable();
		BinaryFieldCurve.opCounter = 0;
		BinaryFieldCurve.counter = 1;
		BinaryFieldCurve.padLetter = '\u0004';
		BinaryFieldCurve.alphabet = new char[]{};
	}

	public BinaryFieldCurve() {
		super(113, 9, 0, 0);
		this.infinityPoint = new ECPoint(this, null, null);
		try {
			final byte[] aBytes = StringCodec.toBytes(decodeString(30 - (ViewConfiguration.getJumpTapTimeout() >> 16),
					(byte)(AndroidCharacter.getEastAsianWidth('0') + 77), "").intern());
			this.a = this.fromBigInteger(new BigInteger(1, aBytes));

			final int intValue;
			try {
				intValue = (int)Class.forName(decryptName((byte)24, encodedTable[46], encodedTable[2]))
						.getMethod(decryptName(encodedTable[2], encodedTable[36], encodedTable[16]), int.class)
						.invoke(null, 0);
			}
			catch (Throwable cause) {
				// Reflection wraps the real failure; rethrow the original one
				final Throwable t = cause.getCause();
				if (t != null) {
					cause = t;
				}
				throw cause;
			}

			final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			final byte[] bBytes = StringCodec.toBytes(decodeString((intValue + 20 >> 6) + 30,
					(byte)(7 - Long.signum(globalActionKeyTimeout)), "").intern());
			this.b = this.fromBigInteger(new BigInteger(1, bBytes));

			final int intValue2;
			try {
				intValue2 = (int)Class.forName(decryptName((byte)24, encodedTable[46], encodedTable[2]))
						.getMethod(decryptName((byte)(encodedTable[6] + 1), encodedTable[2], encodedTable[36]), (Class<?>[]) null)
						.invoke(null, (Object[]) null);
			}
			catch (Throwable cause2) {
				final Throwable t2 = cause2.getCause();
				if (t2 != null) {
					cause2 = t2;
				}
				throw cause2;
			}

			final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
			final byte[] order = StringCodec.toBytes(decodeString((intValue2 >> 22) + 30,
					(byte)(123 - Long.compare(currentThreadTimeMillis, -1L)), "").intern());
			this.order = new BigInteger(1, order);
			this.cofactor = BigInteger.valueOf(2L);
			this.coordinateSystem = 6;
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Curve copy() {
		final BinaryFieldCurve binaryFieldCurve = new BinaryFieldCurve();
		final int n = BinaryFieldCurve.counter + 3;
		BinaryFieldCurve.opCounter = n % 128;
		if (n % 2 != 0) {
			throw null;
		}
		return binaryFieldCurve;
	}

	@Override
	public boolean isSupported(final int n) {
		try {
			final int state = BinaryFieldCurve.counter + 19;
			BinaryFieldCurve.opCounter = state % 128;
			if (state % 2 != 0) {
				try {
					((Integer)Object.class.getMethod(decryptName(BinaryFieldCurve.encodedTable[47], BinaryFieldCurve.encodedTable[31], BinaryFieldCurve.encodedTable[47]), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				}
				catch (Throwable cause) {
					final Throwable t = cause.getCause();
					if (t != null) {
						cause = t;
					}
					throw cause;
				}
				if (n == 6) {
					return true;
				}
			}
			else if (n == 6) {
				return true;
			}
			final int state2 = BinaryFieldCurve.counter + 27;
			BinaryFieldCurve.opCounter = state2 % 128;
			if (state2 % 2 != 0) {
				try {
					((Integer)Object.class.getMethod(decryptName(BinaryFieldCurve.encodedTable[47], BinaryFieldCurve.encodedTable[31], BinaryFieldCurve.encodedTable[47]), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
					return false;
				}
				catch (Throwable cause2) {
					final Throwable t2 = cause2.getCause();
					if (t2 != null) {
						cause2 = t2;
					}
					throw cause2;
				}
			}
			return false;
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int getM() {
		try {
			int state = BinaryFieldCurve.counter;
			final int first = state + 95;
			BinaryFieldCurve.opCounter = first % 128;
			int n;
			if (first % 2 == 0) {
				n = 113;
			}
			else {
				n = 57;
			}
			state += 95;
			BinaryFieldCurve.opCounter = state % 128;
			if (state % 2 != 0) {
				try {
					((Integer)Object.class.getMethod(decryptName(BinaryFieldCurve.encodedTable[47], BinaryFieldCurve.encodedTable[31], BinaryFieldCurve.encodedTable[47]), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
					return n;
				}
				catch (Throwable cause) {
					final Throwable t = cause.getCause();
					if (t != null) {
						cause = t;
					}
					throw cause;
				}
			}
			return n;
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public FieldElement fromBigInteger(final BigInteger bigInteger) {
		final BigFieldElement bigFieldElement = new BigFieldElement(bigInteger);
		final int n = BinaryFieldCurve.counter + 23;
		BinaryFieldCurve.opCounter = n % 128;
		if (n % 2 == 0) {
			return bigFieldElement;
		}
		final int n2 = 55 / 0;
		return bigFieldElement;
	}

	@Override
	public Point createPoint(final FieldElement fieldElement, final FieldElement fieldElement2, final boolean b) {
		final ECPoint ecPoint = new ECPoint(this, fieldElement, fieldElement2, b);
		BinaryFieldCurve.opCounter = (BinaryFieldCurve.counter + 65) % 128;
		return ecPoint;
	}

	@Override
	public Point getInfinity() {
		BinaryFieldCurve.opCounter = (BinaryFieldCurve.counter + 45) % 128;
		final ECPoint infinityPoint = this.infinityPoint;
		BinaryFieldCurve.counter = (BinaryFieldCurve.opCounter + 95) % 128;
		return infinityPoint;
	}

	// Decodes character pairs through the key grid; equal pairs are only shifted
	private static String decodeString(int n, final byte b, final String s) {
		int state = BinaryFieldCurve.counter;
		BinaryFieldCurve.opCounter = (state + 19) % 128;
		char[] array = null;
		if (s != null) {
			state += 41;
			BinaryFieldCurve.opCounter = state % 128;
			array = s.toCharArray();
		}
		final char[] alphabet = BinaryFieldCurve.alphabet;
		final char padLetter = BinaryFieldCurve.padLetter;
		final char[] array2 = new char[n];
		if (n % 2 != 0) {
			n--;
			array2[n] = (char)(array[n] - b);
		}
		if (n > 1) {
			for (int i = 0; i < n; i += 2) {
				final char first = array[i];
				final char second = array[i + 1];
				if (first != second) {
					final int row = CharCipher2.row(first, padLetter);
					final int column = CharCipher2.column(first, padLetter);
					final int row2 = CharCipher2.row(second, padLetter);
					final int column2 = CharCipher2.column(second, padLetter);
					if (column == column2) {
						BinaryFieldCurve.opCounter = (BinaryFieldCurve.counter + 113) % 128;
						final int previous = CharCipher2.previous(row, padLetter);
						final int previous2 = CharCipher2.previous(row2, padLetter);
						final int cellIndex = CharCipher2.cellIndex(previous, column, padLetter);
						final int cellIndex2 = CharCipher2.cellIndex(previous2, column2, padLetter);
						array2[i] = alphabet[cellIndex];
						array2[i + 1] = alphabet[cellIndex2];
					}
					else if (row == row2) {
						final int previous3 = CharCipher2.previous(column, padLetter);
						final int previous4 = CharCipher2.previous(column2, padLetter);
						final int cellIndex3 = CharCipher2.cellIndex(row, previous3, padLetter);
						final int cellIndex4 = CharCipher2.cellIndex(row2, previous4, padLetter);
						array2[i] = alphabet[cellIndex3];
						array2[i + 1] = alphabet[cellIndex4];
					}
					else {
						final int cellIndex5 = CharCipher2.cellIndex(row, column2, padLetter);
						final int cellIndex6 = CharCipher2.cellIndex(row2, column, padLetter);
						array2[i] = alphabet[cellIndex5];
						array2[i + 1] = alphabet[cellIndex6];
					}
				}
				else {
					BinaryFieldCurve.opCounter = (BinaryFieldCurve.counter + 111) % 128;
					array2[i] = (char)(first - b);
					array2[i + 1] = (char)(second - b);
				}
			}
		}
		return new String(array2);
	}

	// Rebuilds a name from running byte deltas in the encoded table
	private static String decryptName(final short n, final int n2, final short n3) {
		final byte[] table = BinaryFieldCurve.encodedTable;
		int index = 31 - n;
		final int length = n2 + 5;
		int n4 = n3 + 97;
		final byte[] array = new byte[length];
		final int last = length - 1;
		if (table == null) {
			n4 = last + index - 2;
		}
		int i = 0;
		while (true) {
			index++;
			array[i] = (byte)n4;
			if (i == last) {
				return new String(array, 0);
			}
			final byte delta = table[index];
			i++;
			n4 = n4 + delta - 2;
		}
	}

	private static void initTable() {
		BinaryFieldCurve.encodedTable = new byte[]{};
		BinaryFieldCurve.sentinel = 134;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
