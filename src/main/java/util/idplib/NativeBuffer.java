/*
 * Builds small native-memory structures through JNA and hands them to a native routine that
 * returns an int. Each setup call allocates a data block, an 8-byte block holding a pointer into
 * that data at a fixed offset, and a third block holding that pointer block's address with its
 * bytes masked. resize or storePointer fill the input trio, reserve or writeBytes fill the read
 * trio, and writeInt stores an int plus a masked copy of the int's own address. readInt needs all
 * three masked blocks, builds a fourth chain for the result, calls IdpSharedLibraryFour.INSTANCE
 * with the four masked blocks and reads the int back. The release methods, releaseAll or
 * finalization free the blocks, while static step counters shared by every instance advance on
 * nearly every call.
 */
package util.idplib;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.sdk.core.cipher.BlockCipher;

/**
 * Each instance owns up to eleven native blocks in four groups, one group per setup call plus the
 * result group. Every setup call frees the old blocks of its group before building new ones, so
 * addresses taken from an earlier call no longer refer to live memory.
 */
public class NativeBuffer {

/**
 * Filled once in the static initializer from decodeString and not reassigned by any code in this
 * class.
 */
public static String decodedText;
/**
 * Padding after the 4-byte int when writeInt allocates indexBuffer: 4 + 125 = 129 bytes, which
 * leaves room for the int at offset pointerOffsetC, bytes 96 to 99.
 */
private static int allocSize;
/**
 * Added to the requested size in reserve: size + 139 bytes, so data copied from offset
 * pointerOffsetB (100) has size + 39 bytes of room.
 */
private static int capacityMask;
/**
 * Padding used by resize: inputBuffer gets size + 135 bytes, so the region starting at
 * pointerOffsetA (84) spans size + 51 bytes.
 */
private static int lengthBias;
/**
 * Offset into inputBuffer whose address resize writes into outputBuffer.
 */
private static int pointerOffsetA;
/**
 * Offset into readBuffer that reserve points writeBuffer at and where writeBytes copies data when
 * its step is odd.
 */
private static int pointerOffsetB;
/**
 * Offset in indexBuffer where writeInt stores its int; tempBuffer records that exact address.
 */
private static int pointerOffsetC;
/**
 * Offset in countBuffer that dataBuffer points at and that readInt reads its result from.
 */
private static int pointerOffsetD;
// Rolling counters; their parity decides the integrity traps below.
private static int stateGuard;
/**
 * Starts at 0. Each update sets one counter to the other plus a positive constant, modulo 128, so
 * both counters stay in 0..127.
 */
private static int stateIndex;
/**
 * Padding after the 4-byte int in countBuffer: 4 + 109 = 113 bytes, enough for the result int at
 * offsets 70 to 73.
 */
private static int writeSize;
/**
 * Cloned by decodeString before each use, so BlockCipher.process never receives this shared array.
 * initKeys must run first, or the clone throws NullPointerException.
 */
private static int[] xorKey;

