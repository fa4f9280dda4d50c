/*
 * Manages a group of native memory blocks for each instance through JNA's Memory class. resize
 * allocates a byte buffer, a pointer block and an xor-masked value block, with each later block
 * built from the one before it. readInt then builds a size block, an indirect block and a
 * scrambled result block, passes the result and value blocks to a shared helper, and reads an int
 * back from the size block. releaseAll frees every block. Most steps also move two static
 * counters, cursor and savedCursor, that all instances share; many expressions are rewritten sums,
 * since ((a | k) << 1) - (a ^ k) equals a + k.
 */
package util.memory.at;

import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Each instance owns up to six native blocks in its instance fields. The static fields hold decode
 * settings, size and offset constants, and the two shared counters, all set when the class
 * initializes.
 */
public class NativeBlock {
    /**
     * Shared step counter, starting at 1. Methods write it as some sum modulo 128, and its parity,
     * or savedCursor's, picks between alternative code paths.
     */
    private static int cursor = 1;
    private static boolean reversed;
    private static int offset;
    private static char[] charTable;
    private static boolean useTable;
    public static String text;
    /**
     * Extra bytes that resize adds to the requested capacity. For example, capacity 8 gives an 8 +
     * 113 = 121 byte buffer.
     */
    private static int sizeMask;
    /**
     * Distance added to buffer's nativeValue result before resize builds the object it stores in
     * pointerSlot.
     */
    private static int pointerOffset;
    /**
     * Extra bytes that readInt adds to the native int size for the size block. With a 4-byte int
     * the block is 141 bytes.
     */
    private static int allocSize;
    /**
     * Offset into the size block that readInt uses twice: once for the value stored in
     * indirectSlot and once to read the returned int. Bytes 84 to 87 must therefore fit inside the
     * size block.
     */
    private static int fieldOffset;
    /**
     * Second shared counter. Methods mostly alternate between writing cursor and savedCursor,
     * deriving each new value from the other.
     */
    private static int savedCursor;

    /**
     * JNA Memory subclass used for every block this class allocates. As a non-static inner class,
     * it is only created from instance methods of NativeBlock.
     */
    class NativeMemory extends Memory {
        public static int FLAG_NONE = 0;
        public static byte[] data = null;
        private static int disposeIndex;
        /**
         * Set to 1 by the static block below, and no shown code assigns it again.
         */
        private static int disposeState;

        static {
            initStatics();
            disposeIndex = 0;
            disposeState = 1;
        }

