/*
 * Hands a native library a chain of pointers and reads back an int that it leaves in native
 * memory. readValue allocates three JNA blocks in order. Primary is the result area. Secondary
 * holds the address of primary plus offset. Tertiary, built by allocateBuffer, holds the address
 * of secondary after byte-wise scrambling, and it is the block passed to the native call; the int
 * is then read from primary at offset. The blocks stay in instance fields until the next
 * readValue, release or finalization frees them. Static initialization fills the key tables and
 * decodes resolvedName through decodeName and decodeString.
 */
package util.memory;

import android.text.TextUtils;

import com.sun.jna.Memory;
import com.sun.jna.Native;

import java.io.IOException;

import util.sdk.internal.cipher.CharMixer;

public class NativeStateHolder {

    /**
     * One of three static keys XORed into each character that decodeString produces; set in
     * initStaticState.
     */
    private static int xorKeyA;
    /**
     * Long key XORed into decoded characters; after the cast to char only its low 16 bits affect
     * the result.
     */
    private static long xorKeyLong;
    public static int FLAG_NONE = 0;
    /**
     * Byte table whose running sum decodeName walks; initEncodedKey fills it before anything reads
     * it.
     */
    public static byte[] encodedKey = null;
    private static char xorKeyChar;
    // Pair of counters updated on every call; their parity drives opaque branches.
    private static int stateCounter;
    private static int sequenceState;
    /**
     * Result of the string decoded during static initialization, interned and then stored as a
     * separate String object.
     */
    public static String resolvedName;
    /**
     * Bytes added to the int size when readValue allocates primary; static initialization sets it
     * to 123.
     */
    private static int allocSize;
    /**
     * Byte offset inside primary: the pointer in secondary aims here, and readValue reads its
     * result from here.
     */
    private static int offset;
    /**
     * Result area, replaced on each readValue and freed by releaseBuffers.
     */
    private NativeBlock primary = null;
    /**
     * Holds one native pointer: the address of primary plus offset.
     */
    private NativeBlock secondary = null;
    /**
     * Holds the scrambled address of secondary built by allocateBuffer; this is the block handed
     * to the native library.
     */
    private NativeBlock tertiary = null;

