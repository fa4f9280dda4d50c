/*
 * Reads one int through a native idp-shared call by building three linked JNA memory blocks.
 * readValue allocates a value block and a pointer block that holds an address offset bytes into
 * the value block. It then builds a third block holding the pointer block's address XORed with a
 * constant, passes that block to IdpSharedBinding1c, and reads the int at that same offset of the
 * value block. The three fields own the native memory between calls: each readValue frees the
 * previous set first, and release or finalization frees the last set through releaseBuffers.
 */
package util.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;

import java.io.IOException;

public class NativeResource {

    /**
     * XOR mask used by decodeString; initSeed sets it during static initialization.
     */
    private static long seed;
    public static String label;
    /**
     * Bytes added to one native int to size the value block in readValue; with a 4-byte int, 113
     * gives a 117-byte block.
     */
    private static int sizeBase;
    /**
     * Byte offset 76 into the value block: the pointer block points here, and readValue reads its
     * result int from here, which fits because 76 + 4 = 80 stays within 117 bytes.
     */
    private static int offset;
    /**
     * currentState and lastState are counters rewritten throughout the class with small arithmetic
     * reduced modulo 128; their parity picks branches in several methods.
     */
    private static int currentState;
    private static int lastState;

    static {
        currentState = 1;
        initSeed();
        label = new String(decodeString("").intern());
        sizeBase = 113;
        offset = 76;
        int state = lastState;
        int next = (state & 0xe) + (state | 0xe) - 1;
        currentState = next % 128;
        int parity = next % 2;
    }

    /**
     * Runs from the static initializer before decodeString is called there, so the XOR mask is set
     * when that call uses it.
     */
    static void initSeed() {
        seed = -5809367294145952817L;
    }

    /**
     * Value block, one native int plus sizeBase bytes wide; readValue reads its result offset
     * bytes into it.
     */
    private NativeBlock primaryBlock;
    /**
     * Pointer block, one native long wide, holding the address of primaryBlock plus offset at
     * position 0.
     */
    private NativeBlock secondaryBlock;
    /**
     * Holds secondaryBlock's address XORed with a constant; readValue passes this block to the
     * native call.
     */
    private NativeBlock tertiaryBlock;

    /**
     * All three blocks start null and only readValue allocates them, so release before any
     * readValue frees nothing.
     */
    public NativeResource() {
        super();
        primaryBlock = null;
        secondaryBlock = null;
        tertiaryBlock = null;
    }

