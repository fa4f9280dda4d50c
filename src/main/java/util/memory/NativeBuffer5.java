/*
 * Holds native memory in two groups of JNA Memory blocks and passes them to a native binding.
 * allocate fills the first group: an int area with spare bytes, a one-long block holding a pointer
 * into that area at pointerOffset, and a third block holding a value derived from the second
 * block's address. readValue needs that third block. It builds the same three-block chain in the
 * fourth to sixth fields, calls the native binding with the sixth and third blocks, then reads
 * back one int. close releases both groups, and finalize calls close. Static counters and offsets
 * are shared by every instance.
 */
package util.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import util.core.natives.codec.CharMixer2;

public class NativeBuffer5 {
	/**
	 * Two static counters shared by all instances. Most methods move one of them and store the
	 * result modulo 128 in the other.
	 */
	private static int flowState = 1;
	private static int state;
	/**
	 * Records the count last passed to allocate.
	 */
	private int capacity = 0;
	/**
	 * Pointer chain built by allocate: the int area, then the pointer into it, then the derived
	 * long. releaseBlocks disposes these three.
	 */
	private Block firstBlock = null;
	private Block secondBlock = null;
	private Block thirdBlock = null;
	/**
	 * Pointer chain built by readValue, with the same shape as the first three. disposeAll
	 * disposes these three.
	 */
	private Block fourthBlock = null;
	private Block fifthBlock = null;
	private Block sixthBlock = null;
	/**
	 * Keys for CharMixer2.mix in decodeString. initKeys sets them at class load, before any string
	 * is decoded.
	 */
	private static char keyD;
	private static char keyC;
	private static char keyA;
	private static char keyB;
	public static String text;
	/**
	 * Set once in the static initializer. elementSize and countSize are spare bytes added to block
	 * sizes; pointerOffset and valueOffset are byte offsets into the first and fourth blocks.
	 */
	private static int elementSize;
	private static int pointerOffset;
	private static int countSize;
	private static int valueOffset;

	@Override
	protected void finalize() {
		int current = flowState;
		int masked = current & 0x1B;
		// Since (a ^ b) | (a & b) equals a | b, and (a & b) + (a | b) equals a + b, this is
		// current + 27. For example, 1 gives 28.
		int next = masked + (current ^ 0x1B | masked);
		state = next % 128;
		// Releases both groups when the collector reclaims the object. A close that already ran
		// has nulled the fields, so nothing is disposed a second time.
		close();
		current = flowState;
		next = (current ^ 33) + ((current & 33) << 1);
		state = next % 128;
	}

	protected void releaseBlocks() {
		int current = flowState;
		// Equals current + 115 by the (a & b) + (a | b) identity.
		int next = (current & 115) + (current | 115);
		int reduced = next % 128;
		state = reduced;
		boolean release;
		if ((next % 2 != 0 ? 10 : 55) != 55) {
			Block block = firstBlock;
			int trap = 96 / 0;
			release = block != null;
		} else {
			release = firstBlock != null;
		}
		if (release) {
			int masked = reduced & 105;
			next = masked - ~(reduced ^ 105 | masked) - 1;
			flowState = next % 128;
			try {
				firstBlock.dispose();
			}
			finally {
				firstBlock = null;
			}
			current = state;
			masked = current & 97;
			int rest = current ^ 97 | masked;
			next = ((masked | rest) << 1) - (rest ^ masked);
			flowState = next % 128;
		}

		// Each block is read into a local and null-checked, so a block that was never allocated is
		// skipped.
		Block second = secondBlock;
		if (second != null) {
			next = state + 80 - 1;
			flowState = next % 128;
			try {
				second.dispose();
			}
			finally {
				secondBlock = null;
			}
			current = state;
			int sum = (current & 52) + (current | 52);
			next = ((sum | -1) << 1) - ~sum;
			flowState = next % 128;
		}

		Block third = thirdBlock;
		if (third != null) {
			current = state;
			int masked = current & 55;
			next = masked + (current ^ 55 | masked);
			flowState = next % 128;
			try {
				third.dispose();
			}
			finally {
				thirdBlock = null;
			}
			if (next % 2 == 0) {
				int trap = 88 / 0;
			}
		}
		current = state;
		int finalMasked = current & 95;
		next = finalMasked + (current ^ 95 | finalMasked);
		flowState = next % 128;
	}

