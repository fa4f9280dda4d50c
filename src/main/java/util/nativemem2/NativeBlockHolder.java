package util.nativemem2;

import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.lang.reflect.Method;

import util.sdk.core.cipher.CharCipher2;

public class NativeBlockHolder {

	/** Obfuscation counter, advanced on most calls. */
	private static int scratchState;
	/** Obfuscation counter, advanced on most calls. */
	private static int scratchIndex;
	static {
		scratchIndex = 1;
		initTables();

		label = new String(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 0x22,
				(byte) (View.MeasureSpec.getSize(0) + 0x60), "").intern());

		blockSize = 125;
		pointerOffset = 70;
		sizeBase = 107;
		otherOffset = 80;
		final int step = scratchState + 0x6d;
		scratchIndex = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
	}

	// region Inner Classes

	class NativeBlock extends Memory {
		private static int stateHigh;
		private static int stateLow = 1;

		public NativeBlock(final long size) {
			super(size);
		}

		@Override
		public void dispose() {
			int step = stateLow + 0x17;
			stateHigh = step % 128;
			super.dispose();

			step = stateLow + 0x23;
			stateHigh = step % 128;
			if (step % 2 != 0) {
				final int crash = 23 / 0;
			}
		}
	}

	// endregion

	// region Static Fields

	public static String label;
	private static int blockSize;
	private static int pointerOffset;
	private static char keyChar;
	private static int sizeBase;
	private static char[] alphabet;
	private static int otherOffset;

	// endregion

	// region Fields

	private int size = 0;
	private NativeBlock bufferA = null;
	private NativeBlock bufferB = null;
	private NativeBlock bufferC = null;
	private NativeBlock bufferD = null;
	private NativeBlock bufferE = null;
	private NativeBlock bufferF = null;

	// endregion

	// region Methods

	@Override
	protected void finalize() {
		final int step = scratchState + 89;
		scratchIndex = step % 128;
		final boolean even = step % 2 == 0;
		releaseAll();
		if (even) {
			((NativeBlockHolder) null).superHashCode();
			throw null;
		}
	}

	/** Releases buffers A, B and C. */
	protected void disposeGroupA() {
		int step = scratchState + 0x6d;
		scratchIndex = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		final NativeBlock first = bufferA;
		if (first != null) {
			try {
				first.dispose();
			} finally {
				bufferA = null;
			}
			step = scratchIndex + 0x47;
			scratchState = step % 128;
		}
		final NativeBlock second = bufferB;
		if (second != null) {
			step = scratchState + 0x5f;
			scratchIndex = step % 128;
			try {
				second.dispose();
			} finally {
				bufferB = null;
			}
			step = scratchState + 99;
			scratchIndex = step % 128;
		}
		final NativeBlock third = bufferC;
		if (third != null) {
			step = scratchIndex + 0x4f;
			scratchState = step % 128;
			final boolean odd = step % 2 != 0;
			try {
				third.dispose();
			} finally {
				bufferC = null;
			}
			if (odd) {
				throw null;
			}
			step = scratchIndex + 0x6f;
			scratchState = step % 128;
		}

		step = scratchState + 25;
		scratchIndex = step % 128;
	}

	/** Releases buffers D, E and F. */
	protected void disposeGroupB() {
		int step = scratchIndex + 0x1d;
		scratchState = step % 128;
		if (step % 2 != 0) {
			throw null;
		}

		final NativeBlock first = bufferD;
		if (first != null) {
			try {
				first.dispose();
			} finally {
				bufferD = null;
			}
			step = scratchIndex + 0x15;
			scratchState = step % 128;
		}
		final NativeBlock second = bufferE;
		if (second != null) {
			step = scratchState + 0x71;
			scratchIndex = step % 128;
			final boolean even = step % 2 == 0;
			try {
				second.dispose();
			} finally {
				bufferE = null;
			}
			if (even) {
				final int crash = 34 / 0;
			}
			step = scratchIndex + 71;
			scratchState = step % 128;
		}
		final NativeBlock third = bufferF;
		if (third != null) {
			step = scratchState + 49;
			scratchIndex = step % 128;
			try {
				third.dispose();
			} finally {
				bufferF = null;
			}
			step = scratchState + 0x17;
			scratchIndex = step % 128;
		}

		step = scratchIndex + 0x4d;
		scratchState = step % 128;
		if (step % 2 != 0) {
			((NativeBlockHolder) null).superHashCode();
			throw null;
		}
	}

	/** Allocates a block holding the given value XOR-masked. */
	private NativeBlock newBlockFromLong(final long value) {
		try {
			final NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
			final long delta = value ^ 0x3c900203L;
			try {
				final Method m = NativeBlock.class.getMethod("setLong", long.class, long.class);
				final Object[] args = new Object[2];
				args[1] = delta;
				args[0] = 0L;
				m.invoke(blk, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			final int step = scratchIndex + 101;
			scratchState = step % 128;
			return blk;
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Allocates buffer A for count bytes, buffer B holding a pointer into buffer A,
	 * and buffer C built from the address of buffer B.
	 */
	public void allocateBlocks(final int count) {
		try {
			final int start = scratchIndex;
			int step = start + 0x53;
			scratchState = step % 128;
			size = count;
			if (step % 2 != 0) {
				final int crash = 66 / 0;
			}
			if (bufferA != null) {
				step = start + 0x33;
				scratchState = step % 128;
				final boolean odd = step % 2 != 0;
				try {
					bufferA.dispose();
				} finally {
					bufferA = null;
				}
				if (odd) {
					throw null;
				}
				step = scratchState + 0x2f;
				scratchIndex = step % 128;
			}
			final int blockBytes = Native.getNativeSize(byte.class) * count;
			bufferA = new NativeBlock(blockBytes + blockSize);

			final NativeBlock pointerBlock = bufferB;
			if (pointerBlock != null) {
				step = scratchState + 0x39;
				scratchIndex = step % 128;
				final boolean even = step % 2 == 0;
				try {
					pointerBlock.dispose();
				} finally {
					bufferB = null;
				}
				if (even) {
					final int crash = 54 / 0;
				}
				step = scratchState + 0x49;
				scratchIndex = step % 128;
			}
			final NativeBlock target = bufferB = new NativeBlock(Native.getNativeSize(long.class) * 1);
			long dataAddress;
			try {
				final Object[] args = {bufferA};
				dataAddress = (Long) Class.forName("")
						.getMethod("nativeValue", Class.forName("")).invoke(null, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			Object ptrReg;
			try {
				final Object[] args = {dataAddress + pointerOffset};
				ptrReg = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			try {
				final Object[] args = new Object[2];
				args[1] = ptrReg;
				args[0] = 0L;
				NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}

			final NativeBlock maskedBlock = bufferC;
			if (maskedBlock != null) {
				step = scratchState + 0x4b;
				scratchIndex = step % 128;
				final boolean even = step % 2 == 0;
				try {
					maskedBlock.dispose();
				} finally {
					bufferC = null;
				}
				if (even) {
					((NativeBlockHolder) null).superHashCode();
					throw null;
				}
			}
			long pointerAddress;
			try {
				final Object[] args = {bufferB};
				pointerAddress = (Long) Class.forName("")
						.getMethod("nativeValue", Class.forName("")).invoke(null, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			bufferC = newBlockFromLong(pointerAddress);

			step = scratchState + 0x31;
			scratchIndex = step % 128;
			if (step % 2 == 0) {
				((NativeBlockHolder) null).superHashCode();
				throw null;
			}
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	/** Sets up the flag buffers, runs the native check and returns whether the flag byte is set. */
	public boolean checkFlag() throws IOException {
		try {
			final int start = scratchState;
			int step = start + 0x29;
			scratchIndex = step % 128;
			if (bufferC == null) {
				throw new IOException(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 0x32,
						(byte) (19 + AndroidCharacter.getMirror('0')), "").intern());
			}

			step = start + 0x6f;
			scratchIndex = step % 128;
			step = start + 0x39;
			scratchIndex = step % 128;

			final NativeBlock flagBlock = bufferD;
			if (flagBlock != null) {
				step = scratchIndex + 73;
				scratchState = step % 128;
				final boolean odd = step % 2 != 0;
				try {
					flagBlock.dispose();
				} finally {
					bufferD = null;
				}
				if (odd) {
					final int crash = 3 / 0;
				}
			}
			bufferD = new NativeBlock(Native.getNativeSize(byte.class) * 1 + sizeBase);

			final NativeBlock pointerBlock = bufferE;
			if (pointerBlock != null) {
				step = scratchState + 0x0f;
				scratchIndex = step % 128;
				final boolean even = step % 2 == 0;
				try {
					pointerBlock.dispose();
				} finally {
					bufferE = null;
				}
				if (even) {
					throw null;
				}
				step = scratchIndex + 0x73;
				scratchState = step % 128;
			}
			final NativeBlock target = bufferE = new NativeBlock(Native.getNativeSize(long.class) * 1);
			long flagAddress;
			try {
				final Object[] args = {bufferD};
				flagAddress = (Long) Class.forName("")
						.getMethod("nativeValue", Class.forName("")).invoke(null, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			Object ptrCmp;
			try {
				final Object[] args = {flagAddress + otherOffset};
				ptrCmp = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			try {
				final Object[] args = new Object[2];
				args[1] = ptrCmp;
				args[0] = 0L;
				NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}

			final NativeBlock scrambledBlock = bufferF;
			if (scrambledBlock != null) {
				step = scratchState + 9;
				scratchIndex = step % 128;
				final boolean even = step % 2 == 0;
				try {
					scrambledBlock.dispose();
				} finally {
					bufferF = null;
				}
				if (even) {
					throw null;
				}
			}
			long pointerAddress;
			try {
				final Object[] args = {bufferE};
				pointerAddress = (Long) Class.forName("")
						.getMethod("nativeValue", Class.forName("")).invoke(null, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
			bufferF = newBlockFromBytes(pointerAddress);
			BlockOps.INSTANCE.
					_EzJNCd7C4ztiu1uqd7G9zYv4TtwUtWFo4(bufferF, bufferC);

			final boolean result = bufferD.getByte(otherOffset) != 0;

			if (!result) {
				step = scratchState + 0x71;
				scratchIndex = step % 128;
				step = scratchIndex + 0x71;
				scratchState = step % 128;
			} else {
				step = scratchIndex + 0x43;
				scratchState = step % 128;
			}

			step = scratchState + 0x7b;
			scratchIndex = step % 128;
			if (step % 2 == 0) {
				((NativeBlockHolder) null).superHashCode();
				throw null;
			}
			return result;
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	/** Splits the value into bytes, XOR-scrambles them with a rolling key and stores the reassembled long. */
	private NativeBlock newBlockFromBytes(final long value) {
		try {
			final NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
			final byte[] srcBytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];

			int step = scratchState + 0x3f;
			scratchIndex = step % 128;
			for (int idx = 0; idx < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); idx++) {
				step = scratchState + 0x69;
				scratchIndex = step % 128;
				final int shift = idx * 8;
				srcBytes[idx] = (byte) ((0xFFL << shift & value) >> shift);
				step = scratchIndex + 3;
				scratchState = step % 128;
			}

			step = scratchIndex + 11;
			scratchState = step % 128;
			int keyStream = 363591534;
			for (int idx = 0; idx < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); idx++) {
				step = scratchState + 79;
				scratchIndex = step % 128;
				final byte original = srcBytes[idx];
				final int inverted = ~(original & 0xff);
				srcBytes[idx] = (byte) (original ^ (byte) (keyStream & 0xff));
				final int bits = Native.getNativeSize(int.class) * 8;
				final int left = keyStream << idx % bits;
				final int right = keyStream >>> bits - 1 - idx % bits;
				keyStream = (left | right) * inverted;
				step = scratchState + 71;
				scratchIndex = step % 128;
			}

			step = scratchState + 0x7d;
			scratchIndex = step % 128;
			long accum = 0L;
			int pos = 0;
			while (pos < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
				final int start = scratchIndex;
				step = start + 0x65;
				scratchState = step % 128;
				if (step % 2 != 0) {
					accum %= (long) (srcBytes[pos] | 0x3a27) >>> pos % 20;
					pos += 88;
				} else {
					accum |= (long) (srcBytes[pos] & 0xff) << pos * 8;
					pos += 1;
				}
				step = start + 0x3f;
				scratchState = step % 128;
			}
			try {
				final Method m = NativeBlock.class.getMethod("setLong", long.class, long.class);
				final Object[] args = new Object[2];
				args[1] = accum;
				args[0] = 0L;
				m.invoke(blk, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}

			step = scratchIndex + 7;
			scratchState = step % 128;
			return blk;
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	/** Initializes the cipher key and alphabet used by decodeString. */
	static void initTables() {
		keyChar = '\u0006';
		alphabet = new char[]{};
	}

	public void bindPointer(final Pointer p) {
		try {
			int step = scratchIndex + 0x21;
			scratchState = step % 128;
			allocateBlocks(Native.POINTER_SIZE);
			final NativeBlock target = bufferB;
			try {
				final Object[] args = new Object[2];
				args[1] = p;
				args[0] = 0L;
				NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, args);
			} catch (final Throwable e) {
				final Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}

			step = scratchIndex + 0x2b;
			scratchState = step % 128;
			if (step % 2 != 0) {
				throw null;
			}
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	/** Releases all native buffers. */
	public void releaseAll() {
		final int step = scratchIndex + 0x6f;
		scratchState = step % 128;
		final boolean odd = step % 2 != 0;
		disposeGroupA();
		disposeGroupB();

		if (odd) {
			final int divA = 4 / 0;
		}
	}

	/**
	 * Decodes a string with a digraph substitution over the alphabet table; an odd trailing char is only shifted.
	 */
	private static String decodeString(final int len, final byte offset, final String s) {
		final char[] enc = (s != null ? s.toCharArray() : null);
		int n = len;
		final char k = keyChar;
		final char[] out = new char[n];
		final int adjust = offset;
		final char[] tbl = alphabet;

		if (n % 2 != 0) {
			int step = scratchState + 3;
			scratchIndex = step % 128;
			n--;
			out[n] = (char) (enc[n] - adjust);
			step = scratchIndex + 59;
			scratchState = step % 128;
		}

		if (n > 1) {
			for (int first = 0; first < n; first += 2) {
				if (enc[first] == enc[first + 1]) {
					final int step = scratchIndex + 61;
					scratchState = step % 128;
					if (step % 2 != 0) {
						out[first] = (char) (enc[first] - adjust);
						out[first + 1] = (char) (enc[first + 1] >> adjust);
					} else {
						out[first] = (char) (enc[first] - adjust);
						out[first + 1] = (char) (enc[first + 1] - adjust);
					}
				} else {
					final int tb1 = CharCipher2.columnOf(enc[first], k);
					final int ta1 = CharCipher2.rowOf(enc[first], k);
					final int tb2 = CharCipher2.columnOf(enc[first + 1], k);
					final int ta2 = CharCipher2.rowOf(enc[first + 1], k);

					if (ta1 == ta2) {
						final int vb1 = CharCipher2.shift(tb1, k);
						final int vb2 = CharCipher2.shift(tb2, k);
						final int ia1 = CharCipher2.indexAt(vb1, ta1, k);
						final int ia2 = CharCipher2.indexAt(vb2, ta2, k);

						out[first] = tbl[ia1];
						out[first + 1] = tbl[ia2];
					} else if (tb1 == tb2) {
						final int step = scratchIndex + 23;
						scratchState = step % 128;

						final int vb1 = CharCipher2.shift(ta1, k);
						final int vb2 = CharCipher2.shift(ta2, k);
						final int ib1 = CharCipher2.indexAt(tb1, vb1, k);
						final int ib2 = CharCipher2.indexAt(tb2, vb2, k);

						out[first] = tbl[ib1];
						out[first + 1] = tbl[ib2];
					} else {
						final int ia1 = CharCipher2.indexAt(tb1, ta2, k);
						final int ia2 = CharCipher2.indexAt(tb2, ta1, k);

						out[first] = tbl[ia1];
						out[first + 1] = tbl[ia2];
					}
				}
			}
		}
		return new String(out);
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}

	// endregion

}
