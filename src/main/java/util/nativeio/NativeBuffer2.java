/*
 * Manages three groups of JNA native memory: a byte data block, an int data block and a one-int
 * result block. Each group has a data block, an 8-byte pointer cell aimed at a fixed offset inside
 * that block, and an 8-byte key cell holding the pointer cell's own address in scrambled form.
 * Callers fill the byte group with allocateByteBuffer or storePointer and the int group with
 * writeInts or allocateIntBuffer. computeResult then builds the result group, passes the three key
 * cells to a native call and reads back an int, while release, also run by finalize, disposes
 * every group. All instances share the static counters and the offsets and paddings set once in
 * the static initializer.
 */
package util.nativeio;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.core.natives.codec.CharMixer2;

/**
 * Native buffers whose pointer cells are handed to native code in masked form.
 * The static counters drive parity checks; the odd-parity paths fault on purpose.
 */
public class NativeBuffer2 {

    /**
     * One of four char keys that decodeString passes to CharMixer2.mixBlock; initKeys assigns all
     * four and must run before any decoding.
     */
    private static char mixKey1;
    private static char mixKey3;
    private static char mixKey2;
    /**
     * Static, so every instance and method reads and rewrites this and controlStep as one shared
     * pair; each update stores a non-negative sum modulo 128, keeping both in 0 to 127.
     */
    private static int controlState;
    private static char mixKey0;
    /**
     * Assigned once in the static initializer from decodeString's result.
     */
    public static String decodedLabel;
    /**
     * The byte block is sized as the requested length plus this padding, and its data starts at
     * byteOffset, so the padding must stay at least byteOffset for the data to fit; with 145 and
     * 100, 45 spare bytes follow the data.
     */
    private static int bytePadding;
    private static int byteOffset;
    /**
     * The int block is 4 * count + 125 bytes with data at byte 82, so 43 spare bytes follow the
     * last int.
     */
    private static int intPadding;
    private static int intOffset;
    /**
     * The result block is 4 + 123 = 127 bytes and its int sits at byte 96, ending at byte 99.
     */
    private static int resultPadding;
    private static int resultOffset;
    private static int controlStep;
    private int byteCount = 0;
    /**
     * Byte data block owned by this instance; each allocateByteBuffer call disposes and replaces
     * it.
     */
    private NativeBuffer2.NativeMemory byteMemory = null;
    /**
     * 8-byte cell whose long at offset 0 points to byteMemory plus byteOffset, or to the caller's
     * pointer after storePointer.
     */
    private NativeBuffer2.NativeMemory bytePointerMemory = null;
    /**
     * 8-byte cell holding bytePointerMemory's address as scrambled by maskByteAddress;
     * computeResult hands this cell, not the data block, to native code.
     */
    private NativeBuffer2.NativeMemory byteKeyMemory = null;
    private int intCount = 0;
    /**
     * Int data block, replaced by each allocateIntBuffer call.
     */
    private NativeBuffer2.NativeMemory intMemory = null;
    /**
     * 8-byte cell pointing to intMemory plus intOffset.
     */
    private NativeBuffer2.NativeMemory intPointerMemory = null;
    /**
     * 8-byte cell holding intPointerMemory's address XORed by maskIntAddress.
     */
    private NativeBuffer2.NativeMemory intKeyMemory = null;
    /**
     * Result block, rebuilt by every successful computeResult call.
     */
    private NativeBuffer2.NativeMemory resultMemory = null;
    /**
     * 8-byte cell pointing to resultMemory plus resultOffset.
     */
    private NativeBuffer2.NativeMemory resultPointerMemory = null;
    /**
     * 8-byte cell holding resultPointerMemory's address XORed by maskResultAddress; passed first
     * to the native call.
     */
    private NativeBuffer2.NativeMemory resultKeyMemory = null;

    static {
        controlStep = 1;
        // Must precede decodeString on the next line, which reads the four keys.
        initKeys();
        decodedLabel = new String(decodeString("").intern());
        bytePadding = 145;
        byteOffset = 100;
        intPadding = 125;
        intOffset = 82;
        resultPadding = 123;
        resultOffset = 96;
        controlStep = (controlState + 96 - 1) % 128;
    }

