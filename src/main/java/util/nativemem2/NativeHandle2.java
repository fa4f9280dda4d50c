/*
 * Manages JNA native memory blocks that are linked into chains of pointers, passed to a native
 * call, and then checked by isReady through one byte read back from them. A caller first runs
 * initBuffers or storePointer. These allocate mainBlock and pointerBlock and put pointerBlock's
 * address, XOR-masked, into valueBlock. isReady then builds handleBlock, tempBlock and
 * sourceBlock, passes sourceBlock and valueBlock to the native entry point, and reads back the
 * byte that tempBlock points at. Every allocation first disposes the block already held in that
 * field, and releaseBlocks, disposeSecondary, releaseAll and finalize free the blocks. The static
 * cursor and counter pair is shared by all instances and is advanced with mod-128 arithmetic in
 * many methods.
 */
package util.nativemem2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeHandle2 {
    /**
     * Source characters for decodeChars, which reads charTable[offset + i], so offset + length
     * must not exceed its length.
     */
    private static char[] charTable;
    /**
     * Multiplied by the character index in decodeChars, so each position gets a different mask;
     * set only by initTables.
     */
    private static long xorKey;
    /**
     * Deltas that decodeName reads from index 21 - 17 * startSeed onward; the field is public and
     * mutable, so an outside write changes every later decode.
     */
    public static byte[] byteTable;
    public static int offset;
    /**
     * Built once in the static initializer from decodeChars; the interned result is copied into a
     * new String.
     */
    public static String decodedName;
    /**
     * Each NativeBlock field owns one native allocation. Code that replaces a block disposes the
     * old one first, and the release methods clear the field in a finally block, so the field
     * never keeps a block after it has been disposed.
     */
    private NativeBlock tempBlock;
    private NativeBlock valueBlock;
    private NativeBlock handleBlock;
    /**
     * Last size passed to initBuffers; mainBlock itself gets this many bytes plus sizeMask.
     */
    private int size;
    private NativeBlock pointerBlock;
    private NativeBlock mainBlock;
    private NativeBlock sourceBlock;
    /**
     * cursor and counter are static, so the static initializer and every instance advance the same
     * pair, and each update reduces its result with % 128.
     */
    private static int cursor;
    private static int counter;
    private static int sizeMask;
    /**
     * Set in the static initializer: baseOffset is added to mainBlock's address, extraSize bytes
     * are added to handleBlock, and addressOffset is both the offset added to handleBlock's
     * address and the offset of the byte isReady reads back.
     */
    private static int baseOffset;
    private static int extraSize;
    private static int addressOffset;

    /**
     * Starts with no native blocks, so isReady throws IOException until initBuffers or
     * storePointer has set valueBlock.
     */
    public NativeHandle2() {
        size = 0;
        mainBlock = null;
        pointerBlock = null;
        valueBlock = null;
        handleBlock = null;
        tempBlock = null;
        sourceBlock = null;
    }

    static {
        // Order matters: initBytes and initTables must fill byteTable, charTable and xorKey before
        // decodeName and decodeChars read them below.
        try {
            initBytes();
            counter = 0;
            cursor = 1;
            initTables();
            // resolves an int through reflection and uses it to decode decodedName
            int intValue;
            try {
                byte[] table = byteTable;
                byte first = table[7];
                byte second = first;
                // The class name gets table[7] - 1 as its value seed and table[7] for the other
                // two seeds; the method name below swaps these roles.
                Class<?> target = Class.forName(decodeName((byte) (first - 1), second, second));
                byte third = table[7];
                byte fourth = (byte) (third - 1);
                intValue = (Integer) target.getMethod(decodeName(third, fourth, fourth), (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // A reflective call wraps the callee's exception as the cause, so the cause is
                // rethrown when present and the wrapper is rethrown only when there is none.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The double negation cancels out, and seed works out to (intValue >> 22) + 1; for
            // example, intValue 0x00C00000 gives shifted 3 and seed 4.
            int shifted = -(-(intValue >> 22));
            int seed = -((shifted | 0xffffffff) & ~(shifted & ~0));
            // This equals 45 + (getPressedStateDuration() >> 16), so any duration below 65536 ms
            // gives a length of 45.
            int length = 45 - ~-(-(ViewConfiguration.getPressedStateDuration() >> 16)) - 1;
            int start = -(-Color.green(0));
            // The key is seed + 0xc5ba - 1, so seed 1 gives 0xc5ba. start is Color.green(0), which
            // is 0, so the char offset is 0 + 0x32 = 50.
            String n = decodeChars((char) (((seed | 0xc5ba) << 1) - (seed ^ 0xc5ba) - 1), length,
                    (start & 0x32) + (start | 0x32)).intern();
            decodedName = new String(n);
            sizeMask = 133;
            baseOffset = 102;
            extraSize = 133;
            addressOffset = 94;
            // cursor becomes (counter + 11) % 128. With counter just set to 0 this is 11, which is
            // odd, so the branch below is not taken.
            int current = counter;
            int mixed = current ^ 0xb;
            int carry = -(-((current & 0xb) << 1));
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            cursor = next % 128;
            if ((next % 2 == 0 ? 89 : 47) == 89) {
                ((NativeHandle2) null).superHashCode();
                throw null;
            }
        } catch (Throwable undeclared) {
            // rethrow passes any Throwable on unchanged instead of wrapping it in this catch.
            throw rethrow(undeclared);
        }
    }

    /**
     * Frees every native block when the object is collected. counter first becomes (cursor + 107)
     * % 128; for example, cursor 1 gives 108.
     */
    @Override
    protected void finalize() {
        int state = cursor;
        int both = state & 0x6b;
        int either = state | 0x6b;
        int next = (both ^ either) + ((either & both) << 1);
        counter = next % 128;
        int flag = next % 2 != 0 ? 0 : 4;
        releaseAll();
        if (flag == 0) {
            int unused = 96 / 0;
        }
        // Adding both the AND and the OR of 0x34 adds 52, and the next line subtracts 1, so
        // counter becomes (cursor + 51) % 128.
        int after = cursor;
        int sum = (after & 0x34) + (after | 0x34);
        int afterNext = (sum & ~0) + (sum | 0xffffffff);
        counter = afterNext % 128;
        if ((afterNext % 2 != 0 ? 78 : 33) == 78) {
            throw null;
        }
    }

    /**
     * Disposes mainBlock, pointerBlock and valueBlock in that order, skipping any field that is
     * already null, so a second call after a release leaves them untouched.
     */
    protected void releaseBlocks() {
        int current = counter;
        // mixed plus carry is counter + 19, which becomes the new cursor.
        int mixed = current & ~0x13 | ~current & 0x13;
        int carry = (current & 0x13) << 1;
        int next = (mixed & carry) + (carry | mixed);
        int state = next % 128;
        cursor = state;
        int parity = next % 2;
        int none = 0;
        if ((parity == 0 ? 0 : 1) != 1) {
            ((NativeHandle2) null).superHashCode();
            throw null;
        }
        // The 10/44 ternary only tests for non-null; the same pattern is used for each block
        // below.
        NativeBlock main = mainBlock;
        if ((main != null ? 10 : 44) != 44) {
            state += 4;
            int step = state - 0 - 1;
            counter = step % 128;
            int stepParity = step % 2;
            try {
                main.dispose();
            } finally {
                // Cleared in finally so a dispose that throws still drops the reference to the
                // block.
                mainBlock = null;
            }
            int after = cursor;
            int afterNext = (after & ~0x43 | ~after & 0x43) - ~((after & 0x43) << 1) - 1;
            counter = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock pointer = pointerBlock;
        if ((pointer != null ? 1 : 0) != 0) {
            int now = counter;
            int doubled = (now | 0x35) << 1;
            int diff = -(now ^ 0x35);
            int sum = ((doubled | diff) << 1) - (diff ^ doubled);
            cursor = sum % 128;
            int sumParity = sum % 2;
            try {
                pointer.dispose();
            } finally {
                pointerBlock = null;
            }
            int after = cursor + 106 - 1;
            counter = after % 128;
            int afterParity = after % 2;
        }
        NativeBlock value = valueBlock;
        if ((value != null ? 1 : 0) != 0) {
            int now = counter;
            int sum = (now & 0x73) + (now | 0x73);
            cursor = sum % 128;
            int branch = sum % 2 == 0 ? 35 : none;
            done: {
                try {
                    if (branch == 0) {
                        value.dispose();
                        break done;
                    }
                    value.dispose();
                } finally {
                    valueBlock = null;
                }
                throw null;
            }
        }
        // tailSum is cursor + 10 and ~x + 2x is x - 1, so counter becomes (cursor + 9) % 128.
        int tail = cursor;
        int tailSum = (tail ^ 0xa) + ((tail & 0xa) << 1);
        int tailNext = ~tailSum + ((tailSum & ~0) << 1);
        counter = tailNext % 128;
        int tailParity = tailNext % 2;
    }

    // stores the value XORed with a fixed mask in a new long-sized block
    private NativeBlock allocateBlock(long ptr) {
        try {
            int one = 1;
            // Native.getNativeSize(long.class) is 8 bytes for a Java long.
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            // XOR with a fixed mask can be undone by a second XOR. For example, ptr 0x1000 is
            // stored as 0x653a2cb1.
            long masked = ptr ^ 0x653a3cb1L;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                // setLong is called reflectively with the arguments in (offset, value) order, so
                // the value goes to offset 0.
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int state = cursor;
            // Adding the XOR to the doubled AND gives cursor + 11.
            int next = (state ^ 0xb) + ((state & 0xb) << 1);
            counter = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                throw null;
            }
            return block;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // decodes length chars of the char table, starting at offset, with the given key
    private static String decodeChars(char key, int length, int offset) {
        // cursor becomes (counter + 5) % 128; the parity test on the next line has no effect.
        int state = counter + 5;
        cursor = state % 128;
        if (state % 2 == 0) {}
        char[] result = new char[length];
        for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
            int step = cursor + 15;
            counter = step % 128;
            int parity = step % 2;
            // At i = 0 the xorKey term is zero, so the first char is charTable[offset] ^ key; each
            // value is narrowed to 16 bits. A length of 0 returns an empty string.
            result[i] = (char) (int) (charTable[offset + i] ^ i * xorKey ^ key);
        }
        return new String(result);
    }

    /**
     * Rebuilds the first three blocks for a size-byte buffer: mainBlock, pointerBlock holding an
     * address baseOffset bytes into mainBlock, and valueBlock holding pointerBlock's own address
     * masked by allocateBlock. Each old block is disposed first, so repeated calls do not leak.
     */
    public void initBuffers(int size) {
        try {
            int state = cursor;
            int either = state | 0x45;
            int doubled = either << 1;
            int diff = -(~(state & 0x45) & either);
            // doubled plus diff is 2*(s | 69) - (s ^ 69), which equals s + 69, so counter becomes
            // (cursor + 69) % 128.
            int next = (doubled & diff) + (diff | doubled);
            int nextState = next % 128;
            counter = nextState;
            int parity = next % 2;
            this.size = size;
            NativeBlock main = mainBlock;
            if ((main == null ? 67 : 69) != 67) {
                nextState += 79;
                cursor = nextState % 128;
                int stepParity = nextState % 2;
                try {
                    main.dispose();
                } finally {
                    mainBlock = null;
                }
                int after = cursor;
                int both = after & 0x3d;
                int any = after | 0x3d;
                int afterNext = ((both | any) << 1) - (any ^ both);
                counter = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            int bytes = Native.getNativeSize(byte.class) * size;
            int extra = sizeMask;
            int doubledSum = (bytes | extra) << 1;
            int negDiff = -(extra ^ bytes);
            // 2*(a | b) - (a ^ b) equals a + b, so with sizeMask 133 a size of 8 gives a 141-byte
            // mainBlock.
            mainBlock = new NativeBlock((doubledSum & negDiff) + (negDiff | doubledSum));
            NativeBlock pointer = pointerBlock;
            if ((pointer != null ? 88 : 45) != 45) {
                int current = counter;
                int sum = (current & 0x17) + (current | 0x17);
                cursor = sum % 128;
                int sumParity = sum % 2;
                try {
                    pointer.dispose();
                } finally {
                    pointerBlock = null;
                }
                int after = counter;
                int both = after & 0x69;
                int afterNext = ((after | 0x69) & ~both) + (both << 1);
                cursor = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            // The new block goes into the field right away and is also kept in newPointer for the
            // setPointer call below.
            NativeBlock newPointer = pointerBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock buffer = mainBlock;
            long address;
            try {
                // Calls the static nativeValue method reflectively with mainBlock; the long it
                // returns is used as mainBlock's base address.
                Object[] args = {buffer};
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // For example, a mainBlock at 0x1000 with baseOffset 102 gives 0x1066. This stays
            // inside the block, since the block has size + 133 bytes.
            long target = address + baseOffset;
            Object targetPointer;
            try {
                Object[] args = {target};
                // Wraps the address in an object built through a constructor that takes one long;
                // setPointer below takes this object as its pointer argument.
                targetPointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = targetPointer;
                args[0] = 0L;
                // Writes the wrapped address at offset 0 of pointerBlock.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(newPointer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock value = valueBlock;
            if ((value != null ? 49 : 70) != 70) {
                int step = counter + 90 - 1;
                cursor = step % 128;
                int branch = step % 2 == 0 ? 1 : 0;
                done: {
                    try {
                        if (branch != 1) {
                            value.dispose();
                            break done;
                        }
                        value.dispose();
                    } finally {
                        valueBlock = null;
                    }
                    ((NativeHandle2) null).superHashCode();
                    throw null;
                }
                int after = cursor + 42;
                int afterNext = ~after + ((after & ~0) << 1);
                counter = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            // Masks pointerBlock's own address, not the pointer stored in it, into valueBlock, so
            // valueBlock is only meaningful while pointerBlock stays allocated.
            NativeBlock pointerHolder = pointerBlock;
            long pointerAddress;
            try {
                Object[] args = {pointerHolder};
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            valueBlock = allocateBlock(pointerAddress);
            int last = cursor;
            int both = last & 0x21;
            int only = (last | 0x21) & ~both;
            int carry = -(-(both << 1));
            // only plus carry is cursor + 33, which becomes counter.
            int lastNext = ((only | carry) << 1) - (only ^ carry);
            counter = lastNext % 128;
            int lastParity = lastNext % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rebuilds the blocks through initBuffers with Native.POINTER_SIZE bytes, then overwrites
     * offset 0 of pointerBlock with the given pointer in place of the mainBlock-based address.
     * valueBlock still holds pointerBlock's masked address. Both parity branches do the same two
     * steps.
     */
    public void storePointer(Pointer pointer) {
        try {
            int state = cursor;
            int either = state | 0x61;
            // (s | 97) * 2 - (s ^ 97) is s + 97, so counter becomes (cursor + 97) % 128.
            int next = (either << 1) - (~(state & 0x61) & either);
            counter = next % 128;
            if ((next % 2 != 0 ? 19 : 60) != 19) {
                initBuffers(Native.POINTER_SIZE);
                NativeBlock target = pointerBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                initBuffers(Native.POINTER_SIZE);
                NativeBlock target = pointerBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int after = cursor;
            int both = after & 0x6d;
            int any = after ^ 0x6d | both;
            // any is cursor | 0x6d, and adding both gives cursor + 109.
            int last = (both & any) + (any | both);
            counter = last % 128;
            int parity = last % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Disposes handleBlock, tempBlock and sourceBlock, the three blocks that isReady allocates.
     * Each field is cleared in finally, and null fields are skipped.
     */
    protected void disposeSecondary() {
        int current = counter;
        // This is counter + 36 - 1, so cursor becomes (counter + 35) % 128.
        int next = ((current | 0x24) << 1) - (current ^ 0x24) - 1;
        int state = next % 128;
        cursor = state;
        int parity = next % 2;
        NativeBlock handle = handleBlock;
        if ((handle != null ? 71 : 42) == 71) {
            int doubled = (state | 0x7d) << 1;
            int diff = -(state ^ 0x7d);
            int sum = (doubled & diff) + (diff | doubled);
            counter = sum % 128;
            int sumParity = sum % 2;
            try {
                handle.dispose();
            } finally {
                handleBlock = null;
            }
            int after = counter + 11 - 1 - 1;
            cursor = after % 128;
            int afterParity = after % 2;
        }
        NativeBlock temp = tempBlock;
        if ((temp != null ? 48 : 89) == 48) {
            int now = cursor;
            int sum = (now & 0x2d) + (now | 0x2d);
            counter = sum % 128;
            int branch = sum % 2 != 0 ? 79 : 32;
            done: {
                try {
                    if (branch != 79) {
                        temp.dispose();
                        break done;
                    }
                    temp.dispose();
                } finally {
                    tempBlock = null;
                }
                ((NativeHandle2) null).superHashCode();
                throw null;
            }
            int after = cursor;
            int afterSum = (after & 0x55) + (after | 0x55);
            counter = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        NativeBlock source = sourceBlock;
        if ((source != null ? 2 : 35) == 2) {
            int now = cursor;
            int sum = (now & 0x32) + (now | 0x32) - 1;
            counter = sum % 128;
            int sumParity = sum % 2;
            try {
                source.dispose();
            } finally {
                sourceBlock = null;
            }
            int after = counter;
            int both = after & 0x15;
            int any = -(-(after ^ 0x15 | both));
            int last = ((both | any) << 1) - (any ^ both);
            cursor = last % 128;
            int lastParity = last % 2;
        }
        int tail = counter;
        int mixed = tail ^ 0xf;
        int carry = (tail & 0xf) << 1;
        // mixed plus carry is counter + 15, which becomes cursor.
        int last = ((mixed | carry) << 1) - (carry ^ mixed);
        cursor = last % 128;
        int lastParity = last % 2;
    }

    // splits the value into bytes, XORs them with a rolling mask and stores the result in a new long-sized block
    private NativeBlock blockFromLong(long ptr) {
        try {
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            // With an 8-byte long and a 1-byte byte this holds 8 entries, and every loop below
            // runs over the same count.
            byte[] buffer = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int step = counter + 49 - 1;
            int next = ((step | 0xffffffff) << 1) - ~step;
            cursor = next % 128;
            int parity = next % 2;
            int offset = 0;
            while ((offset < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 0) {
                int state = cursor;
                int loopNext = ((state | 0x45) << 1) - (state ^ 0x45);
                counter = loopNext % 128;
                if ((loopNext % 2 != 0 ? 1 : 0) != 0) {
                    // This branch runs when cursor + 69 is odd.
                    buffer[offset] = (byte) (int) (ptr / (255L >> offset / 85) >> offset - 99 - 1);
                    int mixed = (offset & ~0xab | ~offset & 0xab) - ~((offset & 0xab) << 1) - 1;
                    int low = mixed & ~0x3e;
                    int high = mixed | 0xffffffc1;
                    offset = ((low | high) << 1) - (low ^ high);
                } else {
                    // Taken when cursor + 69 is even: byte i gets bits 8i to 8i + 7 of ptr, so the
                    // buffer holds ptr in little-endian order. For example, ptr 0x1122 with offset
                    // 1 gives 0x11.
                    int shift = offset * 8;
                    buffer[offset] = (byte) (int) ((255L << shift & ptr) >> shift);
                    int bit = offset & 1;
                    // bit + ((offset ^ 1) | bit) is offset + 1 for both parities: 2 gives 0 + 3 =
                    // 3, and 3 gives 1 + 3 = 4.
                    offset = bit - ~(offset ^ 1 | bit) - 1;
                }
                int both = state & 0x65;
                int any = state ^ 0x65 | both;
                int after = (both ^ any) + ((any & both) << 1);
                counter = after % 128;
                int afterParity = after % 2;
            }
            int afterFill = cursor;
            int fillSum = (afterFill & 0x3f) + (afterFill | 0x3f);
            counter = fillSum % 128;
            int fillParity = fillSum % 2;
            // The starting mask is 0x694CFE85, so byte 0 is XORed with its low byte, 0x85.
            int mask = 1766653573;
            int index = 0;
            while (true) {
                // True once index reaches 8. The masked bytes are then packed back into one long
                // and written to the block, which is the method's only return.
                if ((index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 0) {
                    int now = counter;
                    int doneNext = ((now | 0x42) << 1) - (now ^ 0x42) - 0 - 1;
                    cursor = doneNext % 128;
                    int doneParity = doneNext % 2;
                    long combined = 0L;
                    int pos = 0;
                    while ((pos < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 0) {
                        int loopState = counter;
                        int doubled = (loopState | 0x1d) << 1;
                        int diff = -(~loopState & 0x1d | loopState & ~0x1d);
                        int loopNext = ((doubled | diff) << 1) - (diff ^ doubled);
                        cursor = loopNext % 128;
                        if ((loopNext % 2 == 0 ? 87 : 95) != 95) {
                            long masked = buffer[pos] & 0x503a;
                            int low = pos & 0x3e;
                            combined &= masked << (~low & (pos | 0x3e)) - ~(low << 1) - 1;
                            int both = pos & 0x21;
                            int only = (pos | 0x21) & ~both;
                            int carry = both << 1;
                            pos = ((only | carry) << 1) - (only ^ carry);
                            continue;
                        }
                        // Taken when counter + 29 is odd: byte pos goes back into bits 8pos to
                        // 8pos + 7, so the packing mirrors the little-endian split above.
                        combined |= (long) (buffer[pos] & 0xff) << pos * 8;
                        int bit = pos & 1;
                        pos = bit + (pos ^ 1 | bit);
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = combined;
                        args[0] = 0L;
                        // Stores the masked long at offset 0 of the new block.
                        NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int after = counter;
                    int both = after & 0x53;
                    int any = -(-(after ^ 0x53 | both));
                    int last = ((both | any) << 1) - (any ^ both);
                    cursor = last % 128;
                    int lastParity = last % 2;
                    return block;
                }
                int now = counter;
                int mixNext = ((now | 0x63) << 1) - ~-(now ^ 0x63) - 1;
                cursor = mixNext % 128;
                int mixParity = mixNext % 2;
                byte current = buffer[index];
                int unsignedByte = current & 0xff;
                byte maskByte = (byte) (mask & 0xff);
                // (c | m) & ~(c & m) equals c ^ m, so this XORs the byte with the mask's low byte.
                buffer[index] = (byte) ((current | maskByte) & ~(current & maskByte));
                int leftShifted = mask << index % (Native.getNativeSize(int.class) * 8);
                int bits = Native.getNativeSize(int.class) * 8;
                int bitsMinusOne = ~bits + ((bits & ~0) << 1);
                int negRemainder = -(index % (Native.getNativeSize(int.class) * 8));
                int common = bitsMinusOne & negRemainder;
                int rest = -(-(negRemainder ^ bitsMinusOne | common));
                // The shift is common + rest, which equals -r + 31 with r = index % 32, so the
                // mask is shifted right by 31 - r. The next line ORs this with mask << r.
                int rightShifted = mask >>> ((common | rest) << 1) - (rest ^ common);
                // The result is multiplied by ~b, where b is the byte's unsigned value before the
                // XOR. For index 0, mask >>> 31 is 0 because the top bit of 0x694CFE85 is clear,
                // so the next mask is 0x694CFE85 * ~b; with b = 0x10 that is the mask times -17.
                mask = (rightShifted & leftShifted | (~rightShifted & leftShifted | ~leftShifted & rightShifted))
                        * ((unsignedByte | 0xffffffff) & ~(unsignedByte & ~0));
                // (index ^ 35) + ((index & 35) << 1) is index + 35, and adding ~0x21 subtracts 34,
                // so index moves forward by one.
                int stepped = (index ^ 0x23) + ((index & 0x23) << 1);
                index = (stepped & ~0x21) + (stepped | 0xffffffde);
                int later = counter;
                int laterSum = ((later | 0x1e) << 1) - (later ^ 0x1e);
                int laterNext = ((laterSum | 0xffffffff) << 1) - ~laterSum;
                cursor = laterNext % 128;
                int laterParity = laterNext % 2;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds handleBlock, tempBlock and sourceBlock, passes sourceBlock and valueBlock to the
     * native entry point, and reports whether the byte at addressOffset in handleBlock is
     * non-zero. Any blocks of these kinds left from an earlier call are disposed and replaced
     * first.
     */
    public boolean isReady() throws IOException {
        try {
            int state = cursor;
            int plus = state + 92;
            // Adding the OR with -1 subtracts one, so counter becomes (cursor + 91) % 128.
            int next = (plus & ~0) + (plus | 0xffffffff);
            counter = next % 128;
            int parity = next % 2;
            int marker = 93;
            if ((parity != 0 ? 77 : 93) == 77) {
                throw null;
            }
            NativeBlock value = valueBlock;
            int none = 0;
            boolean result = true;
            // Without valueBlock there is nothing to pass to the native call. The message key is
            // (KeyEvent.getMaxKeyCode() >> 16) + 0xf3c5, so any key code below 65536 leaves the
            // key at 0xf3c5.
            if (value == null) {
                int maxCode = KeyEvent.getMaxKeyCode() >> 16;
                int both = maxCode & 0xf3c5;
                int only = (maxCode | 0xf3c5) & ~both;
                int carry = both << 1;
                char key = (char) (((only | carry) << 1) - (only ^ carry));
                int length = 50 - TextUtils.indexOf("", "");
                int flipped = -TextUtils.lastIndexOf("", '0', 0, 0);
                int kept = flipped & ~0;
                int merged = ~flipped | kept;
                throw new IOException(decodeChars(key, length, (kept ^ merged) + ((merged & kept) << 1)).intern());
            }
            // counter becomes (cursor + 83) % 128 before the handle block is replaced.
            int step = state + 83;
            counter = step % 128;
            int stepParity = step % 2;
            NativeBlock handle = handleBlock;
            if ((handle != null ? 0 : 1) == 0) {
                int both = state & 0x6f;
                int sum = ((state | 0x6f) & ~both) - ~(both << 1) - 1;
                counter = sum % 128;
                int branch = sum % 2 != 0 ? 72 : 15;
                done: {
                    try {
                        if (branch == 15) {
                            handle.dispose();
                            break done;
                        }
                        handle.dispose();
                    } finally {
                        handleBlock = null;
                    }
                    ((NativeHandle2) null).superHashCode();
                    throw null;
                }
            }
            int bytes = Native.getNativeSize(byte.class) * 1;
            int extra = -(-extraSize);
            // This is 1 + extraSize, so 134 bytes; offset addressOffset (94) therefore lies inside
            // handleBlock.
            handleBlock = new NativeBlock(((bytes | extra) << 1) - (bytes ^ extra));
            NativeBlock temp = tempBlock;
            if ((temp != null ? 95 : marker) == 95) {
                int plusEleven = cursor + 11 - 1;
                int tempNext = ((plusEleven | 0xffffffff) << 1) - ~plusEleven;
                counter = tempNext % 128;
                int tempParity = tempNext % 2;
                try {
                    temp.dispose();
                } finally {
                    tempBlock = null;
                }
                int now = counter;
                int low = now & 3;
                int after = ((now | 3) & ~low) - ~-(-(low << 1)) - 1;
                cursor = after % 128;
                int afterParity = after % 2;
            }
            // The new block goes into the field right away and is also kept in newTemp for the
            // setPointer call below.
            NativeBlock newTemp = tempBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock handleBuffer = handleBlock;
            long address;
            try {
                Object[] args = {handleBuffer};
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // For example, handleBlock at 0x2000 with addressOffset 94 gives 0x205E, the same byte
            // that is read back after the native call.
            long target = address + addressOffset;
            Object targetPointer;
            try {
                Object[] args = {target};
                targetPointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = targetPointer;
                args[0] = 0L;
                // Writes handleBlock's address plus addressOffset at offset 0 of tempBlock.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(newTemp, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock source = sourceBlock;
            if ((source != null ? 12 : 79) == 12) {
                int plusTwenty = cursor + 20;
                int sourceNext = ~plusTwenty + ((plusTwenty & ~0) << 1);
                counter = sourceNext % 128;
                int branch = sourceNext % 2 != 0 ? 32 : 80;
                released: {
                    try {
                        if (branch == 80) {
                            source.dispose();
                            break released;
                        }
                        source.dispose();
                    } finally {
                        sourceBlock = null;
                    }
                    ((NativeHandle2) null).superHashCode();
                    throw null;
                }
                int now = counter;
                int mixed = now ^ 0x37;
                int doubled = (now & 0x37 | mixed) << 1;
                int negMixed = -mixed;
                int after = (doubled & negMixed) + (doubled | negMixed);
                cursor = after % 128;
                int afterParity = after % 2;
            }
            NativeBlock tempHolder = tempBlock;
            long tempAddress;
            try {
                Object[] args = {tempHolder};
                tempAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // tempBlock's own address is byte-masked into sourceBlock. The native call therefore
            // gets two blocks, each encoding the address of a block that holds a pointer:
            // tempBlock for sourceBlock, and pointerBlock for valueBlock.
            sourceBlock = blockFromLong(tempAddress);
            // The arguments go in the order sourceBlock, then valueBlock. The blocks they lead to
            // stay allocated until the next rebuild or release.
            IdpSharedLibAi.INSTANCE._BKxHrKWf2jSHBhEuwiYjwNtLjhH7cJhf9f8v5zgsq1C1(sourceBlock, valueBlock);
            NativeBlock handleHolder = handleBlock;
            long flagOffset = addressOffset;
            int flag;
            try {
                Object[] args = {flagOffset};
                // Reads the byte at addressOffset of handleBlock, the location tempBlock points
                // at; any non-zero value sets flag to 1.
                flag = ((Byte) NativeBlock.class.getMethod("getByte", long.class).invoke(handleHolder, args)).byteValue() == 0 ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (flag != 0) {
                // result stays true; (x | -1) * 2 + x + 1 is x - 1, so cursor becomes (counter +
                // 33) % 128.
                int plusThirtyFour = counter + 34;
                int flagNext = ((plusThirtyFour | 0xffffffff) << 1) - ~plusThirtyFour;
                cursor = flagNext % 128;
                int flagParity = flagNext % 2;
            } else {
                int now = cursor;
                int doubled = (now ^ 0x1d | now & 0x1d) << 1;
                int diff = -(now & ~0x1d | ~now & 0x1d);
                // A zero byte makes result the parity of cursor + 29: odd gives true. For example,
                // cursor 4 gives 33, so result is true.
                int sum = (doubled & diff) + (doubled | diff);
                counter = sum % 128;
                result = (sum % 2 != 0 ? 1 : 0) == 1;
                int mixed = now & ~0x13 | ~now & 0x13;
                int carry = -(-((now & 0x13) << 1));
                // mixed plus carry is cursor + 19, which overwrites the counter value set above.
                int after = (mixed ^ carry) + ((carry & mixed) << 1);
                counter = after % 128;
                int afterParity = after % 2;
            }
            int last = cursor;
            int lastSum = (last & 7) + (last | 7);
            counter = lastSum % 128;
            if ((lastSum % 2 == 0 ? 5 : none) == 0) {
                ((NativeHandle2) null).superHashCode();
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Frees all six blocks: releaseBlocks handles the ones initBuffers builds, and
     * disposeSecondary handles the ones isReady builds. counter first becomes (cursor + 31) % 128.
     */
    public void releaseAll() {
        int state = cursor;
        int doubled = (state ^ 0x1f | state & 0x1f) << 1;
        int diff = -(~state & 0x1f | state & ~0x1f);
        int next = (doubled ^ diff) + ((diff & doubled) << 1);
        counter = next % 128;
        int flag = next % 2 != 0 ? 48 : 26;
        releaseBlocks();
        disposeSecondary();
        if (flag == 48) {
            throw null;
        }
    }

    /**
     * Sets the char table and xorKey that decodeChars uses; the static initializer calls this
     * before its own decodeChars call.
     */
    static void initTables() {
        charTable = new char[]{};
        xorKey = -3578691997442233220L;
    }

    // decodes a string from the byte table; the seeds select start, first value and length
    private static String decodeName(byte valueSeed, byte startSeed, short lengthSeed) {
        // For example, seeds 1, 1 and 1 give length 18, start index 4 and first value 109.
        int length = lengthSeed * 13 + 5;
        int index = 21 - startSeed * 17;
        byte[] table = byteTable;
        int value = valueSeed * 12 + 97;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index++ + -value - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each later value is the previous one minus the table byte minus 2, truncated to a
            // byte when stored. The loop stops after writing result[last], so it writes length
            // bytes and reads length - 1 table entries.
            result[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // The (bytes, hibyte) constructor with hibyte 0 turns each byte into the char of
                // its unsigned value, whatever the platform charset.
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value = value + -delta - 2;
            pos = nextPos;
        }
    }

    /**
     * Sets byteTable for decodeName, plus offset; the static initializer runs this first, before
     * any decode.
     */
    private static void initBytes() {
        byteTable = new byte[]{};
        offset = 19;
    }

    /**
     * Throws any Throwable unwrapped. The unchecked cast to type variable T lets a checked
     * exception leave a method that declares none, and the RuntimeException return type lets
     * callers write throw rethrow(e) so the catch block ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every native allocation here uses this JNA Memory subclass. It is an inner class, so each
     * instance keeps a reference to the NativeHandle2 that created it.
     */
    class NativeBlock extends Memory {
        /**
         * This static pair is separate from the outer cursor and counter; dispose reads sequence
         * and writes phase.
         */
        private static int sequence;
        private static int phase = 1;

        public NativeBlock(long size) {
            super(size);
        }

        /**
         * Frees the memory through Memory.dispose. phase is set to (sequence + 85) % 128 before
         * the call and to (sequence + 45) % 128 after it.
         */
        @Override
        public void dispose() {
            int current = sequence;
            int both = current & 0x55;
            int any = current ^ 0x55 | both;
            int next = ((both | any) << 1) - (any ^ both);
            phase = next % 128;
            int parity = next % 2;
            super.dispose();
            int after = sequence;
            int low = after & 0x2d;
            int afterNext = low - ~(after ^ 0x2d | low) - 1;
            phase = afterNext % 128;
            int afterParity = afterNext % 2;
        }
    }

    /**
     * Returns Object's identity-based hash code for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