    static {
        // Seeded before the decode because decodeString takes its first step from stateGuard.
        stateGuard = 1;
        // Must come before the decodeString call below, which clones xorKey.
        initKeys();
        // The result of this platform call, negated and offset by 0x21, becomes the number of
        // chars kept. The 18 ints below decode to 36 chars, so that length may not exceed 36.
        int bits = -ImageFormat.getBitsPerPixel(0);
        // intern() returns the pooled instance, and new String then makes a separate String with
        // the same chars.
        decodedText = new String(decodeString(new int[]{1802979323, 1377443659, -316086256, -1671998667, 1816390676, -1421144837, -1214403291, 532158227, -848761133, 664961603, -292247434, 771176603, -707063013, -731981581, -2084514807, -1879728636, 776424831, 1646238131}, bits + 0x21).intern());
        // The paddings and offsets are assigned after the decode, which does not read any of them.
        lengthBias = 135;
        pointerOffsetA = 84;
        capacityMask = 139;
        pointerOffsetB = 100;
        allocSize = 125;
        pointerOffsetC = 96;
        writeSize = 109;
        pointerOffsetD = 70;
        // With stateGuard at 1, decodeString leaves stateIndex at 124, so step is 163. That is
        // odd, so nothing is thrown, and stateGuard ends at 35.
        int step = stateIndex + 39;
        stateGuard = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private int length = 0;
    /**
     * Chain built by resize: inputBuffer is the data, outputBuffer holds a pointer into it, and
     * scratchBuffer holds outputBuffer's address masked by wrapLong.
     */
    private MemoryBlock inputBuffer = null;
    private MemoryBlock outputBuffer = null;
    private MemoryBlock scratchBuffer = null;
    private int readOffset = 0;
    /**
     * Matching chain built by reserve: readBuffer is the data, writeBuffer the pointer into it,
     * and cacheBuffer the masked address from wrapLongMasked.
     */
    private MemoryBlock readBuffer = null;
    private MemoryBlock writeBuffer = null;
    private MemoryBlock cacheBuffer = null;
    /**
     * Built by writeInt: indexBuffer holds the int, and tempBuffer the masked address of that int,
     * with no pointer block between them.
     */
    private MemoryBlock indexBuffer = null;
    private MemoryBlock tempBuffer = null;
    /**
     * Result chain that readInt frees and rebuilds on each successful call before handing
     * pointerBuffer to the native routine.
     */
    private MemoryBlock countBuffer = null;
    private MemoryBlock dataBuffer = null;
    private MemoryBlock pointerBuffer = null;

    /**
     * Called by the garbage collector at most once per instance and frees every block through
     * releaseAll. The collector ignores any exception thrown from here.
     */
    @Override
    protected void finalize() {
        int step = stateIndex + 0x2e - 1;
        stateGuard = step % 128;
        releaseAll();
        step = stateGuard + 0x63;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Frees the three blocks that resize creates. Each field is nulled in a finally block, so it
     * is cleared even when dispose throws, and a later call skips it.
     */
    protected void releaseFirstGroup() {
        int counter = stateIndex;
        int step = counter + 0x63;
        stateGuard = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // The data block is freed first. outputBuffer still holds its old address until it is
        // freed just below.
        MemoryBlock input = this.inputBuffer;
        if (input != null) {
            step = counter + 0x27;
            stateGuard = step % 128;
            try {
                input.dispose();
            } finally {
                this.inputBuffer = null;
            }
            if (step % 2 == 0) {
                throw null;
            }
        }
        // Step counters here switch between the two statics depending on which blocks exist, so
        // the final counter values depend on how many blocks were present.
        MemoryBlock output = this.outputBuffer;
        if (output != null) {
            step = stateGuard + 0x4b;
            stateIndex = step % 128;
            try {
                output.dispose();
            } finally {
                this.outputBuffer = null;
            }
            step = stateIndex + 24 - 1;
            stateGuard = step % 128;
        }
        MemoryBlock scratch = this.scratchBuffer;
        if (scratch != null) {
            step = stateIndex + 86 - 1;
            stateGuard = step % 128;
            try {
                scratch.dispose();
            } finally {
                this.scratchBuffer = null;
            }
            if (step % 2 == 0) {
                throw null;
            }
            step = stateGuard + 0x2f;
            stateIndex = step % 128;
        }
        step = stateGuard + 0x74 - 1;
        stateIndex = step % 128;
    }

    // Packs the value into a new block, each byte XOR-ed with a rotating key.
    private MemoryBlock wrapLong(long value) {
        // The masked bytes are reassembled at the end, so the block holds a long that a reader can
        // unmask back to value.
        try {
            // Eight bytes, the JNA native size of a Java long.
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
            byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
            int step = stateIndex + 0x37;
            stateGuard = step % 128;
            int index = 0;
            // When step is even, this splits value into bytes, least significant first. For
            // example, 0x1122334455667788 gives bytes[0] = 0x88 and bytes[7] = 0x11. The
            // arithmetic shift does not matter, because the cast keeps only the low 8 bits.
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                int guard = stateGuard;
                step = guard + 0x6b;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    int shift = index * 8;
                    bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
                    index++;
                } else {
                    bytes[index] = (byte) (int) ((255L >> index % 61 | value) >> index / 61);
                    index += 0x5e;
                }
                step = guard + 92 - 1;
                stateIndex = step % 128;
            }
            step = stateGuard + 0x61;
            stateIndex = step % 128;
            // Each byte is XOR-ed with the key's low byte, and the key is then shifted both ways
            // and multiplied by the complement of the plain byte just used. A reader must
            // therefore undo bytes from index 0 upward, recovering each plain byte before
            // advancing the key.
            int key = 192802497;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                step = stateGuard + 0x4a - 1;
                stateIndex = step % 128;
                byte original = bytes[index];
                int inverted = ~(original & 0xff);
                // At index 0 the key byte is 0xC1, the low byte of 192802497, so a plain 0x88 is
                // stored as 0x49.
                byte keyByte = (byte) (key & 0xff);
                bytes[index] = (byte) (original ^ keyByte);
                // Native.getNativeSize(Integer.TYPE) * 8 is 32, so the two shift amounts are index
                // % 32 and 31 - index % 32. They sum to 31, and at index 0 the right part is key
                // >>> 31, only the top bit.
                int left = key << index % (Native.getNativeSize(Integer.TYPE) * 8);
                int right = key >>> Native.getNativeSize(Integer.TYPE) * 8 - 1 - index % (Native.getNativeSize(Integer.TYPE) * 8);
                // inverted is ~(b & 0xff), a value from -256 to -1, and the product wraps in
                // 32-bit int arithmetic.
                key = (right | left) * inverted;
                index++;
                step = stateGuard + 32 - 1;
                stateIndex = step % 128;
            }
            step = stateIndex + 0x7d;
            stateGuard = step % 128;
            // Reassembles the masked bytes little-endian, the inverse of the split above, before
            // storing the long at offset 0.
            long packed = 0L;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                int guard = stateGuard;
                step = guard + 12 - 1;
                stateIndex = step % 128;
                packed |= (long) (bytes[index] & 0xff) << index * 8;
                index++;
                step = guard + 0x2d;
                stateIndex = step % 128;
            }
            try {
                // Method.invoke wraps errors thrown by setLong. The catch rethrows the underlying
                // cause when there is one, so callers see the original exception instead of the
                // wrapper.
                MemoryBlock.class.getMethod("setLong", Long.TYPE, Long.TYPE).invoke(block, new Object[]{0L, packed});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            step = stateIndex + 0x1d;
            stateGuard = step % 128;
            return block;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape this method even though it declares no throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Turns each pair of ints into four chars, high 16 bits first. It passes each four-char group,
     * with one private copy of xorKey, to BlockCipher.process and keeps the first length chars.
     * encoded needs an even length because encoded[i + 1] is read for each even i. length may be
     * at most 2 * encoded.length, or the String constructor throws IndexOutOfBoundsException.
     */
    private static String decodeString(int[] encoded, int length) {
        int step = stateGuard + 47;
        stateIndex = step % 128;
        char[] block = step % 2 != 0 ? new char[5] : new char[4];
        char[] decoded = new char[encoded.length << 1];
        // One clone serves every group in this call, so any change process makes to the key
        // carries over to later groups of the same string but never to the next call.
        int[] key = xorKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            step = stateGuard + 123;
            stateIndex = step % 128;
            int high = encoded[i];
            // For example, the int 0x00410042 fills block[0] with 'A' and block[1] with 'B' before
            // the cipher step.
            block[0] = (char) (high >> 16);
            block[1] = (char) high;
            int low = encoded[i + 1];
            block[2] = (char) (low >> 16);
            block[3] = (char) low;
            BlockCipher.process(block, key, false);
            // Ints i and i + 1 become chars 2i through 2i + 3, so group order is kept in the
            // output.
            int offset = i << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
        }
        return new String(decoded, 0, length);
    }

