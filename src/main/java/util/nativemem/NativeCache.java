/*
 * Manages JNA native memory blocks that a single native call reads, then returns one int from
 * them. allocate() builds a padded base block, a block holding a pointer into it, and a masked
 * copy of that pointer block's address; allocateSized() (or storePointer()) and storeInt() build
 * similar chains for a sized buffer and a stored int. readInt() builds a result slot, passes the
 * four prepared blocks to IdpSharedQuadLibrary.library, and reads the int at intSlot. Each builder
 * disposes the block already in a field before replacing it, and the release methods null each
 * field after disposing it. The static counters sequence and checkpoint, updated throughout, are
 * shared by every instance and checked for parity.
 */
package util.nativemem;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.sdk.core.cipher.CharCipher;

/**
 * Blocks are per instance, while the offsets, the decode key and the parity counters are static
 * and so shared by every instance.
 */
public class NativeCache {

    /** Key used by {@link #decode(String)}. */
    private static long decodeKey;

    /**
     * Set once by the static initializer from decode(); being public and static, it is readable
     * without an instance.
     */
    public static String decodedText;
    /**
     * Set once in the static initializer: blockSize, maskValue and valueOffset only pad block
     * sizes, xorKey likewise only pads the sized block, and pointerOffset, addressOffset,
     * intOffset and intSlot are byte offsets inside the padded blocks.
     */
    private static int blockSize, pointerOffset, xorKey, addressOffset, maskValue, intOffset, valueOffset, intSlot;

    /** Trap counters: an unexpected parity ends the current call with an exception. */
    private static int sequence = 1;

    /**
     * Each of sequence and checkpoint is always set from the other plus a constant, modulo 128, so
     * both stay in 0..127.
     */
    private static int checkpoint;

    /** Block sized to a pointer plus {@link #blockSize}, and the int-sized block read by {@link #readInt()}. */
    private NativeCache.NativeBlock baseBlock, sizeBlock;

    /** Holds a pointer into {@link #baseBlock} at {@link #pointerOffset}. */
    private NativeCache.NativeBlock pointerBlock;

    /** Masked address of {@link #pointerBlock}. */
    private NativeCache.NativeBlock derivedBlock;

    /** Size passed to the last allocateSized() call. */
    private int requestedSize;

    /** Block allocated by allocateSized(). */
    private NativeCache.NativeBlock sizedBlock;

    /** Pointer into {@link #sizedBlock} and its masked address. */
    private NativeCache.NativeBlock indexBlock, lookupBlock;

    /** Block holding the value from storeInt() and its scrambled address. */
    private NativeCache.NativeBlock intBlock, longBlock;

    /** Pointer into {@link #sizeBlock} and its scrambled address, used by readInt(). */
    private NativeCache.NativeBlock pointerBlock2, resultBlock;

    static {
        // Must run before decode(), which reads decodeKey; with the order reversed decode() would
        // run with a key of 0.
        initDecodeKey();
        decodedText = new String(decode("").intern());
        blockSize = 121;
        pointerOffset = 98;
        xorKey = 107;
        addressOffset = 94;
        maskValue = 95;
        intOffset = 72;
        valueOffset = 105;
        intSlot = 76;
        // sequence starts at 1, so checkpoint = (1 + 17) % 128 = 18, which is even, and class
        // initialisation passes the check below.
        checkpoint = (sequence + 17) % 128;
        if (checkpoint % 2 != 0) {
            int trap = 50 / 0;
        }
    }

    /**
     * Releases all native memory blocks.
     */
    @Override
    protected void finalize() {
        // Runs when the object is garbage collected; because every release method nulls the fields
        // it frees, an earlier explicit releaseAll() leaves nothing to dispose here.
        sequence = (checkpoint + 89) % 128;
        releaseAll();
        checkpoint = (sequence + 57) % 128;
        if (checkpoint % 2 != 0) {
            throw null;
        }
    }

