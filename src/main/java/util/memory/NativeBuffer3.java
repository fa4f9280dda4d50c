/*
 * Keeps a set of native memory blocks, allocated with JNA, that are rebuilt on each call and
 * handed to one native routine in `readInt`. `resize` or `setPointer` builds a chain: a primary
 * buffer, a secondary block holding an address inside it, and a tertiary block holding the
 * secondary's address with its bytes scrambled. `writeInt` stores a value in its own block and
 * keeps that value's address, XOR-masked, in `auxBlock`. `readInt` checks that both chains exist,
 * builds a third chain for the result, calls the native routine and reads the int back. `release`,
 * also run from `finalize`, disposes all eight blocks.
 */
package util.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;
import util.core.natives.codec.CharMixer2;

public class NativeBuffer3 {
    private int lastSize = 0;

    private NativeBlock primaryBlock = null;
    private NativeBlock secondaryBlock = null;
    private NativeBlock tertiaryBlock = null;
    private NativeBlock pointerBlock = null;
    private NativeBlock auxBlock = null;
    private NativeBlock intBlock = null;
    private NativeBlock ptrBlock = null;
    private NativeBlock scratchBlock = null;

    /**
     * A JNA `Memory` subclass whose `dispose` is public, so the disposal helpers here can free a
     * block on demand instead of waiting for collection.
     */
    class NativeBlock
            extends Memory {

        public NativeBlock(final long size) {
            super(size);
        }

        @Override
        public void dispose() {
            super.dispose();
        }
    }

    static {
        // The decode keys must be set before `decodeString` runs. The key fields are declared
        // below without initializers, so the values set here are not reset afterwards.
        initDecodeKeys();
        label = new String(decodeString("").intern());

        // These constants are used as extra padding added to block sizes and as byte offsets into
        // those blocks, in `resize`, `writeInt` and `readInt`.
        maskA = 103;
        offsetA = 88;
        maskB = 115;
        offsetB = 102;
        offsetC = 79;
        offsetD = 66;
    }

    private static char decodeKeyA;
    private static char decodeKeyB;
    private static char decodeKeyC;
    private static char decodeKeyD;

    static void initDecodeKeys() {
        decodeKeyA = 42153;
        decodeKeyB = 28513;
        decodeKeyC = 12885;
        decodeKeyD = 23962;
    }

    public static String label;
    private static int maskA;
    private static int offsetA;
    private static int maskB;
    private static int offsetB;
    private static int offsetC;
    private static int offsetD;

    @Override
    protected void finalize() {
        release();
    }

    /**
     * Each block is disposed inside try/finally so its field is nulled even if dispose throws, and
     * a later call never disposes the same block twice.
     */
    protected void disposeHandles() {
        if (primaryBlock != null) {
            try {
                primaryBlock.dispose();
            } finally {
                primaryBlock = null;
            }
        }
        if (secondaryBlock != null) {
            try {
                secondaryBlock.dispose();
            } finally {
                secondaryBlock = null;
            }
        }
        if (tertiaryBlock != null) {
            try {
                tertiaryBlock.dispose();
            } finally {
                tertiaryBlock = null;
            }
        }
    }

