/*
 * Manages three groups of JNA native memory blocks and passes the encoded end of each group's
 * pointer chain to a native library function, then reads back an int. Each group has a data block
 * with extra slack bytes, a one-long block holding a pointer at a fixed offset into that data
 * block, and a one-long block holding the pointer block's native value XORed with a fixed
 * constant. allocateBuffer builds the first group, resize the second, and readInt the third just
 * before the native call. readInts and writeInts move int arrays through the second group's data
 * block at offsetB. Static counters shared by all instances advance on most steps and decide by
 * parity whether a method continues or throws, so the order of calls matters.
 */
package util.core.nativeio.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

public class BlockOps {

    // Integrity counters: every step advances them, and an unexpected parity aborts with an exception.
    private static int counterState = 1;
    /**
     * Set by initConstants before any decoding; decodeString XORs its low 16 bits into every
     * output char.
     */
    private static long xorKey;
    /**
     * Filled once at class load from decodeString.
     */
    public static String decodedName;
    /**
     * Extra bytes added to primaryBlock's requested size.
     */
    private static int flagMask;
    /**
     * Byte offset into primaryBlock that secondaryBlock is made to point at.
     */
    private static int offsetA;
    /**
     * Extra bytes added to auxBlock's size.
     */
    private static int sizeMask;
    /**
     * Byte offset in auxBlock where the ints live; scratchBlock points here and readInts/writeInts
     * use it.
     */
    private static int offsetB;
    /**
     * Extra bytes added to indexBlock's size.
     */
    private static int shiftBits;
    /**
     * Byte offset into indexBlock that headerBlock points at and where readInt reads its result.
     */
    private static int offsetC;
    /**
     * Second static counter; methods alternate between writing this one and counterState, each
     * derived from the other mod 128.
     */
    private static int lastCounter;

    /**
     * Set before the entry parity check in allocateBuffer, so it is updated even when that call
     * throws.
     */
    private int requestedSize = 0;
    /**
     * First group: primaryBlock holds the data, secondaryBlock a pointer into it, tertiaryBlock
     * the encoded native value of secondaryBlock; allocateBuffer replaces all three together.
     */
    private NativeBlock primaryBlock = null;
    private NativeBlock secondaryBlock = null;
    private NativeBlock tertiaryBlock = null;
    /**
     * Number of ints readInts returns; resize sets it.
     */
    private int elementCount = 0;
    /**
     * Second group, same layout as the first, rebuilt by resize.
     */
    private NativeBlock auxBlock = null;
    private NativeBlock scratchBlock = null;
    private NativeBlock counterBlock = null;
    /**
     * Third group, rebuilt on every successful readInt.
     */
    private NativeBlock indexBlock = null;
    private NativeBlock headerBlock = null;
    private NativeBlock dataBlock = null;

    static {
        // Must run before decodeString, which reads xorKey.
        initConstants();
        decodedName = new String(decodeString("").intern());
        flagMask = 91;
        offsetA = 70;
        sizeMask = 111;
        offsetB = 90;
        shiftBits = 123;
        offsetC = 72;
        // Derived from counterState as decodeString left it, so the starting parity depends on
        // that call.
        lastCounter = (counterState + 15) % 128;
    }

    /**
     * Frees all nine blocks when the object is finalized; the JVM ignores an exception thrown from
     * finalize.
     */
    @Override
    protected void finalize() {
        counterState = (lastCounter + 97) % 128;
        disposeAll();
        counterState = (lastCounter + 63) % 128;
    }