    /**
     * Calls release so that garbage collection frees any blocks a caller left allocated without
     * calling release.
     */
    @Override
    protected void finalize() {
        int state = currentState;
        int next = (state ^ 0x27) + ((state & 0x27) << 1);
        lastState = next % 128;
        int mode = next % 2 != 0 ? 1 : 98;
        int zero = 0;
        release();
        if (mode == 1) {
            int junk = 21 / 0;
        }
        int after = currentState + 42 - 1;
        lastState = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 1) {
            throw null;
        }
    }

    // XORs every char after the first with its index times the first char and the seed
    private static String decodeString(final String src) {
        Object source = src;
        if (src != null) {
            int next = currentState + 111;
            lastState = next % 128;
            int parity = next % 2;
            source = src.toCharArray();
        }
        // A null input reaches this cast as null and fails on the next line with a
        // NullPointerException; otherwise the first char is the key and is dropped, so for {k, a,
        // b} the result is two chars, a ^ k ^ seed and b ^ 2k ^ seed, each cut to 16 bits.
        final char[] src2 = (char[]) source;
        final char key = src2[0];
        final char[] res = new char[src2.length - 1];
        int i = 1;
        while ((i < src2.length ? 0 : 1) == 0) {
            res[i - 1] = (char) (int) (src2[i] ^ i * key ^ seed);
            i++;
            int step = currentState + 55;
            lastState = step % 128;
            int stepParity = step % 2;
        }
        return new String(res);
    }

    /**
     * Disposes each non-null block in field order and nulls each field in a finally, so a second
     * call finds nothing left to free; if a dispose throws, the exception propagates and any later
     * blocks stay allocated.
     */
    protected void releaseBuffers() {
        int state = currentState;
        int next = ((state ^ 0x6f | state & 0x6f) << 1) - (state & ~0x6f | ~state & 0x6f);
        lastState = next % 128;
        int parity = next % 2;
        NativeBlock first = primaryBlock;
        int marker = 88;
        if ((first != null ? 88 : 23) != 23) {
            state += 40;
            int step = (state & ~0) + (state | 0xffffffff);
            lastState = step % 128;
            int stepParity = step % 2;
            try {
                first.dispose();
            } finally {
                primaryBlock = null;
            }
            int current = currentState;
            int sum = (current & 0xc) + (current | 0xc);
            int after = ((sum | 0xffffffff) << 1) - ~sum;
            lastState = after % 128;
            int afterParity = after % 2;
        }
        NativeBlock second = secondaryBlock;
        if ((second == null ? 50 : marker) != 50) {
            int last = lastState;
            int sum = (last ^ 0x74) + ((last & 0x74) << 1);
            int step = ((sum | 0xffffffff) << 1) - ~sum;
            currentState = step % 128;
            int stepParity = step % 2;
            try {
                second.dispose();
            } finally {
                secondaryBlock = null;
            }
            int after = currentState + 105;
            lastState = after % 128;
            int afterParity = after % 2;
        }
        NativeBlock third = tertiaryBlock;
        if ((third != null ? 89 : 40) != 40) {
            int last = lastState;
            int mixed = last & ~0x27 | ~last & 0x27;
            int doubled = -(-((last & 0x27) << 1));
            int step = (mixed ^ doubled) + ((doubled & mixed) << 1);
            currentState = step % 128;
            int mode = step % 2 == 0 ? 0 : 1;
            disposed: {
                try {
                    if (mode == 1) {
                        third.dispose();
                        break disposed;
                    }
                    third.dispose();
                } finally {
                    tertiaryBlock = null;
                }
                ((NativeResource) null).hashCode();
                throw null;
            }
        }
        int previous = lastState;
        int result = ((previous | 0x45) << 1) - (previous ^ 0x45);
        currentState = result % 128;
        int resultParity = result % 2;
    }

    /**
     * Returns a new one-long (8-byte) block whose first long is nativeBase XORed with 0x59d3e65;
     * readValue uses it to hand the pointer block's address to native code in that XORed form.
     */
    private NativeBlock allocate(final long nativeBase) {
        try {
            final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            long value = nativeBase ^ 0x59d3e65L;
            int zero;
            try {
                Object[] args = new Object[2];
                args[1] = value;
                Long start = 0L;
                zero = 0;
                args[0] = start;
                // setLong is called reflectively; the catch unwraps InvocationTargetException so
                // the caller sees the exception that setLong itself threw.
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int state = currentState;
            int masked = state & 0x2b;
            int next = masked - ~-(-(state ^ 0x2b | masked)) - 1;
            lastState = next % 128;
            if ((next % 2 != 0 ? 1 : zero) == 1) {
                ((NativeResource) null).hashCode();
                throw null;
            }
            return block;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Each call frees the old block in each field just before replacing it, so after it returns
     * one fresh set of blocks per object stays allocated until the next call or release.
     */
    public int readValue() throws IOException {
        try {
            int state = currentState;
            int sum = (state ^ 0x64) + ((state & 0x64) << 1);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            lastState = next % 128;
            released: {
                if ((next % 2 != 0 ? 19 : 4) != 4) {
                    final NativeBlock nativeBlock = primaryBlock;
                    int junk = 56 / 0;
                    if ((nativeBlock != null ? 1 : 0) != 1) {
                        break released;
                    }
                } else if ((primaryBlock != null ? 0 : 1) != 0) {
                    break released;
                }
                try {
                    primaryBlock.dispose();
                } finally {
                    primaryBlock = null;
                }
                int last = lastState;
                int masked = last & 0x1f;
                int step = masked + (last ^ 0x1f | masked);
                currentState = step % 128;
                int stepParity = step % 2;
            }
            // size is one native int plus sizeBase, computed as a carry-add
            int intSize = Native.getNativeSize(int.class) * 1;
            int base = -(-sizeBase);
            int common = intSize & base;
            int partial = (intSize | base) & ~common;
            int carry = common << 1;
            // With a 4-byte int: common = 4 & 113 = 0, partial = 117, carry = 0, so the sum is 117
            // bytes.
            primaryBlock = new NativeBlock((partial ^ carry) + ((partial & carry) << 1));
            NativeBlock oldPointerBlock = secondaryBlock;
            if ((oldPointerBlock != null ? 1 : 0) != 0) {
                int last = lastState;
                int masked = last & 0x31;
                int rest = (last | 0x31) & ~masked;
                int doubled = -(-(masked << 1));
                int step = ((rest | doubled) << 1) - (rest ^ doubled);
                currentState = step % 128;
                int stepParity = step % 2;
                try {
                    oldPointerBlock.dispose();
                } finally {
                    secondaryBlock = null;
                }
                int current = currentState;
                int mixed = current ^ 0x6d;
                int after = ((current & 0x6d | mixed) << 1) - ~-mixed - 1;
                lastState = after % 128;
                int afterParity = after % 2;
            }
            // One native long (8 bytes) wide, enough for the single address written at offset 0
            // below.
            NativeBlock pointerBlock = secondaryBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock valueBlock = primaryBlock;
            long valueAddress;
            try {
                Object[] args = {valueBlock};
                // Gets the value block's native address reflectively through a static nativeValue
                // method, unwrapping failures the same way as allocate.
                valueAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Base address plus 76, so the stored pointer lands inside the 117-byte value block.
            long target = valueAddress + offset;
            Object pointer;
            try {
                Object[] args = {target};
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
                // Writes that address at offset 0 of the pointer block through a reflectively
                // found setPointer method.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock oldCopyBlock = tertiaryBlock;
            if ((oldCopyBlock != null ? 78 : 48) != 48) {
                int current = currentState;
                int step = (current & 0x62) + (current | 0x62) - 0 - 1;
                lastState = step % 128;
                int stepParity = step % 2;
                try {
                    oldCopyBlock.dispose();
                } finally {
                    tertiaryBlock = null;
                }
                int last = lastState;
                int mixed = last ^ 0x77;
                int doubled = -(-((last & 0x77) << 1));
                int after = ((mixed | doubled) << 1) - (doubled ^ mixed);
                currentState = after % 128;
                int afterParity = after % 2;
            }
            NativeBlock sourceBlock = secondaryBlock;
            long sourceAddress;
            try {
                Object[] args = {sourceBlock};
                sourceAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The third block receives the pointer block's address in XORed form and is built
            // after setPointer, so the chain from the third block through the pointer block to the
            // value block is complete before the native call.
            tertiaryBlock = allocate(sourceAddress);
            // The native call receives the third block; the result is read from the value block
            // afterwards rather than taken from this call's return.
            IdpSharedBinding1c.INSTANCE._aRFCeqe7D7P23zB9P7NMXdtc45e9oaduF3xi7WWs5hZ(tertiaryBlock);
            NativeBlock resultBlock = primaryBlock;
            long readOffset = offset;
            int value;
            try {
                Object[] args = {readOffset};
                // Reads a native int at offset 76 of the value block, bytes 76 to 79 for a 4-byte
                // int, and returns it as the method's result.
                value = (Integer) NativeBlock.class.getMethod("getInt", long.class).invoke(resultBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int finish = lastState + 25 - 1;
            int finishStep = (finish & ~0) + (finish | 0xffffffff);
            currentState = finishStep % 128;
            int finishParity = finishStep % 2;
            return value;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public entry for freeing the native memory; it delegates to releaseBuffers, and finalize
     * calls it as well.
     */
    public void release() {
        int state = lastState;
        int masked = state & 0x53;
        int next = masked + (state ^ 0x53 | masked);
        currentState = next % 128;
        int mode = next % 2 == 0 ? 1 : 0;
        releaseBuffers();
        if (mode == 1) {
            int junk = 49 / 0;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        // The cast to T is erased, so this throws the original Throwable without a throws clause,
        // and the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) t;
    }

    /**
     * JNA Memory subclass used for all three blocks; as a non-static inner class, each instance is
     * tied to the NativeResource that created it.
     */
    class NativeBlock extends Memory {

        public static int ZERO = 0;

        /**
         * Byte table that decodeBytes reads; initPayload leaves it empty.
         */
        public static byte[] PAYLOAD = null;

        /**
         * dispose reads flagA to choose a branch and writes its intermediate values into flagB;
         * only the static initializer assigns flagA.
         */
        private static int flagA;
        private static int flagB;

        private static void initPayload() {
            PAYLOAD = new byte[]{};
            ZERO = 20;
        }

        static {
            initPayload();
            flagA = 0;
            flagB = 1;
        }

        /**
         * Allocates size bytes of native memory through the JNA Memory constructor.
         */
        public NativeBlock(final long size) {
            super(size);
        }

        /**
         * Frees the native memory through Memory.dispose first, and any Throwable raised here is
         * rethrown unchanged through sneakyThrow.
         */
        @Override
        public void dispose() {
            try {
                int state = flagA;
                int masked = state & 0x6f;
                int combined = -(-(state ^ 0x6f | masked));
                int next = ((masked | combined) << 1) - (combined ^ masked);
                flagB = next % 128;
                int parity = next % 2;
                super.dispose();
                int after = flagA;
                // With flagA at its initial 0, sum = 0 + 11 = 11, which is odd, so the reflective
                // branch is skipped and dispose returns after freeing the memory.
                int sum = (after & 0xb) + (after | 0xb);
                flagB = sum % 128;
                if ((sum % 2 == 0 ? 94 : 66) != 66) {
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        ((Integer) type.getMethod(decodeBytes(zero, same, (byte) same), null).invoke(null, null)).intValue();
                        return;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            } catch (final Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // builds a name from running sums over PAYLOAD
        private static String decodeBytes(final byte length, final short offset, final short shift) {
            final byte[] payload = PAYLOAD;
            int position = shift * 2 + 4;
            int i = offset * 4 + 104;
            // With length 0 the output is 8 bytes; the first byte is offset * 4 + 104 cut to a
            // byte, and each later byte adds the next payload entry plus 3 to the running value,
            // starting at index shift * 2 + 4.
            int size = 8 - length * 3;
            final byte[] decoded = new byte[size];
            int last = size - 1;
            int i2;
            if (payload == null) {
                i2 = 0;
                position++;
                i = last + i + 3;
            } else {
                i2 = 0;
            }
            while (true) {
                decoded[i2] = (byte) i;
                if (i2 == last) {
                    // String(byte[], int hibyte) turns each byte into a char whose high byte is 0.
                    return new String(decoded, 0);
                }
                i2++;
                final byte payloadValue = payload[position];
                position++;
                i = i + payloadValue + 3;
            }
        }

        /**
         * Inner-class counterpart of the outer sneakyThrow, used by dispose to rethrow without
         * declaring.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
            throw (T) t;
        }
    }
}