	private Block createBlock(long nativeValue) {
		try {
			// The block is one native long wide: 8 bytes on a 64-bit JVM.
			int nativeSize = Native.getNativeSize(Long.TYPE);
			Block block = new Block(nativeSize * 1);
			// The stored long is the caller's value XORed with a fixed constant, not the raw
			// value.
			long mixedValue = nativeValue ^ 0x5E7D409CL;

			try {
				Method method = Block.class.getMethod("setLong",
						new Class[] { Long.TYPE, Long.TYPE });
				Object[] objArray = new Object[] { Long.valueOf(0), Long.valueOf(mixedValue) };
				method.invoke(block, objArray);
			}
			catch (Throwable e) {
				// Reflection wraps failures from the invoked method. The cause is rethrown instead
				// of the wrapper so callers see the method's own exception.
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			int current = flowState;
			int next = (current & 25) + (current | 25);
			state = next % 128;
			return block;
		}
		catch (Throwable undeclared) {
			// Passes any checked exception on without declaring it.
			throw rethrow(undeclared);
		}
	}

	// Decodes two chars at a time; the first decoded char holds the length.
	private static String decodeString(String encoded) {
		// Null input leaves chars null, so chars.length throws NullPointerException.
		char[] chars = null;
		if (encoded != null) {
			chars = encoded.toCharArray();
			int next = flowState + 81;
			state = next % 128;
		}
		char[] decoded = new char[chars.length];
		char[] pair = new char[2];
		int index = 0;
		// The input length must be even, since each step also reads chars[index + 1]. An odd
		// length throws ArrayIndexOutOfBoundsException.
		while (index < chars.length) {
			pair[0] = chars[index];
			int nextIndex = index + 1;
			pair[1] = chars[nextIndex];
			// The decoded pair is read back from the same array handed to mix.
			CharMixer2.mix(pair, keyD, keyA, keyC, keyB);
			decoded[index] = pair[0];
			decoded[nextIndex] = pair[1];
			index += 2;
			int next = flowState + 95;
			state = next % 128;
		}

		char length = decoded[0];
		// Returns the length chars after the first. For example, a decoded array {3, 'a', 'b',
		// 'c', 'x', 'y'} yields "abc". A length larger than the decoded tail makes the String
		// constructor throw.
		String result = new String(decoded, 1, length);
		int next = flowState + 19;
		state = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return result;
	}

	public void allocate(int count) {
		try {
			int next = state + 21;
			flowState = next % 128;
			if ((next % 2 == 0 ? 59 : 26) == 59) {
				capacity = count;
				((NativeBuffer5) null).baseHashCode();
				throw null;
			}

			// Any earlier blocks are disposed before new ones are created, so calling this again
			// replaces the whole first group.
			capacity = count;
			Block oldFirst = firstBlock;
			if (oldFirst != null) {
				try {
					oldFirst.dispose();
				}
				finally {
					firstBlock = null;
				}
				int current = flowState;
				next = (current ^ 74) + ((current & 74) << 1) - 1;
				state = next % 128;
			}
			// An int is 4 bytes in native code, so count 10 gives 40 here. A very large count
			// overflows int.
			int size = Native.getNativeSize(Integer.TYPE) * count;
			int extra = elementSize;
			// Equals size + elementSize. For count 10 that is 40 + 147 = 187 bytes. JNA's Memory
			// rejects a size that is not positive.
			firstBlock = new Block((size & extra) + (extra | size));

			Block oldSecond = secondBlock;
			if (oldSecond != null) {
				int current = flowState;
				int diff = current ^ 25;
				int doubled = (current & 25 | diff) << 1;
				int negated = -diff;
				next = (doubled & negated) + (doubled | negated);
				state = next % 128;
				try {
					oldSecond.dispose();
				}
				finally {
					secondBlock = null;
				}
				current = flowState;
				int sum = ((current | 92) << 1) - (current ^ 92);
				next = ((sum | -1) << 1) - ~sum;
				state = next % 128;
			}

			// The second block gets one native long slot, which receives the pointer built below.
			Block pointerBlock = secondBlock = new Block(Native.getNativeSize(Long.TYPE) * 1);
			Block _block = firstBlock;
			long _address;

			try {
				Method method = Class.forName("").getMethod("nativeValue", Class.forName(""));
				Object[] objArray = new Object[] { _block };
				// A static nativeValue method, looked up reflectively, returns the first block's
				// native address.
				_address = ((Long) method.invoke(null, objArray)).longValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			// The pointer targets pointerOffset bytes into the first block. writeInts and readAt
			// use that same byte offset.
			long pointerAddress = _address + pointerOffset;
			Object nativePointer;

			try {
				Constructor<?> constructor = Class.forName("").getDeclaredConstructor(Long.TYPE);
				Object[] objArray = new Object[] { pointerAddress };
				nativePointer = constructor.newInstance(objArray);
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}

			try {
				Method method = Block.class.getMethod("setPointer",
						new Class[] { Long.TYPE, Class.forName("") });
				Object[] objArray = new Object[] { Long.valueOf(0), nativePointer };
				// Stores the pointer object at offset 0 of the second block.
				method.invoke(pointerBlock, objArray);
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}

			Block oldThird = thirdBlock;
			if (oldThird != null) {
				int current = state;
				int masked = current & 29;
				next = masked + (current ^ 29 | masked);
				flowState = next % 128;
				try {
					oldThird.dispose();
				}
				finally {
					thirdBlock = null;
				}
				current = state;
				next = (current ^ 100) + ((current & 100) << 1) - 1;
				flowState = next % 128;
			}
			Block _block3 = secondBlock;
			long _address2;

			try {
				Method method = Class.forName("").getMethod("nativeValue", Class.forName(""));
				Object[] objArray = new Object[] { _block3 };
				_address2 = ((Long) method.invoke(null, objArray)).longValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			// The third block holds the second block's address, transformed by createBlock.
			// readValue checks this field to tell whether allocate has run.
			thirdBlock = createBlock(_address2);
			int last = state;
			int lastMasked = last & 47;
			int lastRest = last ^ 47 | lastMasked;
			next = (lastMasked & lastRest) + (lastRest | lastMasked);
			flowState = next % 128;
			if ((next % 2 == 0 ? 1 : 0) == 1) {
				throw null;
			}
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Fails with IOException until allocate or writeInts has created the first block.
	 */
	public int readAt(int idx) throws IOException {
		try {
			int current = flowState;
			int masked = current & 63;
			int next = masked - ~-(-(current ^ 63 | masked)) - 1;
			state = next % 128;
			boolean missing;
			if ((next % 2 != 0 ? 0 : 1) != 1) {
				Block block = firstBlock;
				int trap = 51 / 0;
				missing = block == null;
			} else {
				missing = firstBlock == null;
			}
			if (missing) {
				throw new IOException(decodeString("").intern());
			}

			Block _block = firstBlock;
			int shift = -(-pointerOffset);
			int diff = idx ^ shift;
			int carry = -(-((idx & shift) << 1));
			// The sum diff + carry equals idx + pointerOffset. So idx is a byte offset past the
			// data start: idx 0 gives 98 and reads the first int, while idx 4 gives 102 and reads
			// the second.
			long _offset = (diff ^ carry) + ((carry & diff) << 1);
			int _result;

			try {
				// Memory.getInt bounds-checks against the block size, so an idx that reaches past
				// the block throws instead of reading outside it.
				Method method = Block.class.getMethod("getInt", new Class[] { Long.TYPE });
				Object[] objArray = new Object[] { Long.valueOf(_offset) };
				_result = ((Integer) method.invoke(_block, objArray)).intValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			current = state;
			int common = current & 45;
			int rest = (current | 45) & ~common;
			int doubled = common << 1;
			next = ((rest | doubled) << 1) - (rest ^ doubled);
			flowState = next % 128;
			if ((next % 2 == 0 ? 47 : 10) == 47) {
				((NativeBuffer5) null).baseHashCode();
				throw null;
			}
			return _result;
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void writeInts(int[] values) throws IOException {
		try {
			// Both branches below do the same work. They reallocate to values.length ints and copy
			// the whole array to byte offset pointerOffset. A null array throws at values.length.
			int current = state;
			int masked = current & 55;
			int next = masked + (current ^ 55 | masked);
			flowState = next % 128;
			if ((next % 2 == 0 ? 0 : 1) != 0) {
				allocate(values.length);
				Block _block = firstBlock;
				int offset = pointerOffset;
				int adjusted = 0 - ~-(~offset & ~0 | offset & 0) - 1;
				// adjusted works out to pointerOffset + 1, and this line subtracts 1 again, so the
				// copy starts at pointerOffset (98).
				long _startOffset = ((adjusted | -1) << 1) - ~adjusted;
				int _pos = 0;
				int _length = values.length;

				try {
					Method method = Block.class.getMethod("write",
							new Class[] { Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE });
					Object[] objArray = new Object[] { Long.valueOf(_startOffset), values, Integer.valueOf(_pos),
							Integer.valueOf(_length) };
					method.invoke(_block, objArray);
				}
				catch (Throwable e) {
					Throwable thr;
					if ((thr = e.getCause()) != null) {
						throw thr;
					}
					throw e;
				}
			} else {
				allocate(values.length);
				Block _block = firstBlock;
				int offset = -(-pointerOffset);
				// Equals 2 * offset - offset, that is pointerOffset, the same start offset as the
				// other branch.
				long _startOffset = ((offset | 0) << 1) - (offset & ~0 | ~offset & 0);
				int _pos = 0;
				int _length = values.length;

				try {
					Method method = Block.class.getMethod("write",
							new Class[] { Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE });
					Object[] objArray = new Object[] { Long.valueOf(_startOffset), values, Integer.valueOf(_pos),
							Integer.valueOf(_length) };
					// The copy always fits. The block holds 4n + 147 bytes, and the copy ends at
					// 98 + 4n.
					method.invoke(_block, objArray);
				}
				catch (Throwable e) {
					Throwable thr;
					if ((thr = e.getCause()) != null) {
						throw thr;
					}
					throw e;
				}
			}
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	protected void disposeAll() {
		int current = state;
		int diff = current ^ 11;
		int carry = -(-((current & 11) << 1));
		// Equals current + 11, since diff + carry adds the two operands.
		int next = (diff & carry) + (carry | diff);
		int reduced = next % 128;
		flowState = reduced;
		if ((next % 2 == 0 ? 92 : 3) == 92) {
			throw null;
		}

		// Disposes the fourth to sixth blocks in order, clearing each field in finally like
		// releaseBlocks.
		Block fourth = fourthBlock;
		if (fourth != null) {
			int masked = reduced & 1;
			int doubled = (reduced ^ 1 | masked) << 1;
			int negated = -((reduced | 1) & ~masked);
			next = ((doubled | negated) << 1) - (negated ^ doubled);
			state = next % 128;
			try {
				fourth.dispose();
			}
			finally {
				fourthBlock = null;
			}
			if (next % 2 != 0) {
				throw null;
			}
		}

		Block fifth = fifthBlock;
		if (fifth != null) {
			current = flowState;
			next = (current & 105) + (current | 105);
			state = next % 128;
			try {
				fifth.dispose();
			}
			finally {
				fifthBlock = null;
			}
			current = flowState;
			int masked = current & 23;
			int combined = -(-(current | 23));
			next = (masked & combined) + (combined | masked);
			state = next % 128;
		}

		Block sixth = sixthBlock;
		if (sixth != null) {
			current = state;
			int sum = (current ^ 34) + ((current & 34) << 1);
			next = ((sum | -1) << 1) - ~sum;
			flowState = next % 128;
			try {
				sixth.dispose();
			}
			finally {
				sixthBlock = null;
			}
			current = flowState;
			int masked = current & 83;
			next = masked + (current ^ 83 | masked);
			state = next % 128;
		}
		current = flowState;
		next = ((current | 53) << 1) - (current ^ 53);
		state = next % 128;
		if ((next % 2 == 0 ? 32 : 14) != 32) {
			((NativeBuffer5) null).baseHashCode();
			throw null;
		}
	}

	private Block wrapValue(long nativeValue) {
		try {
			int nativeSize = Native.getNativeSize(Long.TYPE);
			Block block = new Block(nativeSize * 1);
			// Same as createBlock except for the XOR constant. readValue uses it to fill the sixth
			// block.
			long mixedValue = nativeValue ^ 0xBDC00D2L;

			try {
				Method method = Block.class.getMethod("setLong",
						new Class[] { Long.TYPE, Long.TYPE });
				Object[] objArray = new Object[] { Long.valueOf(0), Long.valueOf(mixedValue) };
				method.invoke(block, objArray);
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			int current = flowState;
			int next = (current ^ 29) - ~-(-((current & 29) << 1)) - 1;
			state = next % 128;
			if ((next % 2 != 0 ? 0 : 1) != 0) {
				return block;
			}
			int trap = 29 / 0;
			return block;
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public int readValue() throws IOException {
		try {
			int current = state;
			int next = (current ^ 101) + ((current & 101) << 1);
			flowState = next % 128;
			// Needs the third block, so allocate or writeInts must run first. Otherwise this
			// throws IOException with a decoded message.
			if (thirdBlock == null) {
				throw new IOException(decodeString("").intern());
			}
			next = current + 72 - 1;
			flowState = next % 128;
			// The first operand is current ^ 17, so the total is current + 17. It overwrites the
			// value written just above.
			next = (current & ~17 | ~current & 17) + ((current & 17) << 1);
			flowState = next % 128;

			// Each call replaces the whole second group, disposing blocks left by an earlier call.
			Block oldFourth = fourthBlock;
			if (oldFourth != null) {
				int diff = current ^ 89;
				int carry = -(-((current & 89) << 1));
				next = (diff & carry) + (carry | diff);
				flowState = next % 128;
				try {
					oldFourth.dispose();
				}
				finally {
					fourthBlock = null;
				}
				if (next % 2 == 0) {
					((NativeBuffer5) null).baseHashCode();
					throw null;
				}
			}
			int size = Native.getNativeSize(Integer.TYPE) * 1;
			int extra = countSize;
			// 4 + countSize = 119 bytes. The int read at valueOffset (74) sits at bytes 74 to 77,
			// inside the block.
			fourthBlock = new Block((size & extra) + (size | extra));

			Block oldFifth = fifthBlock;
			if (oldFifth != null) {
				int base = state;
				int sum = ((base | 28) << 1) - (base ^ 28);
				next = ~sum + ((sum & ~0) << 1);
				flowState = next % 128;
				try {
					oldFifth.dispose();
				}
				finally {
					fifthBlock = null;
				}
				if (next % 2 == 0) {
					int trap = 98 / 0;
				}
			}

			Block pointerBlock = fifthBlock = new Block(Native.getNativeSize(Long.TYPE) * 1);
			Block _block = fourthBlock;
			long _address;

			try {
				Method method = Class.forName("").getMethod("nativeValue", Class.forName(""));
				Object[] objArray = new Object[] { _block };
				_address = ((Long) method.invoke(null, objArray)).longValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			// The fifth block's pointer targets valueOffset bytes into the fourth block, the place
			// the final read uses.
			long pointerAddress = _address + valueOffset;
			Object nativePointer;

			try {
				Constructor<?> constructor = Class.forName("").getDeclaredConstructor(Long.TYPE);
				Object[] objArray = new Object[] { pointerAddress };
				nativePointer = constructor.newInstance(objArray);
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}

			try {
				Method method = Block.class.getMethod("setPointer",
						new Class[] { Long.TYPE, Class.forName("") });
				Object[] objArray = new Object[] { Long.valueOf(0), nativePointer };
				method.invoke(pointerBlock, objArray);
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}

			Block oldSixth = sixthBlock;
			if (oldSixth != null) {
				int base = flowState;
				int diff = base ^ 19;
				next = ((base & 19 | diff) << 1) - ~-diff - 1;
				state = next % 128;
				try {
					oldSixth.dispose();
				}
				finally {
					sixthBlock = null;
				}
				if (next % 2 != 0) {
					throw null;
				}
			}
			Block _block3 = fifthBlock;
			long _address2;

			try {
				Method method = Class.forName("").getMethod("nativeValue", Class.forName(""));
				Object[] objArray = new Object[] { _block3 };
				_address2 = ((Long) method.invoke(null, objArray)).longValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			sixthBlock = wrapValue(_address2);
			// The native call receives the newly wrapped sixth block and the third block from
			// allocate, which links the two chains.
			IdpSharedBinding2d.INSTANCE._DfQnnyFarJz1BQ972nMDVf(sixthBlock, thirdBlock);
			Block _block4 = fourthBlock;
			long _startOffset = valueOffset;
			int _value;

			// The int is read from the fourth block only after the native call returns, so the
			// result is whatever is at valueOffset by then.
			try {
				Method method = Block.class.getMethod("getInt", new Class[] { Long.TYPE });
				Object[] objArray = new Object[] { Long.valueOf(_startOffset) };
				_value = ((Integer) method.invoke(_block4, objArray)).intValue();
			}
			catch (Throwable e) {
				Throwable thr;
				if ((thr = e.getCause()) != null) {
					throw thr;
				}
				throw e;
			}
			int sum = flowState + 118;
			next = ~sum + ((sum & ~0) << 1);
			state = next % 128;
			if ((next % 2 != 0 ? 1 : 0) != 1) {
				return _value;
			}
			int trap = 57 / 0;
			return _value;
		}
		catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Releases the first group before the second. Each release method null-checks its fields, so
	 * repeated calls dispose nothing twice.
	 */
	public void close() {
		int current = flowState;
		int combined = current | 119;
		int doubled = combined << 1;
		int negated = -(~(current & 119) & combined);
		int next = (doubled & negated) + (negated | doubled);
		state = next % 128;
		int check = next % 2 != 0 ? 78 : 81;
		releaseBlocks();
		disposeAll();
		if (check != 81) {
			((NativeBuffer5) null).baseHashCode();
			throw null;
		}
	}

	/**
	 * Must run before the first decodeString call, because decoding reads these keys.
	 */
	static void initKeys() {
		keyD = '!';
		keyC = '\u9a68';
		keyB = '\u9e0f';
		keyA = '\u072d';
	}

	static {
		// Runs first because decodeString, called next, depends on the keys.
		initKeys();
		text = new String(
				decodeString("").intern());
		elementSize = 147;
		pointerOffset = 98;
		countSize = 115;
		valueOffset = 74;
		int current = state;
		int next = (current & 117) + (current | 117);
		flowState = next % 128;
		if (next % 2 == 0) {
			((NativeBuffer5) null).baseHashCode();
			throw null;
		}
	}

	// Throws any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Inner class, so each block belongs to an enclosing NativeBuffer5. Memory allocates native
	 * storage of the given byte size.
	 */
	class Block extends Memory {
		private static int seq = 1;
		/**
		 * Counters separate from the outer class's flowState and state.
		 */
		private static int state;

		public Block(long nativeSize) {
			super(nativeSize);
		}

		@Override
		public void dispose() {
			int next = seq + 51;
			state = next % 128;
			int check = next % 2 != 0 ? 8 : 0;
			// Memory.dispose frees the native allocation.
			super.dispose();
			if (check != 0) {
				throw null;
			}
			int current = state;
			int combined = current | 53;
			int doubled = combined << 1;
			int negated = -(~(current & 53) & combined);
			int result = (doubled ^ negated) + ((negated & doubled) << 1);
			seq = result % 128;
			if ((result % 2 == 0 ? 7 : 52) == 7) {
				throw null;
			}
		}
	}

	/**
	 * Returns Object's identity hash code, bypassing any override.
	 */
	private int baseHashCode() {
		return super.hashCode();
	}
}