    /**
     * Frees the first group in the order primary, secondary, tertiary, nulling each field in a
     * finally so a failing dispose still drops the reference. Entry needs lastCounter even: 16
     * gives 95, which is odd, so it continues.
     */
    protected void disposeMainBlocks() {
        int next = lastCounter + 79;
        counterState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (primaryBlock != null) {
            try {
                primaryBlock.dispose();
            } finally {
                primaryBlock = null;
            }
            lastCounter = (counterState + 63) % 128;
        }
        if (secondaryBlock != null) {
            lastCounter = (counterState + 47) % 128;
            try {
                secondaryBlock.dispose();
            } finally {
                secondaryBlock = null;
            }
            lastCounter = (counterState + 13) % 128;
        }
        if (tertiaryBlock != null) {
            counterState = (lastCounter + 27) % 128;
            try {
                tertiaryBlock.dispose();
            } finally {
                tertiaryBlock = null;
            }
            lastCounter = (counterState + 35) % 128;
        }
        next = counterState + 3;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Takes the first char as a seed; each later char at index i is XORed with seed*i and with
     * xorKey, and the cast keeps the low 16 bits. The result is one char shorter than the input.
     */
    private static String decodeString(String s) {
        int next = lastCounter + 19;
        counterState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A null string yields a null array, so the next line then throws NullPointerException.
        char[] chars = ((s != null) ? s.toCharArray() : null);
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; ((i < chars.length) ? 1 : 0) == 1; i++) {
            counterState = (lastCounter + 109) % 128;
            decoded[i - 1] = (char) (chars[i] ^ seed * i ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * Builds a one-long block holding l XORed with a fixed constant. allocateBuffer passes
     * secondaryBlock's native value here, and the result becomes tertiaryBlock, which the native
     * call receives.
     */
    private NativeBlock createPrimaryBlock(long l) {
        NativeBlock ptr = new NativeBlock(Native.getNativeSize(long.class) * 1);
        ptr.setLong(0, l ^ 0x65634f62L);
        int next = lastCounter + 67;
        counterState = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return ptr;
    }

    /**
     * Rebuilds the first group for size bytes, replacing primaryBlock, then secondaryBlock, then
     * tertiaryBlock. Each new block is built from the one before it, so this order is required.
     * With size 8, primaryBlock gets 8+91=99 bytes and secondaryBlock points to byte 70. Entry
     * needs counterState odd, so that counterState+51 is even.
     */
    public void allocateBuffer(int size) {
        int next = counterState + 51;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            requestedSize = size;
            throw null;
        }
        requestedSize = size;
        if (primaryBlock != null) {
            next = lastCounter + 103;
            counterState = next % 128;
            try {
                primaryBlock.dispose();
            } finally {
                primaryBlock = null;
            }
            if (next % 2 == 0) {
                throw null;
            }
            counterState = (lastCounter + 1) % 128;
        }
        primaryBlock = new NativeBlock(Native.getNativeSize(byte.class) * size + flagMask);
        if (secondaryBlock != null) {
            lastCounter = (counterState + 31) % 128;
            try {
                secondaryBlock.dispose();
            } finally {
                secondaryBlock = null;
            }
            lastCounter = (counterState + 99) % 128;
        }
        // secondaryBlock gets, at offset 0 and via NativeBlock's setPointer, an object constructed
        // from primaryBlock's nativeValue plus offsetA.
        NativeBlock pointerBlock = secondaryBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        try {
            long address = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, primaryBlock);
            Object target = Class.forName("").getDeclaredConstructor(long.class).newInstance(address + offsetA);
            NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, 0L, target);
        } catch (Throwable e) {
            // Unwraps the reflection wrapper so the underlying cause propagates without being
            // declared.
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        if (tertiaryBlock != null) {
            counterState = (lastCounter + 107) % 128;
            try {
                tertiaryBlock.dispose();
            } finally {
                tertiaryBlock = null;
            }
            lastCounter = (counterState + 45) % 128;
        }
        long chainAddress;
        try {
            chainAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, secondaryBlock);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        // Has to follow the creation of secondaryBlock, because secondaryBlock's native value is
        // what gets encoded.
        tertiaryBlock = createPrimaryBlock(chainAddress);
        next = counterState + 73;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Allocates a pointer-sized first group, then overwrites secondaryBlock's slot with ptr. The
     * chain that tertiaryBlock encodes then leads to ptr instead of into primaryBlock. It returns
     * normally only when counterState+33 is even.
     */
    public void storePointer(Pointer ptr) {
        counterState = (lastCounter + 71) % 128;
        allocateBuffer(Native.POINTER_SIZE);
        NativeBlock pointerBlock = secondaryBlock;
        try {
            NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, 0L, ptr);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        int next = counterState + 33;
        lastCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Frees the second group in the order aux, scratch, counter, nulling each field in a finally.
     * Entry needs lastCounter even, for example 16+15=31, which is odd and passes.
     */
    protected void disposeAuxBlocks() {
        int next = lastCounter + 15;
        counterState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (auxBlock != null) {
            next = lastCounter + 45;
            counterState = next % 128;
            try {
                auxBlock.dispose();
            } finally {
                auxBlock = null;
            }
            if (next % 2 == 0) {
                throw null;
            }
            lastCounter = (counterState + 61) % 128;
        }
        if (scratchBlock != null) {
            next = lastCounter + 103;
            counterState = next % 128;
            try {
                scratchBlock.dispose();
            } finally {
                scratchBlock = null;
            }
            if (next % 2 == 0) {
                throw null;
            }
        }
        if (counterBlock != null) {
            next = lastCounter + 55;
            counterState = next % 128;
            try {
                counterBlock.dispose();
            } finally {
                counterBlock = null;
            }
            if (next % 2 == 0) {
                throw null;
            }
            lastCounter = (counterState + 113) % 128;
        }
        next = counterState + 25;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Same encoding as createPrimaryBlock but with its own constant; the result becomes
     * counterBlock. It advances lastCounter without a parity check.
     */
    private NativeBlock createAuxBlock(long l) {
        NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        block.setLong(0, l ^ 0x47825efeL);
        lastCounter = (counterState + 7) % 128;
        return block;
    }

    /**
     * Rebuilds the second group for size ints in the order aux, scratch, counter, and records size
     * for readInts. A fresh auxBlock replaces the old one, so earlier data is lost. With size 5,
     * auxBlock gets 5*4+111=131 bytes and the ints occupy bytes 90 to 109.
     */
    public void resize(int size) {
        counterState = (lastCounter + 69) % 128;
        elementCount = size;
        if (auxBlock != null) {
            int next = lastCounter + 103;
            counterState = next % 128;
            try {
                auxBlock.dispose();
            } finally {
                auxBlock = null;
            }
            if (next % 2 == 0) {
                throw null;
            }
        }
        auxBlock = new NativeBlock(Native.getNativeSize(int.class) * size + sizeMask);
        if (scratchBlock != null) {
            counterState = (lastCounter + 95) % 128;
            try {
                scratchBlock.dispose();
            } finally {
                scratchBlock = null;
            }
            lastCounter = (counterState + 61) % 128;
        }
        NativeBlock pointerBlock = scratchBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        try {
            long address = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, auxBlock);
            Object target = Class.forName("").getDeclaredConstructor(long.class).newInstance(address + offsetB);
            NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, 0L, target);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        if (counterBlock != null) {
            counterState = (lastCounter + 1) % 128;
            try {
                counterBlock.dispose();
            } finally {
                counterBlock = null;
            }
            counterState = (lastCounter + 121) % 128;
        }
        long chainAddress;
        try {
            chainAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, scratchBlock);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        counterBlock = createAuxBlock(chainAddress);
        counterState = (lastCounter + 57) % 128;
    }

    /**
     * Copies elementCount ints starting at byte offsetB of auxBlock. Entry needs counterState odd,
     * so that counterState+113 is even.
     */
    public int[] readInts() throws IOException {
        int next = counterState + 113;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        NativeBlock block = auxBlock;
        // auxBlock is null until resize or writeInts has run.
        if (block == null) {
            throw new IOException(decodeString("").intern());
        }
        int[] data = new int[elementCount];
        long offset = offsetB;
        block.read(offset, data, 0, data.length);
        next = counterState + 37;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return data;
    }

    /**
     * Calls resize first, so auxBlock is replaced and sized to src.length before the write; the
     * branch taken depends on counterState's parity.
     */
    public void writeInts(int[] src) throws IOException {
        int next = counterState + 99;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            resize(src.length);
            NativeBlock block = auxBlock;
            long offset = 1 << offsetB;
            block.write(offset, src, 1, src.length);
        } else {
            // Taken when counterState is odd (3+99=102). It writes all of src from index 0 at byte
            // offsetB, the same layout readInts reads back.
            resize(src.length);
            NativeBlock block = auxBlock;
            long destOffset = offsetB;
            block.write(destOffset, src, 0, src.length);
        }
    }

    /**
     * Frees the third group in the order index, header, data, nulling each field in a finally.
     * Entry needs lastCounter even, because 3 is added and the sum must be odd.
     */
    protected void releaseBuffers() {
        int next = lastCounter + 3;
        counterState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (indexBlock != null) {
            try {
                indexBlock.dispose();
            } finally {
                indexBlock = null;
            }
            lastCounter = (counterState + 59) % 128;
        }
        if (headerBlock != null) {
            counterState = (lastCounter + 1) % 128;
            try {
                headerBlock.dispose();
            } finally {
                headerBlock = null;
            }
            counterState = (lastCounter + 99) % 128;
        }
        if (dataBlock != null) {
            lastCounter = (counterState + 95) % 128;
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
            counterState = (lastCounter + 97) % 128;
        }
        next = counterState + 21;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Third encoding constant; the result becomes dataBlock, the first argument of the native
     * call.
     */
    private NativeBlock createTempBlock(long l) {
        NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        block.setLong(0, l ^ 0x223fdf69L);
        lastCounter = (counterState + 23) % 128;
        return block;
    }

    /**
     * Needs tertiaryBlock and counterBlock, so allocateBuffer or storePointer, and resize, must
     * have run first; otherwise it falls through to an IOException. Both entry checks pass when
     * counterState is odd: 1 gives 86 and then 92.
     */
    public int readInt() throws IOException {
        int start = counterState;
        int next = start + 85;
        lastCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (tertiaryBlock != null) {
            next = start + 91;
            int current = next % 128;
            lastCounter = current;
            if (next % 2 != 0) {
                throw null;
            }
            if (counterBlock != null) {
                // Continuing with counterState 1: current is 92, counterState becomes 199%128=71,
                // and 71+19=90 passes.
                counterState = (current + 107) % 128;
                next = counterState + 19;
                lastCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                if (indexBlock != null) {
                    try {
                        indexBlock.dispose();
                    } finally {
                        indexBlock = null;
                    }
                    counterState = (lastCounter + 65) % 128;
                }
                // 4+123=127 bytes, so the int at offsetC 72 fits with room to spare.
                indexBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + shiftBits);
                if (headerBlock != null) {
                    next = lastCounter + 13;
                    counterState = next % 128;
                    try {
                        headerBlock.dispose();
                    } finally {
                        headerBlock = null;
                    }
                    if (next % 2 == 0) {
                        throw null;
                    }
                }
                // headerBlock is made to point at indexBlock plus offsetC, so the native side
                // reaches the exact slot read below.
                NativeBlock pointerBlock = headerBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
                try {
                    long address = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, indexBlock);
                    Object target = Class.forName("").getDeclaredConstructor(long.class).newInstance(address + offsetC);
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, 0L, target);
                } catch (Throwable e) {
                    throw rethrow(e.getCause() != null ? e.getCause() : e);
                }
                if (dataBlock != null) {
                    next = counterState + 5;
                    lastCounter = next % 128;
                    try {
                        dataBlock.dispose();
                    } finally {
                        dataBlock = null;
                    }
                    if (next % 2 != 0) {
                        throw null;
                    }
                }
                long chainAddress;
                try {
                    chainAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, headerBlock);
                } catch (Throwable e) {
                    throw rethrow(e.getCause() != null ? e.getCause() : e);
                }
                // Must follow headerBlock's creation, because its native value is what gets
                // encoded.
                dataBlock = createTempBlock(chainAddress);
                // The native side fills indexBlock through the pointer chains built above.
                NativeBridge.library._485a2wdgkUMw4jieszJwxr(dataBlock, tertiaryBlock, counterBlock);
                int value = indexBlock.getInt(offsetC);
                lastCounter = (counterState + 81) % 128;
                return value;
            }
        }
        // Reached when either earlier chain is missing.
        throw new IOException(decodeString("").intern());
    }

    /**
     * Frees all three groups in order; each call checks the counters itself, and the last check
     * here uses next as computed before those calls.
     */
    public void disposeAll() {
        int next = lastCounter + 33;
        counterState = next % 128;
        disposeMainBlocks();
        disposeAuxBlocks();
        releaseBuffers();
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Called first in the static initializer so that decodeString sees the key.
     */
    static void initConstants() {
        xorKey = 6282852173830483847L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast adds no runtime check, so any throwable passes through. Callers write
        // throw rethrow(...) only to satisfy the compiler, since this method never returns.
        throw (T) thrown;
    }

    /**
     * JNA Memory subclass that advances its own static counters on dispose; the memory is freed
     * before the parity check, so a throw there still leaves it released.
     */
    class NativeBlock extends Memory {
        public NativeBlock(long l) {
            super(l);
        }

        @Override
        public void dispose() {
            // From the starting value 1, next is 14, which passes, and stateCounter becomes 19;
            // that value is odd again, so the next call passes too.
            int next = stateCounter + 13;
            stateIndex = next % 128;
            super.dispose();
            if (next % 2 != 0) {
                throw null;
            }
            stateCounter = (stateIndex + 5) % 128;
        }

        private static int stateCounter = 1;
        private static int stateIndex;
    }
}