        public NativeMemory(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            try {
                // With disposeState at 1, next is 78, which is even. flag therefore becomes 80,
                // the reflective branch is skipped, and disposeIndex becomes 78.
                int next = disposeState + 77;
                disposeIndex = next % 128;
                int flag = next % 2 != 0 ? 1 : 80;
                // JNA frees the native memory here, before any counter update.
                super.dispose();
                if (flag != 80) {
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                    } catch (Throwable failure) {
                        // Reflective calls wrap exceptions thrown by the target method. The cause
                        // is rethrown when present so the real failure surfaces; otherwise the
                        // reflection error itself propagates.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                int base = disposeState;
                // Works out to base + 0x29, because ~-x is x - 1 and 2(a | k) - (a ^ k) is a + k.
                // With base 1 this gives 42.
                int after = ((base | 0x29) << 1) - ~-(~base & 0x29 | base & ~0x29) - 1;
                disposeIndex = after % 128;
                int parity = after % 2;
            } catch (Throwable undeclared) {
                // rethrow lets checked throwables escape dispose, which declares none.
                throw rethrow(undeclared);
            }
        }

        // Builds a name from the bytes of data, starting at the given offset.
        private static String decodeName(int groupIndex, int offset, int length) {
            // The output has 8 - 2 * length bytes. The first byte is groupIndex * 4 + 104, and
            // each later byte is the previous one plus the next source byte plus 3, reading source
            // from offset + 5 onward.
            int totalLen = 8 - length * 2;
            int cursor = offset + 4;
            int seed = groupIndex * 4 + 104;
            byte[] source = data;
            byte[] chars = new byte[totalLen];
            int index = -1;
            int lastIndex = totalLen - 1;
            if (source == null) {
                // When source is null, the starting byte is derived from lastIndex and cursor
                // instead of groupIndex.
                seed = lastIndex + cursor + 3;
                index = -1;
            }
            while (true) {
                index++;
                chars[index] = (byte) seed;
                if (index == lastIndex) {
                    // The String(byte[], int hibyte) constructor makes each char from one byte
                    // with its high byte set to 0.
                    return new String(chars, 0);
                }
                cursor++;
                seed = seed + source[cursor] + 3;
            }
        }

        /**
         * Called from the static block before disposeIndex and disposeState get their values.
         */
        private static void initStatics() {
            data = new byte[]{};
            FLAG_NONE = 174;
        }

        /**
         * T is erased at run time, so any throwable, checked or not, is thrown unchanged. The
         * RuntimeException return type lets callers write throw rethrow(x).
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private int capacity = 0;
    /**
     * Byte buffer allocated by resize with capacity + sizeMask bytes.
     */
    private NativeMemory buffer = null;
    /**
     * Long-sized block: resize writes an object derived from buffer into it, and setPointer
     * overwrites that with the caller's pointer.
     */
    private NativeMemory pointerSlot = null;
    /**
     * Long-sized block from createLongBuffer holding pointerSlot's nativeValue result xor
     * 0x7885a79f. readInt will not proceed while this is null.
     */
    private NativeMemory valueSlot = null;
    /**
     * Size block allocated by readInt. The int at fieldOffset in this block is readInt's result.
     */
    private NativeMemory sizeSlot = null;
    /**
     * Long-sized block holding an object built from the size block's nativeValue result plus
     * fieldOffset.
     */
    private NativeMemory indirectSlot = null;
    /**
     * Long-sized block from wrapLong holding indirectSlot's nativeValue result with its bytes
     * scrambled. It is passed to the shared helper together with valueSlot.
     */
    private NativeMemory resultSlot = null;

    static {
        // Must run before decode, because decode reads offset, useTable, reversed and charTable.
        initDefaults();
        int jumpShift;
        int masked;
        // mod is (j & 0x7f) + (j | 0x7f), which equals j + 127. For a jump-tap timeout below 65536
        // the shift gives 0, so mod is 127.
        text = new String(decode(null, null,
                "",
                (masked = (jumpShift = -(ViewConfiguration.getJumpTapTimeout() >> 16)) & 0x7f) + (jumpShift ^ 0x7f | masked)).intern());
        // resize and readInt read these constants, so they are set here, before any instance
        // exists.
        sizeMask = 113;
        pointerOffset = 70;
        allocSize = 137;
        fieldOffset = 84;
        int current = cursor;
        int toggled = current ^ 0x13;
        // Works out to current + 0x13.
        int next = ((current & 0x13 | toggled) << 1) - toggled;
        savedCursor = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            ((NativeBlock) null).superHashCode();
            throw null;
        }
    }