    static {
        try {
            // Order matters: encodedKey and the XOR keys must be set before decodeName and
            // decodeString run below, and the counters are seeded to 0 and 1 for the later
            // arithmetic.
            initEncodedKey();
            stateCounter = 0;
            sequenceState = 1;
            initStaticState();
            int base = -TextUtils.indexOf("", '0', 0, 0);
            int masked = -1 - ~-(~base & ~0 | base & 0) - 1;
            int idMethod = ~masked + ((masked & ~0) << 1);
            int mapId;
            try {
                byte[] key = encodedKey;
                // The class name and the method name are each decoded from one byte derived from
                // entry 11 of encodedKey, and that byte is passed as all three decodeName
                // arguments.
                byte nameDecodeKey = (byte) (key[11] + 1);
                byte nameDecodeIndex = (byte) nameDecodeKey;
                Class<?> coreClass = Class.forName(decodeName(nameDecodeKey, nameDecodeIndex, (byte) nameDecodeIndex));
                byte methodDecodeKey = (byte) -key[11];
                byte methodDecodeIndex = (byte) methodDecodeKey;
                // Invokes the named public static no-argument method and unboxes its Integer
                // result; its bits from 22 upward become the seed char for decodeString.
                mapId = (Integer) coreClass.getMethod(decodeName(methodDecodeKey, methodDecodeIndex, (byte) methodDecodeIndex),
                        (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable error) {
                // Reflection wraps an exception thrown by the target in InvocationTargetException;
                // rethrowing the cause surfaces the original exception, and the same unwrapping
                // repeats at every reflective call below.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Decodes with a four-char key1, a twelve-char data string and a four-char key3; the
            // output array has one slot per data char, twelve here.
            String decoded = decodeString("\uf8a1\ua289\ue984\u7dba", idMethod,
                    "\uc35b\uc6b1\uc366\u7fb3\u54c0\ua9c5\u535d\u700b\u488d\uc45a\uc282\u57c0",
                    (char) (mapId >> 22),
                    "\u97da\ua3a7\ue82f\ub6ef").intern();
            resolvedName = new String(decoded);
            allocSize = 123;
            offset = 102;
            int seq = stateCounter;
            // Equals stateCounter + 0x6b; stateCounter is still 0 here, so the result is 107,
            // which is odd, and the even branch below is not taken.
            int next = (seq & ~0x6b | ~seq & 0x6b) - ~((seq & 0x6b) << 1) - 1;
            sequenceState = next % 128;
            if ((next % 2 == 0 ? 43 : 75) == 43) {
                int trap = 57 / 0;
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves static initialization through sneakyThrow
            // without needing a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /** Finalize this object, releasing buffers. */
    @Override
    protected void finalize() {
        int seq = stateCounter;
        // Equals stateCounter + 17. That value sets the marker, and then release frees every
        // native block.
        int next = (seq ^ 0x11) + ((seq & 0x11) << 1);
        sequenceState = next % 128;
        int marker = next % 2 == 0 ? 20 : 39;
        release();
        if (marker != 39) {
            int trap = 93 / 0;
        }
    }

    /** Disposes the three native blocks and clears the references. */
    protected void releaseBuffers() {
        int seq = sequenceState;
        // Equals sequenceState + 0x4f, stored modulo 128 in stateCounter.
        int next = ((seq | 0x4f) << 1) - (seq ^ 0x4f);
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        // Each block is disposed inside try/finally, so its field is cleared even if dispose
        // throws and no reference to freed memory remains; the order is primary, secondary,
        // tertiary.
        NativeBlock first = primary;
        if ((first != null ? 18 : 92) == 18) {
            try {
                first.dispose();
            } finally {
                primary = null;
            }
            int step = sequenceState + 91 - 1;
            // (step & ~0) + (step | -1) equals step - 1, so stateCounter becomes sequenceState +
            // 89 modulo 128.
            int mixed = (step & ~0) + (step | 0xffffffff);
            stateCounter = mixed % 128;
            int parity = mixed % 2;
        }
        NativeBlock second = secondary;
        if ((second != null ? 24 : 8) == 24) {
            int before = sequenceState;
            // Equals sequenceState + 0x23.
            int step = (before ^ 0x23) + ((before & 0x23) << 1);
            stateCounter = step % 128;
            int parity = step % 2;
            try {
                second.dispose();
            } finally {
                secondary = null;
            }
            int after = sequenceState;
            // sum is after + 0x38, and mixed on the next line is one less.
            int sum = ((after | 0x38) << 1) - (after ^ 0x38);
            int mixed = (sum & ~0) + (sum | 0xffffffff);
            stateCounter = mixed % 128;
            int mixedParity = mixed % 2;
        }
        NativeBlock third = tertiary;
        if ((third != null ? 38 : 93) != 93) {
            int before = stateCounter;
            int common = before & 0x65;
            // shifted and negated add up to stateCounter + 0x65.
            int shifted = (before ^ 0x65 | common) << 1;
            int negated = -((before | 0x65) & ~common);
            int sum = (shifted & negated) + (negated | shifted);
            sequenceState = sum % 128;
            int parity = sum % 2;
            try {
                third.dispose();
            } finally {
                tertiary = null;
            }
            int after = sequenceState;
            // Equals after + 1.
            int mixed = (after & ~1 | ~after & 1) - ~((after & 1) << 1) - 1;
            stateCounter = mixed % 128;
            int mixedParity = mixed % 2;
        }
        int last = sequenceState;
        // flipped plus carry gives total = sequenceState + 31.
        int flipped = last & ~0x1f | ~last & 0x1f;
        int carry = -(-((last & 0x1f) << 1));
        int total = (flipped & carry) + (carry | flipped);
        stateCounter = total % 128;
        if ((total % 2 != 0 ? 25 : 67) == 25) {
            ((NativeStateHolder) null).superHashCode();
            throw null;
        }
    }

    /** Writes the given address into a new block after scrambling and repacking its bytes. */
    private NativeBlock allocateBuffer(long src) {
        try {
            // One Java long wide, which is 8 bytes in JNA; the new block receives the packed,
            // scrambled copy of src.
            NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] buf = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int seq = sequenceState;
            // Equals sequenceState + 0x17.
            int next = ((seq ^ 0x17 | seq & 0x17) << 1) - (~seq & 0x17 | seq & ~0x17);
            stateCounter = next % 128;
            int parity = next % 2;
            int zero = 0;
            int byteIndex = 0;
            // Splits src into bytes. On the odd-parity path below, byte i is bits 8i to 8i+7, so
            // buf is little-endian: src 0x0102 gives buf[0]=0x02, buf[1]=0x01 and zeros after.
            while ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 1) {
                int loopSeq = stateCounter;
                // Equals stateCounter + 0x6b; its parity picks the path for this byte.
                int loopNext = ((loopSeq | 0x6b) << 1) - (loopSeq ^ 0x6b);
                sequenceState = loopNext % 128;
                if ((loopNext % 2 == 0 ? 39 : 21) != 21) {
                    buf[byteIndex] = (byte) (int) (src / (255L >>> (byteIndex >> 26)) >> byteIndex * 68);
                    byteIndex -= 27;
                    byteIndex = byteIndex - 1 + 35 - 1;
                    continue;
                }
                int shift = byteIndex * 8;
                buf[byteIndex] = (byte) (int) ((255L << shift & src) >> shift);
                int lowBit = byteIndex & 1;
                // lowBit + (byteIndex ^ 1 | lowBit) is byteIndex + 1 for both even and odd values:
                // 2 gives 0 + 3, and 3 gives 1 + 3.
                byteIndex = lowBit + (byteIndex ^ 1 | lowBit);
            }
            int afterSeq = stateCounter;
            int afterCommon = afterSeq & 0x2d;
            int afterNext = afterCommon - ~(afterSeq ^ 0x2d | afterCommon) - 1;
            sequenceState = afterNext % 128;
            int afterParity = afterNext % 2;
            // Running 32-bit value whose low byte masks each buf byte; this starting value fixes
            // the whole scramble applied to the address.
            int bits = 509409811;
            int idx = 0;
            while (true) {
                // Once every byte is scrambled, the inner loop packs buf back into a long and
                // stores it at offset 0 of blk.
                if ((idx < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 0) {
                    int packSeq = stateCounter;
                    int packShifted = (packSeq ^ 0x2d | packSeq & 0x2d) << 1;
                    int packNegated = -(~packSeq & 0x2d | packSeq & ~0x2d);
                    int packNext = ((packShifted | packNegated) << 1) - (packNegated ^ packShifted);
                    sequenceState = packNext % 128;
                    int packParity = packNext % 2;
                    int packIndex = 0;
                    long acc = 0L;
                    while (true) {
                        if ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 1) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = acc;
                                args[0] = 0L;
                                // Reflective setLong(0, acc) writes the packed value into the
                                // start of the block.
                                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(blk, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            int endSeq = sequenceState + 40 - 1;
                            stateCounter = endSeq % 128;
                            if ((endSeq % 2 == 0 ? 1 : zero) != 1) {
                                throw null;
                            }
                            return blk;
                        }
                        int loopSeq = stateCounter;
                        int loopSum = (loopSeq & 0x66) + (loopSeq | 0x66);
                        int loopNext = (loopSum & ~0) + (loopSum | 0xffffffff);
                        sequenceState = loopNext % 128;
                        int loopParity = loopNext % 2;
                        // Rebuilds the long little-endian, so byte i lands in bits 8i to 8i+7; the
                        // 0xff mask stops negative bytes from sign-extending over the higher bits.
                        acc |= (long) (buf[packIndex] & 0xff) << packIndex * 8;
                        int doubled = (packIndex ^ 0x4b | packIndex & 0x4b) << 1;
                        int negated = -(~packIndex & 0x4b | packIndex & ~0x4b);
                        int raised = (doubled & negated) + (negated | doubled);
                        int lowered = raised & ~0x49;
                        // The steps from doubled to here compute packIndex + 1: for 0, raised is
                        // 75 and lowered is 2, and the final expression gives 1.
                        packIndex = lowered - ~(raised ^ 0xffffffb6 | lowered) - 1;
                        // Equals loopSeq + 0x36 - 1.
                        int tail = ((loopSeq | 0x36) << 1) - (loopSeq ^ 0x36) - 0 - 1;
                        sequenceState = tail % 128;
                        int tailParity = tail % 2;
                    }
                }
                int loopSeq = sequenceState;
                int loopCommon = loopSeq & 0xd;
                int loopNext = ((loopSeq | 0xd) & ~loopCommon) - ~(loopCommon << 1) - 1;
                stateCounter = loopNext % 128;
                int loopParity = loopNext % 2;
                byte current = buf[idx];
                int unsigned = current & 0xff;
                int unsignedCopy = unsigned & ~0;
                byte keyByte = (byte) (bits & 0xff);
                int shared = current & keyByte;
                // (a ^ b | a & b) & ~(a & b) reduces to a ^ b, so buf[idx] becomes the original
                // byte XOR the low byte of bits.
                buf[idx] = (byte) ((current ^ keyByte | shared) & (shared & 0 | ~shared & ~0));
                // left is bits shifted left by idx mod 32. widthCopy works out to width - 1, which
                // is 31, so the unsigned right shift on the following lines is by 31 minus that
                // amount.
                int left = bits << idx % (Native.getNativeSize(int.class) * 8);
                int width = Native.getNativeSize(int.class) * 8;
                int widthCopy = (width & 0 | ~width & ~0) + ((~0 & width) << 1);
                int negShift = -(idx % (Native.getNativeSize(int.class) * 8));
                int right = bits >>> ((widthCopy | negShift) << 1) - (negShift ^ widthCopy);
                int rotated = ~right & left | ~left & right;
                int overlap = right & left;
                // The OR-form reduces to left | right, and the multiplier reduces to ~unsigned,
                // the complement of the unscrambled byte, so each later mask byte depends on every
                // earlier input byte.
                bits = (overlap & rotated | rotated ^ overlap)
                        * ((~unsigned | unsignedCopy) & (~(unsignedCopy & ~0) & (unsignedCopy | 0xffffffff)));
                // The two steps advance idx by one byte.
                idx += 2;
                idx--;
                int tail = sequenceState + 84 - 1;
                stateCounter = tail % 128;
                int tailParity = tail % 2;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Decodes an obfuscated string, mixing the two key arrays with CharMixer for every character. */
    private static String decodeString(String key1, int delta, String key2, char seed, String key3) {
        char[] key3Chars = null;
        if (key3 != null) {
            int next = stateCounter + 31;
            sequenceState = next % 128;
            if (next % 2 == 0) {
                key3.toCharArray();
                throw null;
            }
            key3Chars = key3.toCharArray();
        }
        int index = 0;
        char[] data = key2 != null ? key2.toCharArray() : null;
        // key1 and key3 must be non-null, because both are cloned without a check; key2 sets the
        // output length.
        char[] state1 = (key1 != null ? key1.toCharArray() : null).clone();
        char[] state2 = key3Chars.clone();
        // The seed is folded into state1[0] and delta is added to state2[2] before any mixing.
        state1[0] = (char) (seed ^ state1[0]);
        state2[2] += (char) delta;
        int length = data.length;
        char[] out = new char[length];
        int start = stateCounter + 33;
        sequenceState = start % 128;
        int startParity = start % 2;
        // Each iteration lets CharMixer.mix work on both state arrays for position index, then
        // XORs the data char with state1[(index + 3) % 4] and the three static keys; the modulus
        // keeps the read inside a four-char key1.
        while ((index < length ? 7 : 94) == 7) {
            int step = stateCounter + 27;
            sequenceState = step % 128;
            if ((step % 2 == 0 ? 58 : 56) != 58) {
                CharMixer.mix(state1, state2, index);
                out[index] = (char) (int) (data[index] ^ state1[(index + 3) % 4] ^ xorKeyLong ^ xorKeyA ^ xorKeyChar);
                index++;
                continue;
            }
            CharMixer.mix(state1, state2, index);
            out[index] = (char) (int) (((data[index] | state1[index - 3 << 3]) % xorKeyLong ^ xorKeyA) - xorKeyChar);
            index += 10;
        }
        return new String(out);
    }

    /**
     * Allocates fresh native blocks, hands a scrambled pointer to the native library and
     * reads back the int it leaves at the configured offset.
     */
    public int readValue() throws IOException {
        try {
            int seq = sequenceState;
            int low = seq & 0x79;
            // Equals sequenceState + 0x79, stored modulo 128 in stateCounter.
            int next = (~low & (seq | 0x79)) - ~-(-(low << 1)) - 1;
            stateCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 1) {
                ((NativeStateHolder) null).superHashCode();
                throw null;
            }
            // Frees the block from a previous call first; the finally clears the field even when
            // dispose throws.
            NativeBlock oldPrimary = primary;
            if ((oldPrimary != null ? 0 : 1) != 1) {
                seq += 49;
                stateCounter = seq % 128;
                int parity = seq % 2;
                try {
                    oldPrimary.dispose();
                } finally {
                    primary = null;
                }
                int after = stateCounter;
                int xored = after ^ 0x7b;
                int carry = (after & 0x7b) << 1;
                // sum is stateCounter + 0x7b.
                int sum = (xored ^ carry) + ((carry & xored) << 1);
                sequenceState = sum % 128;
                int sumParity = sum % 2;
            }
            int intSize = Native.getNativeSize(int.class) * 1;
            int extra = -(-allocSize);
            // ((a | b) << 1) - (a ^ b) equals a + b, so primary is 4 + 123 = 127 bytes; the int
            // later read at offset 102 ends at byte 106, inside the block.
            primary = new NativeBlock(((intSize | extra) << 1) - (intSize ^ extra));
            NativeBlock oldSecondary = secondary;
            if ((oldSecondary != null ? 1 : 0) != 0) {
                int before = stateCounter;
                int xored = before ^ 0x47;
                int carry = (before & 0x47) << 1;
                int sum = ((xored | carry) << 1) - (carry ^ xored);
                sequenceState = sum % 128;
                int branch = sum % 2 == 0 ? 0 : 1;
                // Both branches dispose the old secondary, and the finally clears the field
                // however dispose ends.
                disposeSecondary: {
                    try {
                        if (branch == 1) {
                            oldSecondary.dispose();
                            break disposeSecondary;
                        }
                        oldSecondary.dispose();
                    } finally {
                        secondary = null;
                    }
                    throw null;
                }
            }
            // Pointer-sized block that will hold a single address.
            NativeBlock pointerBlock = secondary = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock valueBlock = primary;
            long primaryAddress;
            try {
                Object[] args = {valueBlock};
                // Pointer.nativeValue, called reflectively, yields the raw address of primary.
                primaryAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Target inside primary where the result is later read: a primary at address A gives A
            // + 102.
            long address = primaryAddress + offset;
            Object pointer;
            try {
                Object[] args = {address};
                pointer = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Stores that address at offset 0 of secondary, so secondary points into primary.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("com.sun.jna.Pointer"))
                        .invoke(pointerBlock, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Frees a previous tertiary before building a new one, clearing the field under the
            // same try/finally rule.
            NativeBlock oldTertiary = tertiary;
            if ((oldTertiary != null ? 1 : 0) != 0) {
                int before = stateCounter;
                int sum = (before & 0x27) + (before | 0x27);
                sequenceState = sum % 128;
                int branch = sum % 2 == 0 ? 58 : 27;
                disposeTertiary: {
                    try {
                        if (branch == 27) {
                            oldTertiary.dispose();
                            break disposeTertiary;
                        }
                        oldTertiary.dispose();
                    } finally {
                        tertiary = null;
                    }
                    throw null;
                }
            }
            NativeBlock addressBlock = secondary;
            long secondaryAddress;
            try {
                Object[] args = {addressBlock};
                // Raw address of secondary, which allocateBuffer scrambles into tertiary.
                secondaryAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // tertiary must be built after secondary holds its pointer and before the native call;
            // the call on IdpSingleLib.library receives only tertiary.
            tertiary = allocateBuffer(secondaryAddress);
            IdpSingleLib.library._CQNSdKsFgiQ(tertiary);
            NativeBlock resultBlock = primary;
            long readOffset = offset;
            int result;
            try {
                Object[] args = {readOffset};
                // Read after the native call returns, from the same offset that secondary points
                // at; primary stays allocated until the next readValue or release.
                result = (Integer) NativeBlock.class.getMethod("getInt", long.class).invoke(resultBlock, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int end = stateCounter + 8 - 1;
            sequenceState = end % 128;
            int endParity = end % 2;
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Release all resources held by this holder. */
    public void release() {
        // stateCounter + 49 sets the marker before releaseBuffers frees all three blocks.
        int next = stateCounter + 50 - 1;
        sequenceState = next % 128;
        int marker = next % 2 == 0 ? 7 : 99;
        releaseBuffers();
        if (marker != 99) {
            throw null;
        }
        int seq = stateCounter;
        int xored = seq ^ 0x1f;
        int carry = -(-((seq & 0x1f) << 1));
        // sum is stateCounter + 31.
        int sum = ((xored | carry) << 1) - (carry ^ xored);
        sequenceState = sum % 128;
        int parity = sum % 2;
    }

    /** Decodes a name from the running sum of the bytes in encodedKey. */
    private static String decodeName(short encodedKeyIndex, int baseSeed, short lengthSeed) {
        // Reading starts one past 7 - 4 * encodedKeyIndex. The length is 18 - 13 * lengthSeed and
        // the first byte is 97 + 12 * baseSeed; each later byte adds key[position] - 2 to the one
        // before.
        int position = 7 - encodedKeyIndex * 4;
        int length = 18 - lengthSeed * 13;
        byte[] key = encodedKey;
        int value = baseSeed * 12 + 97;
        byte[] out = new byte[length];
        int count;
        // encodedKey must be set before any call that needs more than one byte, because the loop
        // reads it for every byte after the first.
        if (key == null) {
            count = 0;
            value = length + position - 2;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) value;
            position++;
            if (++count == length) {
                // String(byte[], 0) maps each byte to a char with a zero high byte, so every char
                // falls in 0..255.
                return new String(out, 0);
            }
            value = value + key[position] - 2;
        }
    }

    /**
     * Fills the table that decodeName reads; the static initializer calls this first.
     */
    private static void initEncodedKey() {
        encodedKey = new byte[]{117, 83, -92, 18, 14, -39, 27, -3, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 36, 36, -1,
                -10, 4, 16, 2};
        FLAG_NONE = 137;
    }

    /**
     * Sets the three XOR keys that decodeString applies; this must run before the first
     * decodeString call.
     */
    static void initStaticState() {
        xorKeyChar = '\0';
        xorKeyLong = -5264734148066043942L;
        xorKeyA = 0;
    }

    /**
     * The erased cast lets any Throwable, checked or not, leave a method without a throws clause;
     * the RuntimeException return type lets callers write throw sneakyThrow(t), so every path
     * visibly ends in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A JNA Memory block of a fixed size whose dispose frees the native allocation; as an inner
     * class, each instance belongs to a NativeStateHolder.
     */
    class NativeBlock extends Memory {
        public static int ZERO_OFFSET = 0;
        public static byte[] encodedBytes = null;
        private static int blockCounter;
        private static int blockState;

        static {
            // encodedBytes must be filled before decodeText can run inside dispose.
            initEncodedBytes();
            blockCounter = 0;
            blockState = 1;
        }

        public NativeBlock(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            try {
                int state = blockCounter;
                // blockCounter stays 0 in this class, so next is 0 + 0x7d = 125, which is odd;
                // branch is 1 and the lookup after freeing is skipped.
                int next = (state & 0x7d) + (state | 0x7d);
                blockState = next % 128;
                int branch = next % 2 == 0 ? 0 : 1;
                // Frees the native memory first; the parity only decides what follows.
                super.dispose();
                if (branch != 1) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte nameDecodeKey = (byte) 0;
                        byte nameDecodeIndex = (byte) nameDecodeKey;
                        ((Integer) objectClass.getMethod(decodeText(nameDecodeKey, nameDecodeIndex, (byte) nameDecodeIndex),
                                (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /** Decodes a name from the running difference of the bytes in encodedBytes. */
        private static String decodeText(byte lengthSeed, short valueSeed, int positionSeed) {
            // The length is 8 + 3 * lengthSeed, the first value is 104 - 4 * valueSeed, and
            // reading starts at 4 + 3 * positionSeed; each later byte is the previous one minus
            // chk[position] plus 3.
            int length = lengthSeed * 3 + 8;
            int position = positionSeed * 3 + 4;
            int value = 104 - valueSeed * 4;
            byte[] chk = encodedBytes;
            byte[] decoded = new byte[length];
            int index;
            if (chk == null) {
                value = value + -position + 3;
                position++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int nextIndex = index + 1;
                decoded[index] = (byte) value;
                if (nextIndex == length) {
                    return new String(decoded, 0);
                }
                value = value + -chk[position] + 3;
                position++;
                index = nextIndex;
            }
        }

        private static void initEncodedBytes() {
            encodedBytes = new byte[]{35, 71, -30, 24, 10, -15, 14, 40, -41, 14, 2};
            ZERO_OFFSET = 174;
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Object's identity hash code, which bypasses any hashCode override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