    /**
     * Passes the chars through CharCipher.transform with decodeKey, then XORs every char from
     * index 4 onward with one of the first four chars (index i % 4) and with (i - 4) * decodeKey,
     * and returns only the text after those four chars.
     */
    private static String decode(String s) {
        char[] c = null;
        // A null input skips the copy and hands a null array to CharCipher.transform.
        if (s != null) {
            sequence = (checkpoint + 123) % 128;
            if (sequence % 2 == 0) {
                s.toCharArray();
                ((NativeCache) null).hashCode();
                throw null;
            }
            c = s.toCharArray();
        }
        c = CharCipher.transform(decodeKey, c);
        sequence = (checkpoint + 53) % 128;
        // Starts at 4 because chars 0 to 3 serve as a repeating key; the loop never writes them,
        // so each later char is XORed with unchanged key chars, e.g. i = 6 uses c[2] and 2 *
        // decodeKey.
        for (int i = 4, k = c.length; i < k; i++) {
            // The cast to char keeps only the low 16 bits of the long product.
            c[i] = (char) (c[i] ^ c[i % 4] ^ ((i - 4) * decodeKey));
        }
        // The transformed array needs at least four chars; with fewer, the count c.length - 4 is
        // negative and the String constructor throws.
        return new String(c, 4, c.length - 4);
    }

    /**
     * Frees the blocks created by allocate().
     */
    protected void releaseBlocks() {
        // Frees the blocks allocate() creates, in the order base, pointer, derived.
        checkpoint = (sequence + 91) % 128;
        if (baseBlock != null) {
            sequence = (checkpoint + 81) % 128;
            try {
                // The finally nulls the field even if dispose() throws, so a later release never
                // disposes the same block twice; the exception still propagates and the remaining
                // blocks stay allocated.
                baseBlock.dispose();
            } finally {
                baseBlock = null;
            }
            sequence = (checkpoint + 35) % 128;
        }
        if (pointerBlock != null) {
            checkpoint = (sequence + 33) % 128;
            try {
                pointerBlock.dispose();
            } finally {
                pointerBlock = null;
            }
            sequence = (checkpoint + 85) % 128;
        }
        if (derivedBlock != null) {
            sequence = (checkpoint + 87) % 128;
            try {
                derivedBlock.dispose();
            } finally {
                derivedBlock = null;
            }
            if (sequence % 2 == 0) {
                int trap = 23 / 0;
            }
            sequence = (checkpoint + 1) % 128;
        }

        sequence = (checkpoint + 59) % 128;
        if (sequence % 2 == 0) {
            ((NativeCache) null).hashCode();
            throw null;
        }
    }