    @Override
    protected void finalize() {
        // Collection frees the blocks through releaseAll, the same path as an explicit call.
        int next = savedCursor + 113;
        cursor = next % 128;
        int parity = next % 2 == 0 ? 1 : 0;
        releaseAll();
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Frees buffer, pointerSlot and valueSlot in that order. Each field is nulled in a finally
     * block so it is cleared even if dispose throws, and a field that is already null is skipped.
     */
    protected void releaseBuffers() {
        int current = savedCursor;
        int masked = current & 0x59;
        // Simplifies to savedCursor + 0x59, since (c & k) plus (c | k) is c + k. An odd result
        // takes the plain null check on buffer.
        int next = masked - ~-(-(current ^ 0x59 | masked)) - 1;
        cursor = next % 128;
        releaseBuffer: {
            if ((next % 2 == 0 ? 68 : 59) != 68) {
                if ((buffer != null ? 1 : 0) != 1) {
                    break releaseBuffer;
                }
            } else {
                NativeMemory oldBuffer = buffer;
                int fault = 27 / 0;
                if ((oldBuffer != null ? 80 : 45) == 45) {
                    break releaseBuffer;
                }
            }
            int bufferMask = current & 0x31;
            // bufferNext equals current + 0x31.
            int bufferNext = ((current | 0x31) & ~bufferMask) + (bufferMask << 1);
            cursor = bufferNext % 128;
            int bufferParity = bufferNext % 2;
            try {
                buffer.dispose();
            } finally {
                buffer = null;
            }
            int afterBuffer = cursor + 103;
            savedCursor = afterBuffer % 128;
            int afterBufferParity = afterBuffer % 2;
        }
        NativeMemory oldPointer = pointerSlot;
        if ((oldPointer != null ? 1 : 44) != 44) {
            int pointerBase = cursor;
            // pointerNext is cursor + 0x3f. On an even value the flag is 1, so the block is
            // disposed and control leaves through break releasePointer.
            int pointerNext = ((pointerBase | 0x3f) << 1) - (pointerBase ^ 0x3f);
            savedCursor = pointerNext % 128;
            int pointerFlag = pointerNext % 2 != 0 ? 0 : 1;
            releasePointer: {
                try {
                    if (pointerFlag != 0) {
                        oldPointer.dispose();
                        break releasePointer;
                    }
                    oldPointer.dispose();
                } finally {
                    pointerSlot = null;
                }
                ((NativeBlock) null).superHashCode();
                throw null;
            }
        }
        NativeMemory oldValue = valueSlot;
        if ((oldValue != null ? 40 : 91) == 40) {
            int valueBase = cursor;
            int valueMask = valueBase & 0x5d;
            // valueNext is cursor + 0x5d.
            int valueNext = valueMask - ~-(-(valueBase ^ 0x5d | valueMask)) - 1;
            savedCursor = valueNext % 128;
            int valueParity = valueNext % 2;
            try {
                oldValue.dispose();
            } finally {
                valueSlot = null;
            }
            int afterBase = savedCursor;
            int afterSum = ((afterBase | 0x6c) << 1) - (afterBase ^ 0x6c);
            // ((s | -1) << 1) - ~s equals s - 1, so cursor ends as savedCursor + 0x6c - 1.
            int afterNext = ((afterSum | 0xffffffff) << 1) - ~afterSum;
            cursor = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int finalBase = cursor;
        int finalMask = finalBase & 0x27;
        int finalPart = -(-(finalBase ^ 0x27 | finalMask));
        // (m & p) + (p | m) equals m + p, which is finalBase + 0x27. An even value returns here.
        int finalNext = (finalMask & finalPart) + (finalPart | finalMask);
        savedCursor = finalNext % 128;
        if ((finalNext % 2 != 0 ? 67 : 62) != 67) {
            return;
        }
        int fault = 91 / 0;
    }

    // Allocates a long-sized block holding the value xor-masked.
    private NativeMemory createLongBuffer(long value) {
        try {
            // Sized to the native size of a Java long.
            NativeMemory mem = new NativeMemory(Native.getNativeSize(long.class) * 1);
            // Xoring with the same constant again restores the input. For example, an input of 0
            // is stored as 0x7885a79f.
            long masked = value ^ 0x7885a79fL;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                // Reflective Memory.setLong call: array slot 0 is the offset (0) and slot 1 is the
                // value to store.
                NativeMemory.class.getMethod("setLong", long.class, long.class).invoke(mem, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int current = savedCursor;
            int shifted = (current | 0x59) << 1;
            int negated = -(current ^ 0x59);
            // shifted + negated equals 2(c | k) - (c ^ k), which is savedCursor + 0x59.
            int next = (shifted & negated) + (negated | shifted);
            cursor = next % 128;
            int parity = next % 2;
            return mem;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Replaces buffer, pointerSlot and valueSlot, disposing each old block first. Blocks from an
     * earlier call therefore stay valid only until the next resize or release.
     */
    public void resize(int capacity) {
        try {
            int base = cursor;
            int shifted = (base | 0xf) << 1;
            int presentMarker = 15;
            int negated = -(base ^ 0xf);
            // (shifted | negated) * 2 - (negated ^ shifted) equals shifted + negated, which is
            // base + 15. Only an even value continues past the branch below.
            int next = ((shifted | negated) << 1) - (negated ^ shifted);
            savedCursor = next % 128;
            if ((next % 2 != 0 ? 47 : 19) == 47) {
                this.capacity = capacity;
                throw null;
            }
            this.capacity = capacity;
            NativeMemory oldBuffer = buffer;
            if ((oldBuffer != null ? 1 : 0) == 1) {
                try {
                    oldBuffer.dispose();
                } finally {
                    buffer = null;
                }
                int current = savedCursor;
                // released equals current + 0x15.
                int released = (current & ~0x15 | ~current & 0x15) + ((current & 0x15) << 1);
                cursor = released % 128;
                int releasedParity = released % 2;
            }
            int byteCount;
            int padding;
            int common;
            // Simplifies to byteCount + sizeMask. For capacity 8 and a one-byte native byte, this
            // is 8 + 113 = 121 bytes.
            buffer = new NativeMemory((common = (byteCount = Native.getNativeSize(byte.class) * capacity) & (padding = sizeMask)) - ~(padding ^ byteCount | common) - 1);
            NativeMemory oldPointer = pointerSlot;
            if ((oldPointer != null ? 1 : 0) != 0) {
                int current = savedCursor;
                int pointerMask = current & 0x13;
                int pointerOr = current ^ 0x13 | pointerMask;
                // pointerNext is current + 0x13. On an odd value the flag is 94, so the old
                // pointer block is disposed and control leaves through break releasePointer.
                int pointerNext = (pointerMask & pointerOr) + (pointerOr | pointerMask);
                cursor = pointerNext % 128;
                int pointerFlag = pointerNext % 2 == 0 ? 59 : 94;
                releasePointer: {
                    try {
                        if (pointerFlag == 94) {
                            oldPointer.dispose();
                            break releasePointer;
                        }
                        oldPointer.dispose();
                    } finally {
                        pointerSlot = null;
                    }
                    throw null;
                }
            }
            // A fresh long-sized block must exist before setPointer writes into it below.
            NativeMemory pointerMem = pointerSlot = new NativeMemory(Native.getNativeSize(long.class) * 1);
            NativeMemory bufferMem = buffer;
            long bufferAddress;
            try {
                Object[] args = {bufferMem};
                // The long returned by this reflective static nativeValue call on buffer is the
                // base that pointerOffset is added to.
                bufferAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // With pointerOffset at 70, this value is 70 above buffer's nativeValue result.
            long address = bufferAddress + pointerOffset;
            Object pointer;
            try {
                Object[] args = {address};
                // A reflectively chosen class with a long constructor turns the computed value
                // into the object stored below.
                pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Stores that object at offset 0 of pointerSlot.
                NativeMemory.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerMem, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            NativeMemory oldValue = valueSlot;
            if ((oldValue == null ? 95 : presentMarker) != 95) {
                int valueBase = cursor;
                // valueNext equals cursor + 0x17.
                int valueNext = ((valueBase | 0x17) << 1) - ~-(~valueBase & 0x17 | valueBase & ~0x17) - 1;
                savedCursor = valueNext % 128;
                int valueParity = valueNext % 2;
                try {
                    oldValue.dispose();
                } finally {
                    valueSlot = null;
                }
                int afterBase = cursor;
                int afterShifted = (afterBase ^ 0x1b | afterBase & 0x1b) << 1;
                int afterNegated = -(~afterBase & 0x1b | afterBase & ~0x1b);
                // Equals afterBase + 0x1b.
                int afterNext = ((afterShifted | afterNegated) << 1) - (afterNegated ^ afterShifted);
                savedCursor = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            // valueSlot is derived from pointerSlot's nativeValue result, so this must follow the
            // new pointerSlot allocation.
            NativeMemory slotMem = pointerSlot;
            long slotAddress;
            try {
                Object[] args = {slotMem};
                slotAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            valueSlot = createLongBuffer(slotAddress);
            int current = savedCursor;
            int finalMask = current & 0x2d;
            // finalNext equals current + 0x2d.
            int finalNext = finalMask + (current ^ 0x2d | finalMask);
            cursor = finalNext % 128;
            int finalParity = finalNext % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Maps encoded characters through charTable, shifted by mod and offset.
    private static String decode(int[] keys, String encoded, String reservedText, int mod) {
        try {
            Object raw = reservedText;
            Object encodedRaw = encoded;
            int index = 0;
            // A non-null reservedText is turned into bytes with ISO-8859-1, one byte per char.
            if ((reservedText != null ? 0 : 1) != 1) {
                int step = savedCursor + 91;
                cursor = step % 128;
                int stepParity = step % 2;
                raw = reservedText.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) raw;
            // A null encoded leaves chars null. chars is read only on the path where reversed is
            // true.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encodedRaw);
            char[] table = charTable;
            int shift = offset;
            // initDefaults sets useTable to true and nothing else in this class changes it, so the
            // byte-array path at the end is the one that runs.
            if ((useTable ? 7 : 43) != 7) {
                if ((reversed ? 1 : 0) != 1) {
                    // keys are read back to front, each looked up in table at key - mod, with
                    // shift subtracted.
                    int length = keys.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        result[index] = (char) (table[keys[length - 1 - index] - mod] - shift);
                    }
                    return new String(result);
                }
                int length = chars.length;
                char[] result = new char[length];
                while (index < length) {
                    int step = savedCursor + 31;
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        result[index] = (char) (table[chars[length + 1 << index] << mod] + shift);
                        index += 98;
                        continue;
                    }
                    result[index] = (char) (table[chars[length - 1 - index] - mod] - shift);
                    index++;
                }
                return new String(result);
            }
            // One output char per input byte, with the bytes read back to front.
            int length = bytes.length;
            char[] result = new char[length];
            while (index < length) {
                // Only cursor changes inside this loop, so step and its parity stay the same for
                // every byte.
                int step = savedCursor + 11;
                cursor = step % 128;
                if (step % 2 == 0) {
                    result[index] = (char) (table[bytes[(length >>> 1) - index] >> mod] % shift);
                    index += 58;
                    continue;
                }
                // On an odd step, char i is table[bytes[length - 1 - i] + mod] - offset.
                result[index] = (char) (table[bytes[length - 1 - index] + mod] - shift);
                index++;
            }
            return new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Calls resize first because resize replaces pointerSlot. The caller's pointer then overwrites
     * what resize stored there, while valueSlot keeps the masked nativeValue result of
     * pointerSlot.
     */
    public void setPointer(Pointer pointer) {
        try {
            int base = cursor;
            int combined = base | 0x27;
            // next equals base + 0x27.
            int next = (combined << 1) - (~(base & 0x27) & combined);
            savedCursor = next % 128;
            int parity = next % 2;
            resize(Native.POINTER_SIZE);
            NativeMemory mem = pointerSlot;
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Writes the caller's pointer at offset 0 of the new pointerSlot.
                NativeMemory.class.getMethod("setPointer", long.class, Class.forName("")).invoke(mem, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int afterBase = cursor;
            int toggled = afterBase ^ 0x17;
            int shifted = (afterBase & 0x17 | toggled) << 1;
            int negated = -toggled;
            // afterNext equals afterBase + 0x17.
            int afterNext = (shifted & negated) + (shifted | negated);
            savedCursor = afterNext % 128;
            int afterParity = afterNext % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Frees sizeSlot, indirectSlot and resultSlot in that order. Null fields are skipped, and each
     * field is nulled in a finally block.
     */
    protected void releaseRemaining() {
        int current = savedCursor;
        int mixed = (current ^ 0x7e) + ((current & 0x7e) << 1);
        // ~mixed + 2 * mixed equals mixed - 1, so next is current + 0x7e - 1, which is current +
        // 125.
        int next = ~mixed + ((mixed & ~0) << 1);
        cursor = next % 128;
        int parity = next % 2;
        NativeMemory oldSize = sizeSlot;
        if ((oldSize != null ? 1 : 0) == 1) {
            int shifted = (current ^ 0x6b | current & 0x6b) << 1;
            int negated = -(~current & 0x6b | current & ~0x6b);
            // sizeNext is current + 0x6b, computed from savedCursor as read on entry rather than
            // from the cursor just written.
            int sizeNext = (shifted ^ negated) + ((negated & shifted) << 1);
            cursor = sizeNext % 128;
            int sizeParity = sizeNext % 2;
            try {
                oldSize.dispose();
            } finally {
                sizeSlot = null;
            }
            int afterBase = savedCursor;
            int afterNext = (afterBase ^ 0x13) + ((afterBase & 0x13) << 1);
            cursor = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeMemory oldIndirect = indirectSlot;
        if ((oldIndirect != null ? 1 : 0) == 1) {
            int indirectBase = savedCursor;
            // indirectNext is savedCursor + 0x3a - 1. On an odd value the flag is 0, so the block
            // is disposed and control leaves through break released.
            int indirectNext = (indirectBase ^ 0x3a) + ((indirectBase & 0x3a) << 1) - 1;
            cursor = indirectNext % 128;
            int indirectFlag = indirectNext % 2 == 0 ? 1 : 0;
            released: {
                failed: {
                    try {
                        if (indirectFlag != 0) {
                            oldIndirect.dispose();
                            break failed;
                        }
                        oldIndirect.dispose();
                    } finally {
                        indirectSlot = null;
                    }
                    break released;
                }
                int fault = 4 / 0;
            }
            int afterBase = savedCursor;
            // (a & k) + (a | k) equals a + k.
            int afterNext = (afterBase & 0x21) + (afterBase | 0x21);
            cursor = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeMemory oldResult = resultSlot;
        if ((oldResult != null ? 46 : 61) == 46) {
            int resultBase = cursor;
            int resultSum = (resultBase & 2) + (resultBase | 2);
            // Equals resultBase + 2 - 1.
            int resultNext = ((resultSum | 0xffffffff) << 1) - ~resultSum;
            savedCursor = resultNext % 128;
            int resultParity = resultNext % 2;
            try {
                oldResult.dispose();
            } finally {
                resultSlot = null;
            }
            int afterBase = savedCursor;
            // afterNext equals afterBase + 0x75.
            int afterNext = (afterBase & ~0x75 | ~afterBase & 0x75) - ~((afterBase & 0x75) << 1) - 1;
            cursor = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int finalBase = cursor;
        // finalNext equals finalBase + 0x2f.
        int finalNext = ((finalBase | 0x2f) << 1) - (finalBase ^ 0x2f);
        savedCursor = finalNext % 128;
        int finalParity = finalNext % 2;
    }

    // Splits the value into bytes, scrambles them with a rolling key and packs them into a new block.
    private NativeMemory wrapLong(long value) {
        try {
            NativeMemory mem = new NativeMemory(Native.getNativeSize(long.class) * 1);
            // One slot per byte of a long: 8 slots for JNA's 8-byte long and 1-byte byte.
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int current = savedCursor;
            int entryNext = (current & ~0x11 | ~current & 0x11) + ((current & 0x11) << 1);
            cursor = entryNext % 128;
            int entryParity = entryNext % 2;
            int byteIndex = 0;
            // splitNext is cursor + 0x55. On an even value, byte i takes bits 8i to 8i + 7 of
            // value, least significant byte first.
            while ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 0) {
                int splitBase = cursor;
                int splitOr = splitBase | 0x55;
                int splitNext = (splitOr << 1) - (~(splitBase & 0x55) & splitOr);
                savedCursor = splitNext % 128;
                if ((splitNext % 2 != 0 ? 88 : 3) != 88) {
                    int shift = byteIndex * 8;
                    // For example, value 0x0102 gives bytes[0] = 0x02 and bytes[1] = 0x01.
                    bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                    // Simplifies to byteIndex + 1, since 2(i | 0x43) - (i ^ 0x43) is i + 67, minus
                    // 66.
                    byteIndex = ((byteIndex ^ 0x43 | byteIndex & 0x43) << 1) - (~byteIndex & 0x43 | byteIndex & ~0x43) - 64 - 1 - 0 - 1;
                    continue;
                }
                int low = byteIndex ^ 0x1e;
                int high = (byteIndex & 0x1e) << 1;
                bytes[byteIndex] = (byte) (int) (value % (255L >> (low & high) + (low | high)) >> (byteIndex << 76));
                byteIndex += 55;
                int stepped = byteIndex - 1;
                byteIndex = (stepped & 0x1f) + (stepped | 0x1f);
            }
            int mixBase = cursor;
            int mixNext = ((mixBase | 0x2b) << 1) - (mixBase ^ 0x2b);
            savedCursor = mixNext % 128;
            int mixParity = mixNext % 2;
            // Starting key for the rolling xor. Each round uses the key's low byte and then
            // derives the next key.
            int key = 2090363251;
            int keyIndex = 0;
            while ((keyIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 0) {
                int roundBase = cursor;
                int roundShifted = (roundBase | 0x69) << 1;
                int roundNegated = -(~roundBase & 0x69 | roundBase & ~0x69);
                int roundNext = ((roundShifted | roundNegated) << 1) - (roundNegated ^ roundShifted);
                savedCursor = roundNext % 128;
                int roundParity = roundNext % 2;
                byte original = bytes[keyIndex];
                int unsignedByte = original & 0xff;
                int maskedByte = unsignedByte & ~0;
                byte keyByte = (byte) (key & 0xff);
                int common = original & keyByte;
                // (a ^ b | a & b) & ~(a & b) equals a ^ b, so each byte is xored with the key's
                // low byte.
                bytes[keyIndex] = (byte) ((original ^ keyByte | common) & (common & 0 | ~common & ~0));
                int rotatedLeft = key << keyIndex % (Native.getNativeSize(int.class) * 8);
                int intBits = Native.getNativeSize(int.class) * 8;
                int bitsMinusOne = ((intBits | 0) << 1) - (intBits ^ 0) - 0 - 1;
                int negatedShift = -(keyIndex % (Native.getNativeSize(int.class) * 8));
                int sharedBits = bitsMinusOne & negatedShift;
                int differentBits = (negatedShift | bitsMinusOne) & ~sharedBits;
                int doubledShared = -(-(sharedBits << 1));
                // The right-shift amount simplifies to 31 - keyIndex % 32 for a 4-byte int. The
                // two shifted parts are ORed and multiplied by ~unsignedByte, which is -(byte +
                // 1), so the next key depends on the unscrambled byte. For keyIndex 0 this is (key
                // >>> 31 | key) * ~unsignedByte.
                key = (key >>> ((differentBits | doubledShared) << 1) - (differentBits ^ doubledShared) | rotatedLeft) * ((~unsignedByte | maskedByte) & (maskedByte & 0 | ~maskedByte & ~0));
                int keyStep = (keyIndex & ~0x61) + (keyIndex | 0xffffff9e) - 1;
                int stepMask = keyStep & 0x64;
                int stepOr = keyStep ^ 0x64 | stepMask;
                // keyStep is keyIndex - 99 and this step adds 100, so keyIndex advances by one.
                keyIndex = ((stepMask & stepOr) << 1) + (stepMask ^ stepOr);
                int tailBase = cursor;
                int tailToggled = tailBase ^ 0x63;
                int tailCarry = -(-((tailBase & 0x63) << 1));
                int tailNext = (tailToggled & tailCarry) + (tailCarry | tailToggled);
                savedCursor = tailNext % 128;
                int tailParity = tailNext % 2;
            }
            int packBase = savedCursor;
            int packMask = packBase & 0x6d;
            int packNext = ((packBase | 0x6d) & ~packMask) - ~-(-(packMask << 1)) - 1;
            cursor = packNext % 128;
            int packParity = packNext % 2;
            // Reassembles the scrambled bytes in the same least-significant-first order used for
            // splitting.
            long packed = 0L;
            int packIndex = 0;
            while (true) {
                // Once all bytes are packed, the long is stored at offset 0 and the block is
                // returned.
                if ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 18 : 83) != 18) {
                    try {
                        Object[] args = new Object[2];
                        args[1] = packed;
                        args[0] = 0L;
                        NativeMemory.class.getMethod("setLong", long.class, long.class).invoke(mem, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    int exitBase = savedCursor;
                    int exitShifted = (exitBase ^ 0x1d | exitBase & 0x1d) << 1;
                    int exitNegated = -(~exitBase & 0x1d | exitBase & ~0x1d);
                    int exitNext = (exitShifted ^ exitNegated) + ((exitNegated & exitShifted) << 1);
                    cursor = exitNext % 128;
                    int exitParity = exitNext % 2;
                    return mem;
                }
                int loopBase = savedCursor;
                int loopMask = loopBase & 0x4f;
                int loopOr = loopBase ^ 0x4f | loopMask;
                // loopNext is savedCursor + 0x4f. An odd value takes the OR-packing path.
                int loopNext = (loopMask & loopOr) + (loopOr | loopMask);
                cursor = loopNext % 128;
                if ((loopNext % 2 == 0 ? 24 : 32) != 24) {
                    // For example, bytes {0x02, 0x01} give packed 0x0102.
                    packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                    int lowBits = packIndex & ~0x2d;
                    int adjusted = ((packIndex | 0xffffffd2) & ~lowBits) - ~(lowBits << 1) - 1;
                    int advanced = (adjusted ^ 0x30) + ((adjusted & 0x30) << 1);
                    // Together these steps give packIndex + 1: adjusted is packIndex - 46,
                    // advanced adds 48, and ((x | -1) << 1) - ~x is x - 1.
                    packIndex = ((advanced | 0xffffffff) << 1) - ~advanced;
                    continue;
                }
                byte rawByte = bytes[packIndex];
                int overlap = rawByte & 0x60fb;
                packed *= (long) ((rawByte ^ 0x60fb | overlap) & (~(overlap & ~0) & (overlap | 0xffffffff))) >> packIndex * 56;
                int widened = ((packIndex | 0x61) << 1) - (~packIndex & 0x61 | packIndex & ~0x61);
                packIndex = (widened ^ 0x1d) - ~((widened & 0x1d) << 1) - 1;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Prepares the size, indirect and result blocks, calls the shared native helper
    // and returns the int stored at fieldOffset of the size block.
    public int readInt() throws IOException {
        try {
            int base = cursor;
            int toggled = base & ~0x15 | ~base & 0x15;
            int carry = -(-((base & 0x15) << 1));
            // next equals base + 0x15, and state is that value modulo 128.
            int next = ((toggled | carry) << 1) - (carry ^ toggled);
            int state = next % 128;
            savedCursor = state;
            int parity = next % 2;
            // Only resize assigns valueSlot, so resize or setPointer must have run before this
            // method.
            if (valueSlot == null) {
                throw new IOException(decode(null, null,
                        "",
                        127 - ~-(-(ViewConfiguration.getDoubleTapTimeout() >> 16)) - 1).intern());
            }
            int stateToggled = state & ~0x59 | ~state & 0x59;
            int stateCarry = -(-((state & 0x59) << 1));
            // stateNext equals state + 0x59.
            int stateNext = ((stateToggled | stateCarry) << 1) - (stateCarry ^ stateToggled);
            int counter = stateNext % 128;
            cursor = counter;
            int stateParity = stateNext % 2;
            NativeMemory oldSize = sizeSlot;
            if ((oldSize != null ? 0 : 1) != 1) {
                // On an even counter the flag is 1, so the old size block is disposed and control
                // leaves through break releaseSize.
                counter += 115;
                savedCursor = counter % 128;
                int sizeFlag = counter % 2 != 0 ? 0 : 1;
                releaseSize: {
                    try {
                        if (sizeFlag != 0) {
                            oldSize.dispose();
                            break releaseSize;
                        }
                        oldSize.dispose();
                    } finally {
                        sizeSlot = null;
                    }
                    int fault = 87 / 0;
                }
            }
            int intSize;
            int extra;
            int combined;
            int doubled;
            int negated;
            // Simplifies to intSize + allocSize. With a 4-byte int this is 4 + 137 = 141 bytes,
            // enough to read 4 bytes at fieldOffset 84.
            sizeSlot = new NativeMemory((((doubled = (combined = (intSize = Native.getNativeSize(int.class) * 1) | (extra = allocSize)) << 1)
                    | (negated = -(~(intSize & extra) & combined))) << 1) - (negated ^ doubled));
            NativeMemory oldIndirect = indirectSlot;
            if ((oldIndirect != null ? 1 : 0) == 1) {
                int current = savedCursor;
                // indirectNext is current + 0x53. An odd value gives flag 1 and the plain release.
                int indirectNext = (current & 0x54) + (current | 0x54) - 1;
                cursor = indirectNext % 128;
                int indirectFlag = indirectNext % 2 == 0 ? 0 : 1;
                releaseIndirect: {
                    try {
                        if (indirectFlag == 1) {
                            oldIndirect.dispose();
                            break releaseIndirect;
                        }
                        oldIndirect.dispose();
                    } finally {
                        indirectSlot = null;
                    }
                    ((NativeBlock) null).superHashCode();
                    throw null;
                }
            }
            // indirectSlot is recreated here and must hold its stored object before its
            // nativeValue result is taken for wrapLong below.
            NativeMemory indirectMem = indirectSlot = new NativeMemory(Native.getNativeSize(long.class) * 1);
            NativeMemory sizeMem = sizeSlot;
            long sizeAddress;
            try {
                Object[] args = {sizeMem};
                sizeAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // With fieldOffset at 84, this value is 84 above the size block's nativeValue result.
            long fieldAddress = sizeAddress + fieldOffset;
            Object pointer;
            try {
                Object[] args = {fieldAddress};
                pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Stores that object at offset 0 of indirectSlot.
                NativeMemory.class.getMethod("setPointer", long.class, Class.forName("")).invoke(indirectMem, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            NativeMemory oldResult = resultSlot;
            if ((oldResult != null ? 0 : 1) == 0) {
                int current = savedCursor;
                int resultToggled = current & ~0xb | ~current & 0xb;
                int resultCarry = (current & 0xb) << 1;
                // resultNext equals current + 0x0b.
                int resultNext = ((resultToggled | resultCarry) << 1) - (resultCarry ^ resultToggled);
                cursor = resultNext % 128;
                int resultParity = resultNext % 2;
                try {
                    oldResult.dispose();
                } finally {
                    resultSlot = null;
                }
                int afterBase = cursor;
                int afterSum = (afterBase ^ 0x2a) + ((afterBase & 0x2a) << 1);
                // afterNext is afterSum - 1, which is afterBase + 0x29.
                int afterNext = ~afterSum + ((afterSum & ~0) << 1);
                savedCursor = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            NativeMemory slotMem = indirectSlot;
            long indirectAddress;
            try {
                Object[] args = {slotMem};
                indirectAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // resultSlot holds indirectSlot's nativeValue result after wrapLong's byte scrambling.
            resultSlot = wrapLong(indirectAddress);
            // The shared helper receives resultSlot and valueSlot. The result is then read from
            // the size block rather than taken from a return value.
            IdpSharedTwoArgB.shared._KxFg3nbC2dmSsCDYGQHco(resultSlot, valueSlot);
            NativeMemory readMem = sizeSlot;
            long readOffset = fieldOffset;
            int result;
            try {
                Object[] args = {readOffset};
                // Reflective Memory.getInt at fieldOffset reads the int from the size block.
                result = (Integer) NativeMemory.class.getMethod("getInt", long.class).invoke(readMem, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int current = savedCursor;
            int finalMask = current & 0x39;
            int finalOr = current ^ 0x39 | finalMask;
            // finalNext equals current + 0x39.
            int finalNext = ((finalMask | finalOr) << 1) - (finalOr ^ finalMask);
            cursor = finalNext % 128;
            int finalParity = finalNext % 2;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Frees every native block held by this instance.
    public void releaseAll() {
        // Equals cursor + 45. Buffer-side blocks are released before the readInt blocks, and
        // because every release nulls its field, blocks that are already freed are skipped.
        int next = cursor + 46 - 1;
        savedCursor = next % 128;
        int parity = next % 2;
        releaseBuffers();
        releaseRemaining();
        int base = cursor;
        int combined = base | 0x51;
        int shifted = combined << 1;
        int negated = -(~(base & 0x51) & combined);
        // finalNext equals base + 0x51. An even value returns.
        int finalNext = (shifted & negated) + (negated | shifted);
        savedCursor = finalNext % 128;
        if ((finalNext % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int fault = 90 / 0;
    }

    /**
     * Sets what decode reads during class initialization. offset 95 is subtracted from each
     * looked-up char, and useTable selects the byte-array path.
     */
    static void initDefaults() {
        offset = 95;
        reversed = true;
        useTable = true;
        charTable = new char[]{};
    }

    /**
     * Same erased-generic rethrow as in NativeMemory, letting checked throwables leave methods
     * that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hash code for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