    /**
     * Runs release when the object is collected, so an instance never released explicitly still
     * gives back its native blocks. Because release nulls each field, a finalize after an explicit
     * release finds nothing left to dispose.
     */
    @Override
    protected void finalize() {
        int state = controlStep + 0x71;
        controlState = state % 128;
        boolean fault = state % 2 != 0;
        this.release();
        if (fault) {
            throw null;
        }
    }

    /**
     * Disposes the byte group's data block, pointer cell and key cell in that order. Each field is
     * nulled in a finally, so it never keeps a disposed block even when dispose throws, and fields
     * that are already null are skipped.
     */
    protected void releaseByteBuffers() {
        int state = controlStep + 12 - 1;
        controlState = state % 128;
        if (state % 2 != 0) {
            int fault = 59 / 0;
        }

        if (this.byteMemory != null) {
            try {
                this.byteMemory.dispose();
            } finally {
                this.byteMemory = null;
            }
            controlStep = (controlState + 88 - 1) % 128;
        }

        NativeBuffer2.NativeMemory pointerMemory = this.bytePointerMemory;
        if (pointerMemory != null) {
            state = controlState + 116 - 1;
            controlStep = state % 128;
            try {
                pointerMemory.dispose();
            } finally {
                this.bytePointerMemory = null;
            }
            if (state % 2 == 0) {
                int fault = 14 / 0;
            }
            controlState = (controlStep + 8 - 1) % 128;
        }

        NativeBuffer2.NativeMemory keyMemory = this.byteKeyMemory;
        if (keyMemory != null) {
            state = controlStep + 93;
            controlState = state % 128;
            try {
                keyMemory.dispose();
            } finally {
                this.byteKeyMemory = null;
            }
            if (state % 2 != 0) {
                int fault = 24 / 0;
            }
        }

        controlStep = (controlState + 0x75) % 128;
    }

    /**
     * Returns a new 8-byte block whose long is address scrambled byte by byte. The address is
     * split into little-endian bytes, each byte is XORed with the low byte of a running mask, and
     * the long is rebuilt in the same byte order. Native.getNativeSize(long.class) is 8, so every
     * loop runs eight times.
     */
    private NativeBuffer2.NativeMemory maskByteAddress(long address) {
        NativeBuffer2.NativeMemory memory = new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        controlState = (controlStep + 0x45) % 128;

        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            controlStep = (controlState + 3) % 128;
            // Byte i holds bits 8i to 8i+7, so for address 0x1122 the loop gives bytes[0] = 0x22
            // and bytes[1] = 0x11.
            int shift = index * 8;
            // For index 7 the signed right shift can pull in sign bits, but the byte cast keeps
            // only the low eight bits, so each byte is exact.
            bytes[index] = (byte) (int) ((255L << shift & address) >> shift);
            controlState = (controlStep + 0x7a - 1) % 128;
        }

        controlState = (controlStep + 31) % 128;
        // Starting mask; only its low byte is XORed into bytes[0].
        int mask = 190536;