    /**
     * Returns an 8-byte block holding `value` in scrambled form: it splits the value into bytes,
     * XORs each byte with a rolling key, and packs the bytes back into one long.
     */
    private NativeBlock allocateBlock(long value) {
        try {
            NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] data = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int i = 0;
            // split the value into little-endian bytes
            while (i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                // `(255L << i*8) & value` isolates byte i, and the shift brings it down. For value
                // 0x0102 this gives data[0]=0x02 and data[1]=0x01.
                data[i] = (byte) ((int) ((255L << i * 8 & value) >> i * 8));
                i++;
            }
            i = 0;
            int s = 770949697;
            // scramble every byte with a rolling key that is fed by the original byte
            while (i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int original = data[i] & 0xFF;
                data[i] ^= (byte) (s & 255);
                // The next key combines a left shift by i%32 with an unsigned right shift by
                // 31-i%32, then multiplies by the complement of the plain byte. Each later byte's
                // mask therefore depends on all earlier plain bytes.
                s = ((s << i % (Native.getNativeSize(int.class) * 8)) | (s >>> Native.getNativeSize(int.class) * 8 - 1 + -(i % (Native.getNativeSize(int.class) * 8)))) * ~original;
                i++;
            }
            long convert = 0;
            int c = 0;
            while (c < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                // Masking with 0xFF stops sign extension of negative bytes from filling the upper
                // bits of the long.
                convert |= ((long) (data[c] & 0xFF)) << c * 8;
                c++;
            }

            blk.setLong(0, convert);
            return blk;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes two chars per step with `CharMixer2` and the four static keys. A null input fails at
     * `charArr.length`, and an odd-length input reads past the end at `pos + 1`.
     */
    private static String decodeString(String encStr) {
        char[] charArr = (encStr != null) ? encStr.toCharArray() : null;
        char[] resultArr = new char[charArr.length];
        char[] charWorkArr2 = new char[2];
        int pos = 0;
        while (pos < charArr.length) {
            charWorkArr2[0] = charArr[pos];
            charWorkArr2[1] = charArr[pos + 1];
            CharMixer2.decodePair(charWorkArr2, decodeKeyC, decodeKeyA, decodeKeyD, decodeKeyB);
            resultArr[pos] = charWorkArr2[0];
            resultArr[pos + 1] = charWorkArr2[1];
            pos += 2;
        }
        // the first decoded char holds the length of the text
        return new String(resultArr, 1, resultArr[0]);
    }

    /**
     * Rebuilds the primary, secondary and tertiary blocks in that order, freeing each old block
     * first. The order matters because each block stores the address of the one before it.
     */
    public void resize(int size) {
        try {
            this.lastSize = size;
            if (primaryBlock != null) {
                try {
                    primaryBlock.dispose();
                } finally {
                    primaryBlock = null;
                }
            }
            // The buffer gets `maskA` extra bytes. For example, `resize(8)` allocates 111 bytes,
            // and the address stored below points 88 bytes in, leaving 23 usable bytes there.
            primaryBlock = new NativeBlock(Native.getNativeSize(byte.class) * size + maskA);
            if (secondaryBlock != null) {
                try {
                    secondaryBlock.dispose();
                } finally {
                    secondaryBlock = null;
                }
            }
            secondaryBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);

            Object ptrObj = null;
            try {
                // Builds a pointer object from the raw address of `primaryBlock` plus `offsetA`.
                // The classes and the static `nativeValue` method are looked up by name.
                ptrObj = Class.forName("").getDeclaredConstructor(long.class)
                        .newInstance((long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, primaryBlock) + offsetA);
            } catch (Throwable exc) {
                // Reflection wraps errors thrown by the target. Rethrowing the cause when present
                // passes the original exception on, and `sneakyThrow` then lets it out unchecked.
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }

            try {
                secondaryBlock.getClass().getMethod("setPointer", long.class, Class.forName("")).invoke(secondaryBlock, (long) 0, ptrObj);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }

            if (tertiaryBlock != null) {
                try {
                    tertiaryBlock.dispose();
                } finally {
                    tertiaryBlock = null;
                }
            }
            long secondaryAddress = 0;
            try {
                secondaryAddress = (long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, secondaryBlock);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            // The tertiary block gets the secondary block's address, scrambled by `allocateBlock`,
            // not the address in plain form.
            tertiaryBlock = allocateBlock(secondaryAddress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs `resize` to build a fresh chain, then overwrites slot 0 of the secondary block with
     * `ptr`. The tertiary block still leads to the secondary block, which now holds the caller's
     * pointer.
     */
    public void setPointer(Pointer ptr) {
        try {
            resize(Native.POINTER_SIZE);
            try {
                secondaryBlock.getClass().getMethod("setPointer", long.class, Class.forName("")).invoke(secondaryBlock, (long) 0, ptr);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void disposeAux() {
        if (pointerBlock != null) {
            try {
                pointerBlock.dispose();
            } finally {
                pointerBlock = null;
            }
        }
        if (auxBlock != null) {
            try {
                auxBlock.dispose();
            } finally {
                auxBlock = null;
            }
        }
    }

    /**
     * Stores `val` XORed with a fixed constant in a new 8-byte block. XORing again with the same
     * constant gives back the plain value.
     */
    private NativeBlock allocateMasked(long val) {
        try {
            NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
            val = val ^ 0x2a73938cL;
            try {
                blk.getClass().getMethod("setLong", long.class, long.class).invoke(blk, 0L, val);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            return blk;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Places `value` at offset 102 of a 119-byte block, then records that exact address, masked by
     * `allocateMasked`, in `auxBlock`. `readInt` needs `auxBlock` to be set.
     */
    public void writeInt(int value) {
        try {
            if (pointerBlock != null) {
                try {
                    pointerBlock.dispose();
                } finally {
                    pointerBlock = null;
                }
            }
            pointerBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + maskB);
            pointerBlock.setInt(offsetB, value);
            if (auxBlock != null) {
                try {
                    auxBlock.dispose();
                } finally {
                    auxBlock = null;
                }
            }
            long pointerAddress = 0;
            try {
                pointerAddress = (long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, pointerBlock);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            // Adding `offsetB` makes the stored address point at the int itself, not at the start
            // of the block.
            auxBlock = allocateMasked(pointerAddress + offsetB);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void disposeScratch() {
        if (intBlock != null) {
            try {
                intBlock.dispose();
            } finally {
                intBlock = null;
            }
        }
        if (ptrBlock != null) {
            try {
                ptrBlock.dispose();
            } finally {
                ptrBlock = null;
            }
        }
        if (scratchBlock != null) {
            try {
                scratchBlock.dispose();
            } finally {
                scratchBlock = null;
            }
        }
    }

    /**
     * Same as `allocateMasked`, but with a different XOR constant.
     */
    private NativeBlock allocateKeyed(long value) {
        try {
            NativeBlock blk = new NativeBlock(Native.getNativeSize(long.class) * 1);
            value = value ^ 0x70fb7acL;
            try {
                blk.getClass().getMethod("setLong", long.class, long.class).invoke(blk, 0L, value);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            return blk;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Needs the chains built by `resize`/`setPointer` and by `writeInt`; it checks `tertiaryBlock`
     * and `auxBlock` before allocating anything.
     */
    public int readInt()
            throws IOException {
        try {
            if (tertiaryBlock == null) throw new IOException(decodeString("").intern());
            if (auxBlock == null) throw new IOException(decodeString("").intern());
            if (intBlock != null) {
                try {
                    intBlock.dispose();
                } finally {
                    intBlock = null;
                }
            }
            // Makes an 83-byte result block. `ptrBlock` below records its address plus 66, and the
            // result is read from the same offset 66, so the read sees whatever was written
            // through that pointer.
            intBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + offsetC);
            if (ptrBlock != null) {
                try {
                    ptrBlock.dispose();
                } finally {
                    ptrBlock = null;
                }
            }
            ptrBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            Object offsetObj = null;
            try {
                offsetObj = Class.forName("").getDeclaredConstructor(long.class)
                        .newInstance((long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, intBlock) + offsetD);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }

            try {
                ptrBlock.getClass().getMethod("setPointer", long.class, Class.forName("")).invoke(ptrBlock, (long) 0, offsetObj);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }

            if (scratchBlock != null) {
                try {
                    scratchBlock.dispose();
                } finally {
                    scratchBlock = null;
                }
            }
            long ptrAddress = 0;
            try {
                ptrAddress = (long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, ptrBlock);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            // `scratchBlock` holds the address of `ptrBlock`, masked with `allocateKeyed`'s
            // constant. It is passed to the native routine together with the tertiary and aux
            // blocks.
            scratchBlock = allocateKeyed(ptrAddress);
            // the native call fills the int block through the pointer block
            IdpSharedBinding3h.INSTANCE._5cpc72HoE2Lqw7kG6mDysuCP2UtbWjJnV(scratchBlock, tertiaryBlock, auxBlock);
            int result = 0;
            try {
                result = (int) intBlock.getClass().getMethod("getInt", long.class).invoke(intBlock, (long) offsetD);
            } catch (Throwable exc) {
                Throwable rootCause = exc.getCause();
                if (rootCause != null) throw rootCause;
                throw exc;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Frees every block. Each helper skips null fields, so calling this more than once, or before
     * any allocation, does nothing extra.
     */
    public void release() {
        disposeHandles();
        disposeAux();
        disposeScratch();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