    /**
     * Replaces the input chain. It records size in length, reallocates inputBuffer at size +
     * lengthBias bytes, writes inputBuffer + pointerOffsetA into outputBuffer, and stores
     * outputBuffer's address, masked by wrapLong, in scratchBuffer. Each old block is disposed
     * before its replacement is allocated.
     */
    public void resize(int size) {
        try {
            int step = stateIndex + 109 - 1 - 1;
            int guard = step % 128;
            stateGuard = guard;
            this.length = size;
            MemoryBlock input = this.inputBuffer;
            if (input != null) {
                step = guard + 0x7d;
                stateIndex = step % 128;
                try {
                    input.dispose();
                } finally {
                    this.inputBuffer = null;
                }
                step = stateGuard + 0x51;
                stateIndex = step % 128;
            }
            // For example, size 8 gives 8 + 135 = 143 bytes, leaving 59 bytes from offset 84
            // onward.
            this.inputBuffer = new MemoryBlock(Native.getNativeSize(Byte.TYPE) * size + lengthBias);
            MemoryBlock output = this.outputBuffer;
            if (output != null) {
                step = stateIndex + 0x37;
                stateGuard = step % 128;
                try {
                    output.dispose();
                } finally {
                    this.outputBuffer = null;
                }
                if (step % 2 == 0) {
                    throw null;
                }
            }
            // Sized as a long, which is wide enough for a native pointer under both 32-bit and
            // 64-bit JNA.
            MemoryBlock pointerHolder = this.outputBuffer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
            long inputAddress;
            try {
                // Pointer.nativeValue returns the raw address behind the block. It is looked up by
                // reflection, and the same catch pattern unwraps the cause.
                inputAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                        .invoke(null, new Object[]{this.inputBuffer});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object target;
            try {
                // new Pointer(address + 84) is a view into the middle of inputBuffer, and
                // setPointer then writes its address into outputBuffer at offset 0.
                target = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(Long.TYPE)
                        .newInstance(new Object[]{inputAddress + pointerOffsetA});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                MemoryBlock.class.getMethod("setPointer", Long.TYPE, Class.forName("com.sun.jna.Pointer"))
                        .invoke(pointerHolder, new Object[]{0L, target});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            MemoryBlock scratch = this.scratchBuffer;
            if (scratch != null) {
                step = stateIndex + 0x21;
                stateGuard = step % 128;
                try {
                    scratch.dispose();
                } finally {
                    this.scratchBuffer = null;
                }
                if (step % 2 == 0) {
                    int trap = 77 / 0;
                }
                step = stateIndex + 0x4d;
                stateGuard = step % 128;
            }
            long outputAddress;
            try {
                outputAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                        .invoke(null, new Object[]{this.outputBuffer});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The masked value is outputBuffer's address, not inputBuffer's, so a reader unmasks
            // it and follows two pointers to reach the data.
            this.scratchBuffer = wrapLong(outputAddress);
            step = stateGuard + 9;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the input chain for a pointer-sized payload, then writes the caller's pointer into
     * outputBuffer. When step is odd, this overwrites at offset 0 the address resize stored there,
     * so scratchBuffer leads to the caller's memory.
     */
    public void storePointer(Pointer pointer) {
        try {
            int step = stateIndex + 0x11;
            stateGuard = step % 128;
            if (step % 2 != 0) {
                // Native.POINTER_SIZE is 8 on 64-bit and 4 on 32-bit runtimes, so inputBuffer gets
                // 143 or 139 bytes.
                resize(Native.POINTER_SIZE);
                MemoryBlock output = this.outputBuffer;
                try {
                    MemoryBlock.class.getMethod("setPointer", Long.TYPE, Class.forName("com.sun.jna.Pointer"))
                            .invoke(output, new Object[]{0L, pointer});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                resize(Native.POINTER_SIZE);
                MemoryBlock output = this.outputBuffer;
                try {
                    MemoryBlock.class.getMethod("setPointer", Long.TYPE, Class.forName("com.sun.jna.Pointer"))
                            .invoke(output, new Object[]{1L, pointer});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Frees the three blocks that reserve creates, nulling each field in finally, so a later call
     * finds them null and skips them.
     */
    protected void releaseSecondGroup() {
        int counter = stateIndex;
        int step = counter + 0x5d;
        stateGuard = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        MemoryBlock read = this.readBuffer;
        if (read != null) {
            step = counter + 0x1b;
            stateGuard = step % 128;
            try {
                read.dispose();
            } finally {
                this.readBuffer = null;
            }
            if (step % 2 == 0) {
                int trap = 16 / 0;
            }
        }
        MemoryBlock write = this.writeBuffer;
        if (write != null) {
            step = stateIndex + 1;
            stateGuard = step % 128;
            try {
                write.dispose();
            } finally {
                this.writeBuffer = null;
            }
            if (step % 2 == 0) {
                throw null;
            }
            step = stateIndex + 0x35;
            stateGuard = step % 128;
        }
        MemoryBlock cache = this.cacheBuffer;
        if (cache != null) {
            step = stateIndex + 67;
            stateGuard = step % 128;
            try {
                cache.dispose();
            } finally {
                this.cacheBuffer = null;
            }
            if (step % 2 == 0) {
                throw null;
            }
        }
        step = stateIndex + 17;
        stateGuard = step % 128;
        if (step % 2 == 0) {
            int trap = 21 / 0;
        }
    }

    // Packs the value into a new block, each byte XOR-ed with a rotating key.
    private MemoryBlock wrapLongMasked(long value) {
        // Same masking scheme as wrapLong but with its own starting key, 1254864283. cacheBuffer
        // is the only block built with it, so the two chains cannot be unmasked with the same key.
        try {
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
            byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
            int step = stateIndex + 0x4b;
            stateGuard = step % 128;
            int index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                step = stateGuard + 0x63;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    int masked = index & ~0xc;
                    bytes[index] = (byte) (int) (value % (255L >>> masked + (index ^ 0xfffffff3 | masked)) >> (index << 35));
                    index += 2;
                } else {
                    // This even-step branch is the same least-significant-first split used by all
                    // three keyed wrappers.
                    int shift = index * 8;
                    bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
                    index++;
                }
            }
            step = stateGuard + 18 - 1;
            stateIndex = step % 128;
            // The first key byte is 0x9B, so a plain 0x88 is stored as 0x13.
            int key = 1254864283;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                step = stateIndex + 0x75;
                stateGuard = step % 128;
                byte original = bytes[index];
                int inverted = ~(original & 0xff);
                byte keyByte = (byte) (key & 0xff);
                bytes[index] = (byte) (original ^ keyByte);
                int left = key << index % (Native.getNativeSize(Integer.TYPE) * 8);
                int right = key >>> Native.getNativeSize(Integer.TYPE) * 8 - 1 - index % (Native.getNativeSize(Integer.TYPE) * 8);
                key = (left | right) * inverted;
                index++;
                step = stateGuard + 0x61;
                stateIndex = step % 128;
            }
            step = stateGuard + 0x37;
            stateIndex = step % 128;
            // Little-endian reassembly, identical to wrapLong, so the stored long differs from
            // value only by the masking.
            long packed = 0L;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                int counter = stateIndex;
                step = counter + 0x53;
                stateGuard = step % 128;
                packed |= (long) (bytes[index] & 0xff) << index * 8;
                index++;
                step = counter + 0x4f;
                stateGuard = step % 128;
            }
            try {
                MemoryBlock.class.getMethod("setLong", Long.TYPE, Long.TYPE).invoke(block, new Object[]{0L, packed});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            step = stateGuard + 28 - 1;
            stateIndex = step % 128;
            return block;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the read chain the way resize builds the input chain. readBuffer gets size +
     * capacityMask bytes, writeBuffer holds readBuffer + pointerOffsetB, and cacheBuffer holds
     * writeBuffer's address masked by wrapLongMasked. readOffset takes size before anything is
     * freed.
     */
    public void reserve(int size) {
        try {
            int step = stateIndex + 100 - 1;
            int guard = step % 128;
            stateGuard = guard;
            if (step % 2 == 0) {
                this.readOffset = size;
                throw null;
            }
            this.readOffset = size;
            MemoryBlock read = this.readBuffer;
            if (read != null) {
                step = guard + 0x5f;
                stateIndex = step % 128;
                try {
                    read.dispose();
                } finally {
                    this.readBuffer = null;
                }
                if (step % 2 != 0) {
                    throw null;
                }
                step = stateIndex + 0x39;
                stateGuard = step % 128;
            }
            // For example, a request for 20 bytes allocates 159 bytes, and offset 100 onward
            // leaves 59 of them.
            this.readBuffer = new MemoryBlock(Native.getNativeSize(Byte.TYPE) * size + capacityMask);
            MemoryBlock write = this.writeBuffer;
            if (write != null) {
                step = stateIndex + 0x59;
                stateGuard = step % 128;
                try {
                    write.dispose();
                } finally {
                    this.writeBuffer = null;
                }
                step = stateIndex + 108 - 1;
                stateGuard = step % 128;
            }
            long pointerSize = Native.getNativeSize(Long.TYPE) * 1;
            MemoryBlock pointerHolder = this.writeBuffer = new MemoryBlock(pointerSize);
            long readAddress;
            try {
                readAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                        .invoke(null, new Object[]{this.readBuffer});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object target;
            try {
                target = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(Long.TYPE)
                        .newInstance(new Object[]{readAddress + pointerOffsetB});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                MemoryBlock.class.getMethod("setPointer", Long.TYPE, Class.forName("com.sun.jna.Pointer"))
                        .invoke(pointerHolder, new Object[]{0L, target});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            MemoryBlock cache = this.cacheBuffer;
            if (cache != null) {
                step = stateGuard + 0x19;
                stateIndex = step % 128;
                try {
                    cache.dispose();
                } finally {
                    this.cacheBuffer = null;
                }
                step = stateGuard + 0x61;
                stateIndex = step % 128;
            }
            long writeAddress;
            try {
                writeAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                        .invoke(null, new Object[]{this.writeBuffer});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Masks writeBuffer's address, so cacheBuffer leads to readBuffer + 100 through one
            // stored pointer.
            this.cacheBuffer = wrapLongMasked(writeAddress);
            step = stateGuard + 0x67;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds the read chain sized to data and copies all of data into readBuffer. A null array
     * fails at data.length before reserve frees anything. The declared IOException can come from
     * any Throwable that rethrow passes along.
     */
    public void writeBytes(byte[] data) throws IOException {
        try {
            int step = stateIndex + 0x27;
            stateGuard = step % 128;
            if (step % 2 == 0) {
                reserve(data.length);
                MemoryBlock read = this.readBuffer;
                long offset = pointerOffsetB * 0;
                try {
                    MemoryBlock.class.getMethod("write", Long.TYPE, byte[].class, Integer.TYPE, Integer.TYPE)
                            .invoke(read, new Object[]{offset, data, 0, data.length});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                reserve(data.length);
                MemoryBlock read = this.readBuffer;
                // On this path the copy spans offsets 100 to 100 + n - 1 of a buffer of n + 139
                // bytes, so it fits for every n, including 0.
                long offset = pointerOffsetB;
                try {
                    MemoryBlock.class.getMethod("write", Long.TYPE, byte[].class, Integer.TYPE, Integer.TYPE)
                            .invoke(read, new Object[]{offset, data, 0, data.length});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            step = stateGuard + 45;
            stateIndex = step % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Frees the two blocks that writeInt creates. This group has no pointer block, because
     * tempBuffer addresses the int directly.
     */
    protected void releaseThirdGroup() {
        int guard = stateGuard;
        int step = guard + 120 - 1;
        stateIndex = step % 128;
        MemoryBlock indexBlock = this.indexBuffer;
        if (indexBlock != null) {
            step = guard + 0x35;
            stateIndex = step % 128;
            try {
                indexBlock.dispose();
            } finally {
                this.indexBuffer = null;
            }
            if (step % 2 != 0) {
                throw null;
            }
            step = stateIndex + 0x71;
            stateGuard = step % 128;
        }
        MemoryBlock temp = this.tempBuffer;
        if (temp != null) {
            step = stateIndex + 0x57;
            stateGuard = step % 128;
            try {
                temp.dispose();
            } finally {
                this.tempBuffer = null;
            }
            step = stateIndex + 0x13;
            stateGuard = step % 128;
        }
        step = stateGuard + 0x31;
        stateIndex = step % 128;
    }

    // Packs the value into a new block, each byte XOR-ed with a rotating key.
    private MemoryBlock wrapLongScaled(long value) {
        // Third keyed variant, starting at 817917526 with a first key byte of 0x56 (a plain 0x88
        // becomes 0xDE). tempBuffer is the only block it builds.
        try {
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
            byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
            int step = stateIndex + 0x4f;
            stateGuard = step % 128;
            int index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                int counter = stateIndex;
                step = counter + 0x13;
                stateGuard = step % 128;
                if (step % 2 == 0) {
                    int low = index & ~0x3c;
                    int high = index | 0xffffffc3;
                    bytes[index] = (byte) (int) ((255L >>> (index >> 106)) * value >>> (low ^ high) + ((low & high) << 1));
                    index += 0x35;
                } else {
                    int shift = index * 8;
                    bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
                    index++;
                }
                step = counter + 0x75;
                stateGuard = step % 128;
            }
            step = stateIndex + 0x4b;
            stateGuard = step % 128;
            int key = 817917526;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                step = stateIndex + 0x33;
                stateGuard = step % 128;
                byte original = bytes[index];
                int inverted = ~(original & 0xff);
                byte keyByte = (byte) (key & 0xff);
                bytes[index] = (byte) (original ^ keyByte);
                int left = key << index % (Native.getNativeSize(Integer.TYPE) * 8);
                int right = key >>> Native.getNativeSize(Integer.TYPE) * 8 - 1 - index % (Native.getNativeSize(Integer.TYPE) * 8);
                key = (left | right) * inverted;
                index++;
                step = stateGuard + 0x17;
                stateIndex = step % 128;
            }
            step = stateIndex + 34 - 1;
            stateGuard = step % 128;
            long packed = 0L;
            index = 0;
            while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
                // The packing loop also branches on step parity here. The even branch is the plain
                // little-endian reassembly used by the other two wrappers.
                step = stateGuard + 69 - 1 - 1;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    long masked = bytes[index] & 0x184f;
                    packed *= masked >> index + 0x50;
                    index += 0x12;
                } else {
                    packed |= (long) (bytes[index] & 0xff) << index * 8;
                    index++;
                }
            }
            try {
                MemoryBlock.class.getMethod("setLong", Long.TYPE, Long.TYPE).invoke(block, new Object[]{0L, packed});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            step = stateGuard + 0x2b;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return block;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores value in a fresh indexBuffer of 4 + allocSize bytes at offset pointerOffsetC, then
     * records in tempBuffer the masked address of that int. Unlike the other chains, this one has
     * one indirection fewer.
     */
    public void writeInt(int value) {
        try {
            int step = stateGuard + 0x67;
            int counter = step % 128;
            stateIndex = counter;
            MemoryBlock indexBlock = this.indexBuffer;
            if (indexBlock != null) {
                step = counter + 0x75;
                stateGuard = step % 128;
                try {
                    indexBlock.dispose();
                } finally {
                    this.indexBuffer = null;
                }
                step = stateIndex + 88 - 1;
                stateGuard = step % 128;
            }
            MemoryBlock intHolder = this.indexBuffer = new MemoryBlock(Native.getNativeSize(Integer.TYPE) * 1 + allocSize);
            long offset = pointerOffsetC;
            try {
                // setInt writes in the platform's native byte order at offset 96, so bytes 96 to
                // 99 of the 129-byte block hold value.
                MemoryBlock.class.getMethod("setInt", Long.TYPE, Integer.TYPE).invoke(intHolder, new Object[]{offset, value});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            MemoryBlock temp = this.tempBuffer;
            if (temp != null) {
                step = stateIndex + 0x71;
                stateGuard = step % 128;
                try {
                    temp.dispose();
                } finally {
                    this.tempBuffer = null;
                }
                if (step % 2 == 0) {
                    throw null;
                }
            }
            long indexAddress;
            try {
                indexAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                        .invoke(null, new Object[]{this.indexBuffer});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Address plus 96, so tempBuffer unmasks straight to the int rather than to a pointer
            // block.
            this.tempBuffer = wrapLongScaled(indexAddress + pointerOffsetC);
            step = stateIndex + 0x69;
            stateGuard = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Frees the result chain that readInt builds. readInt also frees and rebuilds these three
     * blocks on each successful call.
     */
    protected void releaseFourthGroup() {
        int step = stateGuard + 0x53;
        int counter = step % 128;
        stateIndex = counter;
        MemoryBlock count = this.countBuffer;
        if (count != null) {
            step = counter + 120 - 1;
            stateGuard = step % 128;
            try {
                count.dispose();
            } finally {
                this.countBuffer = null;
            }
            step = stateGuard + 0x18 - 1;
            stateIndex = step % 128;
        }
        MemoryBlock data = this.dataBuffer;
        if (data != null) {
            step = stateGuard + 1;
            stateIndex = step % 128;
            try {
                data.dispose();
            } finally {
                this.dataBuffer = null;
            }
            if (step % 2 != 0) {
                int trap = 69 / 0;
            }
        }
        MemoryBlock pointerBlock = this.pointerBuffer;
        if (pointerBlock != null) {
            step = stateGuard + 0x4b;
            stateIndex = step % 128;
            try {
                pointerBlock.dispose();
            } finally {
                this.pointerBuffer = null;
            }
            if (step % 2 != 0) {
                throw null;
            }
        }
        step = stateGuard + 1;
        stateIndex = step % 128;
    }

    /**
     * Masks with a fixed XOR instead of a key schedule. 0x25893606 fits in 31 bits, so only the
     * low 32 bits of the address change, and XOR-ing again with the same constant restores it.
     */
    private MemoryBlock wrapLongXor(long value) {
        try {
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
            // For example, address 0x7F0000001000 is stored as 0x7F0025892606.
            long masked = value ^ 0x25893606L;
            try {
                MemoryBlock.class.getMethod("setLong", Long.TYPE, Long.TYPE).invoke(block, new Object[]{0L, masked});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int step = stateGuard + 0x7b;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return block;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Needs the chains from resize or storePointer, from reserve or writeBytes, and from writeInt,
     * and throws IOException if any of scratchBuffer, cacheBuffer or tempBuffer is null. Otherwise
     * it rebuilds countBuffer, points dataBuffer at countBuffer + pointerOffsetD, and stores
     * dataBuffer's address XOR-masked in pointerBuffer. It then passes the four masked blocks to
     * the native routine and returns the int at that offset.
     */
    public int readInt() throws IOException {
        try {
            int step = stateGuard + 81;
            int counter = step % 128;
            stateIndex = counter;
            if (step % 2 != 0) {
                throw null;
            }
            // A missing chain from any of the three setup calls sends control past this block to
            // the IOException at the end.
            if (this.scratchBuffer != null && this.cacheBuffer != null) {
                step = counter + 0x1b;
                int guard = step % 128;
                stateGuard = guard;
                if (this.tempBuffer != null) {
                    step = guard + 0x13;
                    stateIndex = step % 128;
                    step = guard + 0x2b;
                    stateIndex = step % 128;
                    if (step % 2 != 0) {
                        int trap = 69 / 0;
                    }
                    MemoryBlock count = this.countBuffer;
                    if (count != null) {
                        try {
                            count.dispose();
                        } finally {
                            this.countBuffer = null;
                        }
                        step = stateIndex + 99;
                        stateGuard = step % 128;
                    }
                    // For example, 4 + 109 = 113 bytes, with the result int occupying offsets 70
                    // to 73.
                    this.countBuffer = new MemoryBlock(Native.getNativeSize(Integer.TYPE) * 1 + writeSize);
                    MemoryBlock data = this.dataBuffer;
                    if (data != null) {
                        step = stateIndex + 0x77;
                        stateGuard = step % 128;
                        try {
                            data.dispose();
                        } finally {
                            this.dataBuffer = null;
                        }
                        step = stateIndex + 0x2b;
                        stateGuard = step % 128;
                    }
                    // dataBuffer receives countBuffer + 70, mirroring how resize and reserve fill
                    // their pointer blocks.
                    MemoryBlock pointerHolder = this.dataBuffer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
                    long countAddress;
                    try {
                        countAddress = (Long) Class.forName("com.sun.jna.Pointer")
                                .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                                .invoke(null, new Object[]{this.countBuffer});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object target;
                    try {
                        target = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(Long.TYPE)
                                .newInstance(new Object[]{countAddress + pointerOffsetD});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        MemoryBlock.class.getMethod("setPointer", Long.TYPE, Class.forName("com.sun.jna.Pointer"))
                                .invoke(pointerHolder, new Object[]{0L, target});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    MemoryBlock pointerBlock = this.pointerBuffer;
                    if (pointerBlock != null) {
                        step = stateIndex + 0x1c - 1;
                        stateGuard = step % 128;
                        try {
                            pointerBlock.dispose();
                        } finally {
                            this.pointerBuffer = null;
                        }
                        step = stateGuard + 0x43;
                        stateIndex = step % 128;
                    }
                    long dataAddress;
                    try {
                        dataAddress = (Long) Class.forName("com.sun.jna.Pointer")
                                .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer"))
                                .invoke(null, new Object[]{this.dataBuffer});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.pointerBuffer = wrapLongXor(dataAddress);
                    // Arguments go in the order result chain, input chain, read chain, int, and
                    // each is a masked address block rather than the data itself.
                    IdpSharedLibraryFour.INSTANCE._JKb4n2Qq1jBViXvQBCeW3wyNRAs9bYiwU(this.pointerBuffer, this.scratchBuffer, this.cacheBuffer, this.tempBuffer);
                    MemoryBlock result = this.countBuffer;
                    long resultOffset = pointerOffsetD;
                    int intValue;
                    try {
                        // Reads from the same address that dataBuffer was set to, so whatever the
                        // native call stores through that pointer is the value returned.
                        intValue = (Integer) MemoryBlock.class.getMethod("getInt", Long.TYPE).invoke(result, new Object[]{resultOffset});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    step = stateGuard + 0x65;
                    stateIndex = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return intValue;
                }
            }
            int indexOf = TextUtils.indexOf("", '0', 0);
            // The message is decoded on each failure, not cached, and intern() returns the pooled
            // copy.
            throw new IOException(decodeString(new int[]{708951065, 771920419, -697074083, -1050724997, 1504801170, 112673003, -1367936496, 187788672, -1939429429, 858761326, 1504176798, 1950080957, -996725349, -1810244588, -2014940633, 1538894876, -1942403996, -1185864259, -635176482, -1798801026, -134064716, 642199602, 572301047, -405101816, -1267607910, 315192646}, indexOf + 0x33).intern());
        } catch (Throwable thrown) {
            // The IOException thrown above is caught here as a Throwable and passed through
            // rethrow unchanged, so callers still see an IOException.
            throw rethrow(thrown);
        }
    }

    /**
     * Frees the groups in the order they are built: input chain, read chain, int, then result
     * chain. Each group touches only its own fields, so the order matters only because a throw
     * from one group stops the later ones.
     */
    public void releaseAll() {
        int step = stateIndex + 0x3f;
        stateGuard = step % 128;
        // Parity is fixed from the counter at entry, before the groups change it, and the throw it
        // selects comes only after all four groups have run.
        boolean even = step % 2 == 0;
        releaseFirstGroup();
        releaseSecondGroup();
        releaseThirdGroup();
        releaseFourthGroup();
        if (even) {
            throw null;
        }
    }

    /**
     * Fills xorKey with 18 ints. The static initializer calls it before the first decodeString.
     */
    static void initKeys() {
        xorKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves without a throws clause.
     * The declared RuntimeException is never produced; it lets callers write throw rethrow(e) and
     * satisfy Java's definite-return rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A JNA Memory subclass whose only change is in dispose. As an inner class, each block also
     * keeps a reference to the NativeBuffer that created it.
     */
    class MemoryBlock extends Memory {
        /**
         * This block type's own pair of step counters, static and therefore shared by every block
         * of every NativeBuffer.
         */
        private static int stateCode = 1;
        private static int stateTemp;

        public MemoryBlock(long length) {
            // Memory's constructor allocates length bytes of native memory.
            super(length);
        }

        /**
         * Frees the native allocation through Memory.dispose first, and only then advances this
         * class's counters.
         */
        @Override
        public void dispose() {
            int step = stateCode + 0x4b;
            stateTemp = step % 128;
            super.dispose();
            step = stateTemp + 0x79;
            stateCode = step % 128;
            if (step % 2 == 0) {
                int trap = 70 / 0;
            }
        }
    }
}