    /** Stores {@code source} XOR a fixed mask in a new long-sized block. */
    private NativeCache.NativeBlock createBlock(long source) {
        // Allocates one native long (8 bytes on common platforms) and writes source XOR the mask
        // at offset 0, so the block never holds the raw value.
        try {
            NativeCache.NativeBlock _result = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            try {
                NativeCache.NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(_result, (long) (0), (long) (source ^ (long) (0x6309930b)));
            } catch (Throwable _exc) {
                // Reflective calls wrap exceptions thrown by the target in an exception whose
                // cause is the original, so the cause is rethrown; a null cause means the
                // reflective lookup itself failed, and that exception is rethrown as is.
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            sequence = (checkpoint + 123) % 128;
            if (sequence % 2 == 0) {
                int trap = 16 / 0;
            }
            return _result;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked exceptions leave this method without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * (Re)creates the base block and the blocks that point into it.
     */
    public void allocate() {
        // Builds a chain: baseBlock, then pointerBlock holding the address pointerOffset bytes
        // into baseBlock, then derivedBlock holding pointerBlock's own address in masked form;
        // each old block is disposed first so repeated calls free what they replace.
        try {
            checkpoint = (sequence + 73) % 128;
            if (baseBlock != null) {
                sequence = (checkpoint + 109) % 128;
                try {
                    baseBlock.dispose();
                } finally {
                    baseBlock = null;
                }
                checkpoint = (sequence + 107) % 128;
            }
            // -x equals ~x + 1, so ~-y is y - 1: with blockSize 121 the inner term is -123 and the
            // size works out to POINTER_SIZE + 121, e.g. 129 bytes with 8-byte pointers, enough
            // for a pointer at offset 98 (98 + 8 = 106).
            baseBlock = new NativeCache.NativeBlock(1 * Native.POINTER_SIZE - ~-~-(-blockSize) - 1 - 1);
            if (pointerBlock != null) {
                sequence = (checkpoint + 75) % 128;
                try {
                    pointerBlock.dispose();
                } finally {
                    pointerBlock = null;
                }
                if (sequence % 2 == 0) {
                    ((NativeCache) null).hashCode();
                    throw null;
                }
                sequence = (checkpoint + 89) % 128;
            }
            // Sized to one native long, which holds the single pointer written below.
            pointerBlock = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            long _baseAddress;
            try {
                // Reads baseBlock's raw native address through a reflective static nativeValue
                // call taking the block.
                _baseAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, baseBlock);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            Object _target;
            try {
                // Wraps the address pointerOffset bytes past the start of baseBlock, e.g. base +
                // 98.
                _target = Class.forName("").getDeclaredConstructor(long.class).newInstance(_baseAddress + pointerOffset);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            try {
                // pointerBlock now stores that inner address at offset 0.
                NativeCache.NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, (long) (0), _target);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            if (derivedBlock != null) {
                sequence = (checkpoint + 101) % 128;
                try {
                    derivedBlock.dispose();
                } finally {
                    derivedBlock = null;
                }
                sequence = (checkpoint + 7) % 128;
            }
            long _pointerAddress;
            try {
                _pointerAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, pointerBlock);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            // Depends on pointerBlock already being filled and placed; derivedBlock stores its
            // address XOR createBlock's mask, not the raw address.
            derivedBlock = createBlock(_pointerAddress);
            checkpoint = (sequence + 109) % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Reads the pointer stored in the base block, allocating the blocks first if needed. */
    public Pointer getBasePointer() {
        // Allocates lazily, so the first call on a new instance builds all three blocks.
        try {
            sequence = (checkpoint + 123) % 128;
            if (baseBlock == null) {
                sequence = (checkpoint + 39) % 128;
                allocate();
                checkpoint = (sequence + 3) % 128;
            }
            Pointer _result = null;
            try {
                // Reads a pointer at pointerOffset inside baseBlock; allocate() writes nothing
                // into baseBlock itself, so this is whatever has been stored there since
                // allocation.
                _result = (Pointer) NativeCache.NativeBlock.class.getMethod("getPointer", long.class).invoke(baseBlock, (long) (0 + pointerOffset));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            sequence = (checkpoint + 29) % 128;
            if (sequence % 2 == 0) {
                throw null;
            }
            return _result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Frees the blocks created by allocateSized(). */
    protected void releaseSizedBlocks() {
        // Frees the blocks allocateSized() creates, in the order sized, index, lookup, nulling
        // each field even if dispose() throws.
        checkpoint = (sequence + 55) % 128;
        if (checkpoint % 2 != 0) {
            throw null;
        }
        if (sizedBlock != null) {
            sequence = (checkpoint + 29) % 128;
            try {
                sizedBlock.dispose();
            } finally {
                sizedBlock = null;
            }
            if (sequence % 2 == 0) {
                int trap = 22 / 0;
            }
            checkpoint = (sequence + 97) % 128;
        }
        if (indexBlock != null) {
            checkpoint = (sequence + 117) % 128;
            try {
                indexBlock.dispose();
            } finally {
                indexBlock = null;
            }
            sequence = (checkpoint + 37) % 128;
        }
        if (lookupBlock != null) {
            checkpoint = (sequence + 11) % 128;
            try {
                lookupBlock.dispose();
            } finally {
                lookupBlock = null;
            }
            if (checkpoint % 2 != 0) {
                ((NativeCache) null).hashCode();
                throw null;
            }
            sequence = (checkpoint + 91) % 128;
        }
        sequence = (checkpoint + 35) % 128;
    }

    /** Stores {@code val} XOR a fixed mask in a new long-sized block. */
    private NativeCache.NativeBlock createLongBlock(long val) {
        // Same layout as createBlock but with a different mask; allocateSized() uses it for
        // lookupBlock, so the two masked addresses are not interchangeable.
        try {
            NativeCache.NativeBlock _result = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            try {
                NativeCache.NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(_result, (long) (0), (long) (val ^ (long) (0x518b7ac8)));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            sequence = (checkpoint + 87) % 128;
            return _result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a second chain: sizedBlock of size bytes plus xorKey padding, indexBlock holding the
     * address addressOffset bytes into it, and lookupBlock holding indexBlock's address masked by
     * createLongBlock. For size 8 the block is 8 + 107 = 115 bytes, so 8 bytes at offset 94 end at
     * 102, inside the block.
     */
    public void allocateSized(int size) {
        try {
            checkpoint = (sequence + 105) % 128;
            // Recorded before any allocation, so it keeps the new size even if a later step
            // throws.
            requestedSize = size;
            if (checkpoint % 2 != 0) {
                int trap = 34 / 0;
            }
            if (sizedBlock != null) {
                try {
                    sizedBlock.dispose();
                } finally {
                    sizedBlock = null;
                }
                checkpoint = (sequence + 103) % 128;
            }
            // The byte count is size times the native size of byte, plus xorKey (107).
            sizedBlock = new NativeCache.NativeBlock(1 * (size * Native.getNativeSize(byte.class)) + xorKey);
            if (indexBlock != null) {
                checkpoint = (sequence + 37) % 128;
                try {
                    indexBlock.dispose();
                } finally {
                    indexBlock = null;
                }
                if (checkpoint % 2 != 0) {
                    ((NativeCache) null).hashCode();
                    throw null;
                }
                sequence = (checkpoint + 45) % 128;
            }
            indexBlock = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            long _sizedAddress;
            try {
                _sizedAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, sizedBlock);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            Object _target;
            try {
                // Wraps the address addressOffset bytes (94) past the start of sizedBlock.
                _target = Class.forName("").getDeclaredConstructor(long.class).newInstance(_sizedAddress + addressOffset);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            try {
                NativeCache.NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(indexBlock, (long) (0), _target);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            if (lookupBlock != null) {
                sequence = (checkpoint + 95) % 128;
                try {
                    lookupBlock.dispose();
                } finally {
                    lookupBlock = null;
                }
                sequence = (checkpoint + 47) % 128;
            }
            long _indexAddress;
            try {
                _indexAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, indexBlock);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            // lookupBlock holds indexBlock's address, so code reading it later sees any pointer
            // written into indexBlock afterwards, as storePointer() does.
            lookupBlock = createLongBlock(_indexAddress);
            sequence = (checkpoint + 115) % 128;
            if (sequence % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Allocates a pointer-sized block and writes {@code p} into {@link #indexBlock}.
     */
    public void storePointer(Pointer p) {
        // Rebuilds the sized chain for one pointer, then overwrites indexBlock's pointer into
        // sizedBlock with p; lookupBlock still encodes indexBlock's address, so readInt() passes p
        // to the native call through it.
        try {
            sequence = (checkpoint + 115) % 128;
            allocateSized(1 * Native.POINTER_SIZE);
            try {
                NativeCache.NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(indexBlock, (long) (0), (p));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            sequence = (checkpoint + 119) % 128;
            if (sequence % 2 == 0) {
                int trap = 77 / 0;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Frees the blocks created by storeInt(). */
    protected void releaseIntBlocks() {
        // Frees the blocks storeInt() creates, intBlock then longBlock.
        sequence = (checkpoint + 89) % 128;
        if (sequence % 2 == 0) {
            int trap = 30 / 0;
        }
        if (intBlock != null) {
            checkpoint = (sequence + 17) % 128;
            try {
                intBlock.dispose();
            } finally {
                intBlock = null;
            }
            sequence = (checkpoint + 85) % 128;
        }
        if (longBlock != null) {
            checkpoint = (sequence + 5) % 128;
            try {
                longBlock.dispose();
            } finally {
                longBlock = null;
            }
            checkpoint = (sequence + 45) % 128;
        }
        sequence = (checkpoint + 37) % 128;
        if (sequence % 2 == 0) {
            int trap = 59 / 0;
        }
    }

    /**
     * Scrambles the bytes of {@code value} with a rolling key and stores them in a
     * new long-sized block.
     */
    private NativeCache.NativeBlock packLongBlock(long value) {
        // Splits value into its bytes little-endian, XORs each with the low byte of a rolling int
        // key, then reassembles the bytes and stores the long at offset 0 of a new long-sized
        // block.
        try {
            NativeCache.NativeBlock _result = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            byte[] _buf = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            sequence = (checkpoint + 95) % 128;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); _i ++) {
                checkpoint = (sequence + 15) % 128;
                // Byte i is bits 8i to 8i+7, e.g. for 0x1234, i = 0 gives 0x34 and i = 1 gives
                // 0x12; the cast to byte drops any sign fill from the arithmetic shift.
                _buf[_i] = (byte) ((value & (255L << (8 * _i))) >> (8 * _i));
                sequence = (checkpoint + 89) % 128;
            }
            checkpoint = (sequence + 97) % 128;
            int _x = 1805042189;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); _i ++) {
                sequence = (checkpoint + 29) % 128;
                byte _oBuf = _buf[_i];
                // The unsigned original byte is saved before the overwrite, so the key update
                // below depends on the plain byte, not the scrambled one.
                int _unsigned = _oBuf & 0xff;
                byte _eByte = (byte) (_x & 0xff);
                // (o & ~e) | (~o & e) is bitwise XOR of o and e.
                _buf[_i] = (byte) ((_oBuf & ~_eByte) | (~_oBuf & _eByte));
                int _shift = (_i % (Native.getNativeSize(int.class) * 8));
                // shift is i % 32, so i for all eight bytes; the key becomes x shifted left by i
                // OR'd with x shifted right (unsigned) by 31 - i, times the complement of the
                // original byte, so each key byte depends on every earlier byte. For i = 0 this is
                // x | (x >>> 31).
                _x = ((_x << _shift) | (_x >>> (Native.getNativeSize(int.class) * 8 - 1 - _shift))) * ~_unsigned;
                sequence = (checkpoint + 49) % 128;
            }
            sequence = (checkpoint + 3) % 128;
            long _tmp = 0L;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); ) {
                checkpoint = (sequence + 37) % 128;
                if (checkpoint % 2 != 0) {
                    byte _b = _buf[_i];
                    _tmp /= (long) (_b | 0x1cd7) << _i / 81;
                    _i += 48;
                } else {
                    // Puts byte i back at bits 8i to 8i+7, the inverse of the split above.
                    _tmp |= ((long) (_buf[_i] & 0xff)) << (8 * _i);
                    _i ++;
                }
                checkpoint = (sequence + 3) % 128;
            }
            try {
                NativeCache.NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(_result, (long) (0), (long) (_tmp));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            checkpoint = (sequence + 93) % 128;
            return _result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the third chain: intBlock of 4 + maskValue (95) = 99 bytes with value written at
     * intOffset 72, ending at 76, inside the block, and longBlock holding the scrambled address of
     * that int.
     */
    public void storeInt(int value) {
        try {
            checkpoint = (sequence + 15) % 128;
            if (intBlock != null) {
                sequence = (checkpoint + 67) % 128;
                try {
                    intBlock.dispose();
                } finally {
                    intBlock = null;
                }
                if (sequence % 2 == 0) {
                    throw null;
                }
            }
            intBlock = new NativeCache.NativeBlock(1 * (1 * Native.getNativeSize(int.class)) + maskValue);
            try {
                // The int goes at intOffset, not at the start, so its address is intBlock's
                // address plus 72.
                NativeCache.NativeBlock.class.getMethod("setInt", long.class, int.class).invoke(intBlock, (long) (0 + intOffset), (int) (value));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            if (longBlock != null) {
                sequence = (checkpoint + 89) % 128;
                try {
                    longBlock.dispose();
                } finally {
                    longBlock = null;
                }
                checkpoint = (sequence + 47) % 128;
            }
            long _intAddress;
            try {
                _intAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, intBlock);
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            // Encodes the address of the int itself, intBlock + intOffset, not the start of the
            // block.
            longBlock = packLongBlock(_intAddress + (long) intOffset);
            checkpoint = (sequence + 11) % 128;
            if (checkpoint % 2 != 0) {
                int trap = 18 / 0;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Frees the blocks created by readInt(). */
    protected void releaseSizeBlocks() {
        // Frees the blocks readInt() creates, in the order size, pointer, result.
        checkpoint = (sequence + 121) % 128;
        if (checkpoint % 2 != 0) {
            throw null;
        }
        if (sizeBlock != null) {
            sequence = (checkpoint + 47) % 128;
            try {
                sizeBlock.dispose();
            } finally {
                sizeBlock = null;
            }
            if (sequence % 2 == 0) {
                ((NativeCache) null).hashCode();
                throw null;
            }
            checkpoint = (sequence + 89) % 128;
        }

        if (pointerBlock2 != null) {
            sequence = (checkpoint + 19) % 128;
            try {
                pointerBlock2.dispose();
            } finally {
                pointerBlock2 = null;
            }
            sequence = (checkpoint + 11) % 128;
        }

        if (resultBlock != null) {
            checkpoint = (sequence + 81) % 128;
            try {
                resultBlock.dispose();
            } finally {
                resultBlock = null;
            }
            if (checkpoint % 2 != 0) {
                ((NativeCache) null).hashCode();
                throw null;
            }
        }

        sequence = (checkpoint + 69) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
    }

    /**
     * Scrambles the bytes of {@code val} with a rolling key and stores them in a
     * new long-sized block.
     */
    private NativeCache.NativeBlock createXoredBlock(long val) {
        // Same scheme as packLongBlock but with a different seed and a direct XOR, so a value
        // encoded by one method differs from the same value encoded by the other.
        try {
            NativeCache.NativeBlock _result = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
            byte[] _buf = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            checkpoint = (sequence + 115) % 128;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); _i ++) {
                checkpoint = (sequence + 51) % 128;
                _buf[_i] = (byte) ((val & (255L << (8 * _i))) >> (8 * _i));
                checkpoint = (sequence + 9) % 128;
            }
            sequence = (checkpoint + 97) % 128;
            int _x = 1224625094;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); _i ++) {
                sequence = (checkpoint + 67) % 128;
                byte _oBuf = _buf[_i];
                int _unsigned = _oBuf & 0xff;
                _buf[_i] = (byte) (_oBuf ^ (byte) (_x & 0xff));
                int _shift = (_i % (Native.getNativeSize(int.class) * 8));
                // As in packLongBlock, the key update uses the unscrambled byte saved in
                // _unsigned.
                _x = ((_x << _shift) | (_x >>> (Native.getNativeSize(int.class) * 8 - 1 - _shift))) * ~_unsigned;
                sequence = (checkpoint + 93) % 128;
            }
            checkpoint = (sequence + 33) % 128;
            long _tmp = 0L;
            for (int _i = 0; _i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); _i ++) {
                checkpoint = (sequence + 29) % 128;
                // Reassembles little-endian, undoing the split in the first loop.
                _tmp |= ((long) (_buf[_i] & 0xff)) << (8 * _i);
                checkpoint = (sequence + 95) % 128;
            }
            try {
                NativeCache.NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(_result, (long) (0), (long) (_tmp));
            } catch (Throwable _exc) {
                Throwable _cause = _exc.getCause();
                if (_cause == null) {
                    throw _exc;
                } else {
                    throw _cause;
                }
            }
            sequence = (checkpoint + 63) % 128;
            return _result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the native bridge over the prepared blocks and returns the resulting int.
     * Throws an IOException when allocate(), allocateSized() and storeInt() have
     * not prepared their blocks.
     */
    public int readInt() throws IOException {
        // Requires derivedBlock, lookupBlock and longBlock, from allocate(), allocateSized() or
        // storePointer(), and storeInt(); if any is null control falls through to the IOException.
        try {
            sequence = (checkpoint + 83) % 128;
            if (derivedBlock != null) {
                checkpoint = (sequence + 81) % 128;
                if (checkpoint % 2 != 0) {
                    throw null;
                }
                if (lookupBlock != null && longBlock != null) {
                    checkpoint = (sequence + 63) % 128;
                    sequence = (checkpoint + 113) % 128;
                    if (sequence % 2 == 0) {
                        throw null;
                    }
                    if (sizeBlock != null) {
                        try {
                            sizeBlock.dispose();
                        } finally {
                            sizeBlock = null;
                        }
                        checkpoint = (sequence + 101) % 128;
                    }

                    // 4 + valueOffset (105) = 109 bytes, so an int at intSlot 76 ends at 80,
                    // inside the block.
                    sizeBlock = new NativeCache.NativeBlock(1 * Native.getNativeSize(int.class) + valueOffset);
                    if (pointerBlock2 != null) {
                        sequence = (checkpoint + 53) % 128;
                        try {
                            pointerBlock2.dispose();
                        } finally {
                            pointerBlock2 = null;
                        }
                        if (sequence % 2 == 0) {
                            ((NativeCache) null).hashCode();
                            throw null;
                        }
                        checkpoint = (sequence + 7) % 128;
                    }

                    pointerBlock2 = new NativeCache.NativeBlock(1 * Native.getNativeSize(long.class));
                    long _sizeAddress;
                    try {
                        _sizeAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, sizeBlock);
                    } catch (Throwable _exc) {
                        Throwable _cause = _exc.getCause();
                        if (_cause == null) {
                            throw _exc;
                        } else {
                            throw _cause;
                        }
                    }
                    Object _target;
                    try {
                        // Wraps the address intSlot bytes past the start of sizeBlock, where the
                        // result is read below.
                        _target = Class.forName("").getDeclaredConstructor(long.class).newInstance(_sizeAddress + intSlot);
                    } catch (Throwable _exc) {
                        Throwable _cause = _exc.getCause();
                        if (_cause == null) {
                            throw _exc;
                        } else {
                            throw _cause;
                        }
                    }
                    try {
                        NativeCache.NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock2, (long) (0), _target);
                    } catch (Throwable _exc) {
                        Throwable _cause = _exc.getCause();
                        if (_cause == null) {
                            throw _exc;
                        } else {
                            throw _cause;
                        }
                    }
                    if (resultBlock != null) {
                        checkpoint = (sequence + 103) % 128;
                        try {
                            resultBlock.dispose();
                        } finally {
                            resultBlock = null;
                        }
                        checkpoint = (sequence + 105) % 128;
                    }

                    long _pointerAddress;
                    try {
                        _pointerAddress = (Long) Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, pointerBlock2);
                    } catch (Throwable _exc) {
                        Throwable _cause = _exc.getCause();
                        if (_cause == null) {
                            throw _exc;
                        } else {
                            throw _cause;
                        }
                    }
                    // resultBlock holds pointerBlock2's address scrambled by createXoredBlock, so
                    // the native call gets the result location only in encoded form.
                    resultBlock = createXoredBlock(_pointerAddress);
                    // The four blocks are passed in this order: result slot, base chain, sized
                    // chain, int chain.
                    IdpSharedQuadLibrary.library._83GRp1fHQTXy9Q7iUzAdaaGFGjTe5rTuz(resultBlock, derivedBlock, lookupBlock, longBlock);
                    int _value;
                    try {
                        // Reads the same location that pointerBlock2 points at, sizeBlock +
                        // intSlot; sizeBlock is kept in its field until the next readInt() or
                        // release.
                        _value = (Integer) NativeCache.NativeBlock.class.getMethod("getInt", long.class).invoke(sizeBlock, (long) (intSlot));
                    } catch (Throwable _exc) {
                        Throwable _cause = _exc.getCause();
                        if (_cause == null) {
                            throw _exc;
                        } else {
                            throw _cause;
                        }
                    }
                    checkpoint = (sequence + 69) % 128;
                    return _value;
                }
            }
            // Reached when any of the three required blocks is null; the message text comes from
            // decode().
            throw new IOException(decode("").intern());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Frees every native block.
     */
    public void releaseAll() {
        // Frees all four groups in order: base, sized, int, then the size blocks from readInt();
        // an exception in one group stops the rest.
        sequence = (checkpoint + 117) % 128;
        releaseBlocks();
        releaseSizedBlocks();
        releaseIntBlocks();
        releaseSizeBlocks();
        sequence = (checkpoint + 93) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
    }

    /**
     * Called only from the static initializer before the first decode(); it sets the key that
     * decode() reads.
     */
    static void initDecodeKey() {
        decodeKey = -5138763073463061764L;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) even though the
        // method never returns.
        throw (T) thrown;
    }

    /** Native memory block whose release also advances its own trap counters. */
    class NativeBlock extends Memory {
        /**
         * These counters are separate from the outer class's and shared by every block of every
         * instance.
         */
        private static int blockCheckpoint;
        private static int blockSequence = 1;

        /**
         * The size is passed straight to Memory, which owns the native allocation.
         */
        public NativeBlock(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            // blockCheckpoint starts at 0 and is only set to blockSequence + 55, while
            // blockSequence is blockCheckpoint + 43. Because 128 is even, mod 128 keeps parity: an
            // even checkpoint gives an odd sequence (0 gives 43), and an odd sequence gives an
            // even checkpoint (43 gives 98). So blockSequence is odd on every call and even stays
            // false.
            blockSequence = (blockCheckpoint + 43) % 128;
            // The parity is taken before super.dispose(), so the native memory is freed before the
            // check below runs.
            boolean even = blockSequence % 2 == 0;
            super.dispose();
            if (even) {
                int trap = 77 / 0;
            }
            blockCheckpoint = (blockSequence + 55) % 128;
        }
    }

}