        // Each byte is XORed with a rolling mask that is rotated and mixed with the original byte.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            controlStep = (controlState + 0x25) % 128;
            // value is read before bytes[index] is overwritten, so the next mask depends on the
            // unscrambled byte.
            byte value = bytes[index];
            // Equals -(value + 1) as an int; for byte 0x22 it is -35.
            int inverted = ~(value & 0xff);
            byte maskByte = (byte) (mask & 0xff);
            bytes[index] = (byte) (value ^ maskByte);
            int bits = Native.getNativeSize(int.class) * 8;
            // The mask is shifted left by index and ORed with itself shifted right, unsigned, by
            // 31 minus index, then multiplied by inverted. At index 0 the right shift is by 31,
            // which yields 0 for the positive starting mask. So for b0 = 0x22 the next mask is
            // 190536 * -35.
            mask = ((mask << (index % bits)) | (mask >>> (bits - 1 - index % bits))) * inverted;
            controlState = (controlStep + 0x37) % 128;
        }

        controlState = (controlStep + 0x45) % 128;
        long masked = 0L;
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            controlStep = (controlState + 0x1d) % 128;
            // The & 0xff stops a negative byte from sign-extending over higher bytes already
            // placed; each byte returns to the position it came from.
            masked |= (long) (bytes[index] & 0xff) << index * 8;
            controlState = (controlStep + 0x5b) % 128;
        }

        memory.setLong(0L, masked);
        int state = controlState + 0x26 - 1;
        controlStep = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return memory;
    }

    // The first character of the decoded text holds its length.
    private static String decodeString(String encoded) {
        char[] chars = null;
        if (encoded != null) {
            int state = controlStep + 71;
            controlState = state % 128;
            if (state % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            chars = encoded.toCharArray();
        }
        // Reads input two chars at a time, so encoded needs an even length; an odd length makes
        // chars[index + 1] run past the end.
        char[] decoded = new char[chars.length];
        char[] block = new char[2];

        for (int index = 0; index < chars.length; index += 2) {
            controlState = (controlStep + 93) % 128;
            block[0] = chars[index];
            int next = index + 1;
            block[1] = chars[next];
            // mixBlock rewrites the two-char block in place with the four static keys, and the
            // pair is copied back to the same positions.
            CharMixer2.mixBlock(block, mixKey0, mixKey1, mixKey2, mixKey3);
            decoded[index] = block[0];
            decoded[next] = block[1];
        }

        // The length char counts the chars after position 0, so it must not exceed decoded.length
        // - 1; any chars past that count are ignored.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Rebuilds the byte group for size bytes: a data block of size + bytePadding bytes, a pointer
     * cell aimed at data + byteOffset, and a key cell from maskByteAddress. For size 16, the block
     * is 161 bytes and the pointer aims at byte 100, leaving bytes 100 to 115 for data. Earlier
     * contents are lost because the block is always replaced.
     */
    public void allocateByteBuffer(int size) {
        try {
            int state = controlState + 4 - 1;
            controlStep = state % 128;
            this.byteCount = size;
            NativeBuffer2.NativeMemory memory = this.byteMemory;
            if (memory != null) {
                state = controlStep + 0x1e - 1;
                controlState = state % 128;
                try {
                    memory.dispose();
                } finally {
                    this.byteMemory = null;
                }
                if (state % 2 != 0) {
                    int fault = 11 / 0;
                }
            }

            // A size of zero still allocates the 145 padding bytes, so the pointer at offset 100
            // stays inside the block.
            this.byteMemory = new NativeBuffer2.NativeMemory(Native.getNativeSize(byte.class) * size + bytePadding);
            NativeBuffer2.NativeMemory pointerMemory = this.bytePointerMemory;
            if (pointerMemory != null) {
                state = controlState + 0x39;
                controlStep = state % 128;
                try {
                    pointerMemory.dispose();
                } finally {
                    this.bytePointerMemory = null;
                }
                if (state % 2 == 0) {
                    throw null;
                }
            }

            NativeBuffer2.NativeMemory newPointerMemory = this.bytePointerMemory =
                    new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
            NativeBuffer2.NativeMemory dataMemory = this.byteMemory;
            long address;
            try {
                Object[] args = {dataMemory};
                // The address is the Long returned by a reflective static nativeValue call on the
                // data block.
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                // Reflective calls wrap what the target throws in an exception whose cause is the
                // real error, so the cause is rethrown when there is one and the wrapper itself
                // otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long pointerValue = address + byteOffset;
            Object pointer;
            try {
                Object[] args = {pointerValue};
                // Builds a pointer object reflectively from the offset address through a
                // constructor taking one long.
                pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Stores that pointer at offset 0 of the new pointer cell by calling setPointer
                // reflectively.
                NativeBuffer2.NativeMemory.class.getMethod("setPointer", long.class, Class.forName(""))
                        .invoke(newPointerMemory, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The old key cell is dropped only now, after the new pointer cell exists, because the
            // key is derived from the current pointer cell's address.
            NativeBuffer2.NativeMemory keyMemory = this.byteKeyMemory;
            if (keyMemory != null) {
                controlState = (controlStep + 0x55) % 128;
                try {
                    keyMemory.dispose();
                } finally {
                    this.byteKeyMemory = null;
                }
                controlStep = (controlState + 0x7e - 1) % 128;
            }

            NativeBuffer2.NativeMemory currentPointerMemory = this.bytePointerMemory;
            long pointerAddress;
            try {
                Object[] args = {currentPointerMemory};
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The pointer cell's address is scrambled, not the data address, so the key leads to
            // the cell and the cell leads into the data.
            this.byteKeyMemory = this.maskByteAddress(pointerAddress);
            state = controlState + 97 - 1 - 1;
            controlStep = state % 128;
            if (state % 2 != 0) {
                return;
            }
            int fault = 78 / 0;
        } catch (Throwable t) {
            // Any Throwable, checked ones included, passes through sneakyThrow unchanged, so
            // callers see the original exception type although the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets up the byte group with a pointer-sized data block, then overwrites the pointer cell
     * with pointer. The key cell still scrambles the same cell address, so it now leads to the
     * caller's pointer instead of into the data block, which stays allocated until the next
     * release.
     */
    public void storePointer(Pointer pointer) {
        try {
            int state = controlStep + 0x31;
            controlState = state % 128;
            if (state % 2 != 0) {
                this.allocateByteBuffer(Native.POINTER_SIZE);
                NativeBuffer2.NativeMemory memory = this.bytePointerMemory;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 1L;
                    NativeBuffer2.NativeMemory.class.getMethod("setPointer", long.class, Class.forName(""))
                            .invoke(memory, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                this.allocateByteBuffer(Native.POINTER_SIZE);
                NativeBuffer2.NativeMemory memory = this.bytePointerMemory;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    // Offset 0 replaces the data pointer that allocateByteBuffer had just stored
                    // in the cell.
                    NativeBuffer2.NativeMemory.class.getMethod("setPointer", long.class, Class.forName(""))
                            .invoke(memory, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            state = controlState + 0x4b;
            controlStep = state % 128;
            if (state % 2 != 0) {
                return;
            }
            int fault = 31 / 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Disposes the int group's data block, pointer cell and key cell in that order, nulling each
     * field in a finally and skipping fields that are already null.
     */
    protected void releaseIntBuffers() {
        int step = controlStep;
        controlState = (step + 0x4b) % 128;
        NativeBuffer2.NativeMemory memory = this.intMemory;
        if (memory != null) {
            int state = step + 5;
            controlState = state % 128;
            try {
                memory.dispose();
            } finally {
                this.intMemory = null;
            }
            if (state % 2 != 0) {
                throw null;
            }
            controlState = (controlStep + 0x37) % 128;
        }

        NativeBuffer2.NativeMemory pointerMemory = this.intPointerMemory;
        if (pointerMemory != null) {
            int state = controlState + 0x1d;
            controlStep = state % 128;
            try {
                pointerMemory.dispose();
            } finally {
                this.intPointerMemory = null;
            }
            if (state % 2 == 0) {
                int fault = 16 / 0;
            }
        }

        NativeBuffer2.NativeMemory keyMemory = this.intKeyMemory;
        if (keyMemory != null) {
            int state = controlStep + 0x37;
            controlState = state % 128;
            try {
                keyMemory.dispose();
            } finally {
                this.intKeyMemory = null;
            }
            if (state % 2 != 0) {
                throw null;
            }
        }

        int state = controlState + 0x51;
        controlStep = state % 128;
        if (state % 2 == 0) {
            ((NativeBuffer2) null).baseHashCode();
            throw null;
        }
    }

    /**
     * The int key is the pointer cell's address XORed with a fixed constant. The constant's upper
     * 32 bits are zero, so only the low half of the address changes.
     */
    private NativeBuffer2.NativeMemory maskIntAddress(long address) {
        NativeBuffer2.NativeMemory memory = new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
        memory.setLong(0L, address ^ 0x5f65bda5L);
        controlState = (controlStep + 0x7d) % 128;
        return memory;
    }

    /**
     * Rebuilds the int group for count ints: a data block of 4 * count + intPadding bytes, a
     * pointer cell aimed at data + intOffset, and a key cell from maskIntAddress. For count 4, the
     * block is 141 bytes and the ints occupy bytes 82 to 97.
     */
    public void allocateIntBuffer(int count) {
        try {
            int state = controlState + 0x4e - 1;
            controlStep = state % 128;
            if (state % 2 == 0) {
                this.intCount = count;
                throw null;
            }
            this.intCount = count;
            NativeBuffer2.NativeMemory memory = this.intMemory;
            if (memory != null) {
                try {
                    memory.dispose();
                } finally {
                    this.intMemory = null;
                }
                controlStep = (controlState + 0x11) % 128;
            }

            this.intMemory = new NativeBuffer2.NativeMemory(Native.getNativeSize(int.class) * count + intPadding);
            NativeBuffer2.NativeMemory pointerMemory = this.intPointerMemory;
            if (pointerMemory != null) {
                controlStep = (controlState + 0x35) % 128;
                try {
                    pointerMemory.dispose();
                } finally {
                    this.intPointerMemory = null;
                }
                controlStep = (controlState + 111 - 1 - 1) % 128;
            }

            NativeBuffer2.NativeMemory newPointerMemory = this.intPointerMemory =
                    new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
            NativeBuffer2.NativeMemory dataMemory = this.intMemory;
            long address;
            try {
                Object[] args = {dataMemory};
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long pointerValue = address + intOffset;
            Object pointer;
            try {
                Object[] args = {pointerValue};
                pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                NativeBuffer2.NativeMemory.class.getMethod("setPointer", long.class, Class.forName(""))
                        .invoke(newPointerMemory, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            NativeBuffer2.NativeMemory keyMemory = this.intKeyMemory;
            if (keyMemory != null) {
                state = controlStep + 0x23;
                controlState = state % 128;
                try {
                    keyMemory.dispose();
                } finally {
                    this.intKeyMemory = null;
                }
                if (state % 2 != 0) {
                    throw null;
                }
            }

            NativeBuffer2.NativeMemory currentPointerMemory = this.intPointerMemory;
            long pointerAddress;
            try {
                Object[] args = {currentPointerMemory};
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // As in the byte group, the key is taken from the pointer cell's address, after the
            // cell already holds the data pointer.
            this.intKeyMemory = this.maskIntAddress(pointerAddress);
            state = controlStep + 29;
            controlState = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads four bytes at byte offset index + intOffset. index is a byte offset, not an element
     * number, so the second int stored by writeInts is read with index 4. Throws IOException while
     * no int block exists.
     */
    public int readInt(int index) throws IOException {
        controlState = (controlStep + 0x17) % 128;
        NativeBuffer2.NativeMemory memory = this.intMemory;
        if (memory == null) {
            throw new IOException(decodeString("").intern());
        }
        // Widened to long before adding, as getInt takes a long offset.
        long offset = index + intOffset;
        int value = memory.getInt(offset);
        int state = controlStep + 0x51;
        controlState = state % 128;
        if (state % 2 != 0) {
            ((NativeBuffer2) null).baseHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Replaces the int block with one sized for values and copies them in, so any earlier int data
     * is lost and readInt(4 * i) afterwards returns values[i].
     */
    public void writeInts(int[] values) throws IOException {
        int state = controlStep + 0x74 - 1;
        controlState = state % 128;
        if (state % 2 != 0) {
            this.allocateIntBuffer(values.length);
            NativeBuffer2.NativeMemory memory = this.intMemory;
            long offset = intOffset * 0;
            memory.write(offset, values, 1, values.length);
        } else {
            this.allocateIntBuffer(values.length);
            NativeBuffer2.NativeMemory memory = this.intMemory;
            // Copies from values[0] to the offset where the pointer cell aims, so native code
            // following the cell sees the first value.
            long offset = intOffset;
            memory.write(offset, values, 0, values.length);
        }

        controlState = (controlStep + 0x20 - 1) % 128;
    }

    /**
     * Disposes the result group's data block, pointer cell and key cell in that order, with the
     * same finally nulling and null skipping as the other release methods.
     */
    protected void releaseResultBuffers() {
        int state = controlState + 0x21;
        controlStep = state % 128;
        if (state % 2 == 0) {
            int fault = 75 / 0;
        }

        if (this.resultMemory != null) {
            try {
                this.resultMemory.dispose();
            } finally {
                this.resultMemory = null;
            }
            controlStep = (controlState + 0x73) % 128;
        }

        NativeBuffer2.NativeMemory pointerMemory = this.resultPointerMemory;
        if (pointerMemory != null) {
            state = controlStep + 0x6d;
            controlState = state % 128;
            try {
                pointerMemory.dispose();
            } finally {
                this.resultPointerMemory = null;
            }
            if (state % 2 != 0) {
                throw null;
            }
            controlStep = (controlState + 0x5f) % 128;
        }

        NativeBuffer2.NativeMemory keyMemory = this.resultKeyMemory;
        if (keyMemory != null) {
            controlStep = (controlState + 0x65) % 128;
            try {
                keyMemory.dispose();
            } finally {
                this.resultKeyMemory = null;
            }
            controlStep = (controlState + 0x31) % 128;
        }

        controlStep = (controlState + 0x4b) % 128;
    }

    /**
     * Same scheme as maskIntAddress but with its own constant, which also has zero upper bits, so
     * only the low 32 bits of the address change.
     */
    private NativeBuffer2.NativeMemory maskResultAddress(long address) {
        NativeBuffer2.NativeMemory memory = new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
        memory.setLong(0L, address ^ 0x591eddb2L);
        int state = controlStep + 0x35;
        controlState = state % 128;
        if (state % 2 == 0) {
            return memory;
        }
        int fault = 35 / 0;
        return memory;
    }

    /**
     * Needs both the byte and int key cells, so allocateByteBuffer or storePointer, and
     * allocateIntBuffer or writeInts, must run first; otherwise it throws IOException without
     * building a result group. It replaces the result group on every call, passes the result, byte
     * and int key cells in that order to the native call, and returns the int at resultOffset.
     */
    public int computeResult() throws IOException {
        try {
            int state = controlState + 0x6b;
            int step = state % 128;
            controlStep = step;
            if (state % 2 == 0) {
                int fault = 45 / 0;
            }

            if (this.byteKeyMemory != null) {
                state = step + 0x49;
                int current = state % 128;
                controlState = current;
                if (this.intKeyMemory != null) {
                    state = current + 0x33;
                    int next = state % 128;
                    controlStep = next;
                    state = next + 0x35;
                    controlState = state % 128;
                    if (state % 2 != 0) {
                        int fault = 69 / 0;
                    }

                    if (this.resultMemory != null) {
                        next += 84;
                        state = next - 1;
                        controlState = state % 128;
                        try {
                            this.resultMemory.dispose();
                        } finally {
                            this.resultMemory = null;
                        }
                        if (state % 2 != 0) {
                            int fault = 55 / 0;
                        }
                    }

                    // One int plus 123 padding gives 127 bytes; the pointer and the later read
                    // both use byte 96, within the block.
                    this.resultMemory = new NativeBuffer2.NativeMemory(Native.getNativeSize(int.class) * 1 + resultPadding);
                    NativeBuffer2.NativeMemory pointerMemory = this.resultPointerMemory;
                    if (pointerMemory != null) {
                        state = controlState + 0x57;
                        controlStep = state % 128;
                        try {
                            pointerMemory.dispose();
                        } finally {
                            this.resultPointerMemory = null;
                        }
                        if (state % 2 == 0) {
                            throw null;
                        }
                        controlStep = (controlState + 0x45) % 128;
                    }

                    NativeBuffer2.NativeMemory newPointerMemory = this.resultPointerMemory =
                            new NativeBuffer2.NativeMemory(Native.getNativeSize(long.class) * 1);
                    NativeBuffer2.NativeMemory dataMemory = this.resultMemory;
                    long address;
                    try {
                        Object[] args = {dataMemory};
                        address = (Long) Class.forName("")
                                .getMethod("nativeValue", Class.forName("")).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long pointerValue = address + resultOffset;
                    Object pointer;
                    try {
                        Object[] args = {pointerValue};
                        pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = pointer;
                        args[0] = 0L;
                        NativeBuffer2.NativeMemory.class.getMethod("setPointer", long.class, Class.forName(""))
                                .invoke(newPointerMemory, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    NativeBuffer2.NativeMemory keyMemory = this.resultKeyMemory;
                    if (keyMemory != null) {
                        state = controlState + 86 - 1;
                        controlStep = state % 128;
                        try {
                            keyMemory.dispose();
                        } finally {
                            this.resultKeyMemory = null;
                        }
                        if (state % 2 == 0) {
                            throw null;
                        }
                        controlStep = (controlState + 0x3f) % 128;
                    }

                    NativeBuffer2.NativeMemory currentPointerMemory = this.resultPointerMemory;
                    long pointerAddress;
                    try {
                        Object[] args = {currentPointerMemory};
                        pointerAddress = (Long) Class.forName("")
                                .getMethod("nativeValue", Class.forName("")).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The key is built after the pointer cell holds its pointer, matching the
                    // order used for the byte and int groups.
                    this.resultKeyMemory = this.maskResultAddress(pointerAddress);
                    // Only the three key cells are passed; the data blocks reach the call only
                    // through the cells they lead to.
                    IdpNativeCall3Args40.library._5btiBY7qrLvMX9UXYicDVr(this.resultKeyMemory, this.byteKeyMemory, this.intKeyMemory);
                    NativeBuffer2.NativeMemory output = this.resultMemory;
                    long offset = resultOffset;
                    // Reads the int at the same offset the result pointer cell aims at, so the
                    // value is whatever that spot holds after the native call.
                    int value = output.getInt(offset);
                    controlState = (controlStep + 0xf) % 128;
                    return value;
                }
            }

            throw new IOException(decodeString("").intern());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Frees the byte, int and result groups in that order. Since each helper skips null fields, a
     * second release disposes nothing twice, and the allocate methods can fill the object again
     * afterwards.
     */
    public void release() {
        int state = controlStep + 0x19;
        controlState = state % 128;
        boolean fault = state % 2 != 0;
        this.releaseByteBuffers();
        this.releaseIntBuffers();
        this.releaseResultBuffers();
        if (fault) {
            int crash = 50 / 0;
        }

        state = controlStep + 0x6f;
        controlState = state % 128;
        if (state % 2 == 0) {
            return;
        }
        int crash = 49 / 0;
    }

    /**
     * Assigns the four keys read by decodeString; the static initializer calls it before its first
     * decode.
     */
    static void initKeys() {
        mixKey0 = '\uae16';
        mixKey2 = '\u30d8';
        mixKey3 = '\ub00a';
        mixKey1 = '\u05f3';
    }

    /**
     * The cast to T is unchecked and erased, so thrown passes through unchanged even when it is
     * checked. The RuntimeException return type lets callers write throw sneakyThrow(t), which
     * meets Java's rule that a non-void method must return or throw on every path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A JNA Memory subclass whose constructor passes size to Memory, which allocates that many
     * bytes of native memory. As a non-static inner class, each instance is bound to an enclosing
     * NativeBuffer2.
     */
    class NativeMemory extends Memory {
        private static int disposeCounter = 1;
        /**
         * Shared by all NativeMemory instances, like the outer class's counters.
         */
        private static int disposeSeed;

        public NativeMemory(long size) {
            super(size);
        }

        /**
         * super.dispose frees the native block, after which the memory must not be read; callers
         * therefore null their field in a finally right after calling this.
         */
        @Override
        public void dispose() {
            int state = disposeSeed + 3;
            disposeCounter = state % 128;
            boolean fault = state % 2 == 0;
            super.dispose();
            if (fault) {
                throw null;
            }

            state = disposeSeed + 0x6b;
            disposeCounter = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Returns Object's hashCode for this instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
