/*
 * Lays out native memory for one call into a native library: each write method fills one of six
 * slots, and execute passes the slots on, then reads back one int. A slot has a data block, a
 * pointer block holding the data block's address plus a fixed offset, and a value block holding
 * the pointer block's address, scrambled or xor-masked by one of the blockFromLong helpers; the
 * two int slots skip the pointer block and encode the data address directly. execute needs all six
 * value blocks, otherwise it throws an IOException; it builds a result slot, makes the library
 * call with seven blocks and returns the int at offset 76 of the result buffer. Allocate and write
 * methods free the blocks they replace, and disposeAll, also run by finalize, frees everything.
 * Two static counters, flowState and stateIndex, shared by every instance, are advanced
 * throughout, and their parity picks between alternative branches.
 */
package util.nativeio;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.nio.charset.Charset;

import util.core.runtime.text.StringCipher;

/**
 * Holds native memory blocks that the write methods fill and {@link #execute()} hands to a native routine.
 */
public class NativeOutputBuffer {
    /**
     * Shared counter, paired with stateIndex: most methods add a fixed amount to one of them,
     * reduce the sum with % 128 and store it in the other, and the parity of that sum chooses
     * which of two branches runs.
     */
    private static int flowState;
    /**
     * Set once by initKey; decodeString multiplies it into every char it rebuilds, so initKey must
     * run before any decoding.
     */
    private static long seedKey;
    /**
     * Public text decoded once in the static initializer.
     */
    public static String label;
    private static int intSize;
    private static int pointerOffsetA;
    private static int offsetB;
    private static int offsetC;
    private static int intSizeOffset;
    private static int pointerOffsetD;
    private static int maskE;
    private static int offsetF;
    private static int offsetG;
    private static int offsetH;
    private static int offsetI;
    private static int offsetJ;
    private static int maskK;
    private static int offsetL;
    private static int stateIndex;
    /**
     * Main slot, filled by allocateBuffers through writeEncoded: mainBuffer holds the text,
     * mainPointer holds the address of mainBuffer plus pointerOffsetA, and mainValue holds
     * mainPointer's own address as encoded by blockFromLongA. execute passes mainValue on.
     */
    private int mainLength = 0;
    private NativeBlock mainBuffer = null;
    private NativeBlock mainPointer = null;
    private NativeBlock mainValue = null;
    /**
     * Secondary slot, filled by allocateSecondary: secondaryBuffer is the data block,
     * tertiaryBuffer the pointer block, and tertiaryValue holds tertiaryBuffer's address
     * xor-masked by blockFromLongXor.
     */
    private int secondaryLength = 0;
    private NativeBlock secondaryBuffer = null;
    private NativeBlock tertiaryBuffer = null;
    private NativeBlock tertiaryValue = null;
    /**
     * Int slot filled by writeInt: ioBuffer holds the int at offset pointerOffsetD, and ioPointer
     * encodes that int's address through blockFromLongB, with no pointer block in between.
     */
    private NativeBlock ioBuffer = null;
    private NativeBlock ioPointer = null;
    /**
     * Stream slot, filled by allocateStreamBuffer: data block, pointer block, and value block
     * encoded by blockFromLongC.
     */
    private int streamLength = 0;
    private NativeBlock streamBuffer = null;
    private NativeBlock streamPointer = null;
    private NativeBlock streamValue = null;
    /**
     * Records the length last passed to allocatePointerBuffer; the three fields below form the
     * slot that method fills, with pointerBuffer2 encoded by blockFromLongD.
     */
    private int ioLength = 0;
    private NativeBlock pointerBuffer = null;
    private NativeBlock pointerValue = null;
    private NativeBlock pointerBuffer2 = null;
    /**
     * Second int slot, filled by allocateIntBufferAlt: intBuffer holds the int at offsetJ and
     * intValue encodes its address through blockFromLongE.
     */
    private NativeBlock intBuffer = null;
    private NativeBlock intValue = null;
    /**
     * Result slot, built only inside execute: lengthBuffer receives the int that execute returns,
     * lengthValue points into it, and tempBuffer encodes lengthValue's address through
     * blockFromLongF.
     */
    private NativeBlock lengthBuffer = null;
    private NativeBlock lengthValue = null;
    private NativeBlock tempBuffer = null;

    static {
        // stateIndex gets its starting value first, because decodeString, called next, already
        // advances the counters.
        stateIndex = 1;
        // Must come before decoding label, since decodeString mixes seedKey into every char it
        // produces.
        initKey();
        // label is decoded from its literal once, at class load; intern returns the pooled copy of
        // the text.
        label = new String(decodeString("")
                .intern());
        // Added to the requested length when allocateBuffers sizes mainBuffer; requesting 4 bytes
        // gives a 159-byte block.
        intSize = 155;
        // Offset in mainBuffer where writeEncoded places the text and where mainPointer points;
        // 104 plus text plus terminator always fits inside length + 155.
        pointerOffsetA = 104;
        // Added to the requested length for secondaryBuffer, so 8 requested bytes give 117.
        offsetB = 109;
        // Offset in secondaryBuffer where writeBytes copies data and where tertiaryBuffer points;
        // 70 + n stays below n + 109.
        offsetC = 70;
        // Extra bytes for ioBuffer: 4 bytes for the int plus 121 gives 125.
        intSizeOffset = 121;
        // Offset of the int inside ioBuffer and also the amount added to ioBuffer's address before
        // blockFromLongB encodes it.
        pointerOffsetD = 92;
        // Added to the requested stream length, so allocateStreamBuffer with 3 bytes makes a
        // 92-byte block.
        maskE = 89;
        // Offset in streamBuffer where data is copied and where streamPointer points; 72 + n fits
        // within n + 89.
        offsetF = 72;
        // Extra bytes for pointerBuffer, which is sized length + 147.
        offsetG = 147;
        // Offset in pointerBuffer where writeBytesPrefixed copies data and where pointerValue
        // points; 94 + n fits within n + 147.
        offsetH = 94;
        // Extra bytes for intBuffer: 4 + 141 gives 145.
        offsetI = 141;
        // Offset of the int in intBuffer, also added to intBuffer's address before blockFromLongE
        // encodes it; 100 + 4 fits in 145.
        offsetJ = 100;
        // Extra bytes for lengthBuffer: 4 + 113 gives 117.
        maskK = 113;
        // Offset in lengthBuffer that lengthValue points at and from which execute reads the
        // returned int.
        offsetL = 76;
        int state = flowState;
        int low = state & 7;
        int rest = (state | 7) & ~low;
        int carry = -(-(low << 1));
        // rest is state ^ 7 and carry is twice state & 7, so (rest & carry) + (rest | carry),
        // which equals rest + carry, comes to flowState + 7.
        int next = (rest & carry) + (rest | carry);
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            ((NativeOutputBuffer) null).superHashCode();
            throw null;
        }
    }

    /**
     * Frees every native block when the collector finalizes the object, so blocks left allocated
     * by the caller are not kept forever.
     */
    @Override
    protected void finalize() {
        int state = stateIndex;
        // (state & 0x42) + (state | 0x42) equals state + 66, so next is stateIndex + 65.
        int next = (state & 0x42) + (state | 0x42) + 0 - 1;
        flowState = next % 128;
        int parity = next % 2;
        // disposeAll nulls each field it frees, so running it here after an explicit disposeAll
        // frees nothing twice.
        disposeAll();
        state = stateIndex;
        // Twice (state | 0x59) minus (state ^ 0x59) equals state + 89.
        next = ((state ^ 0x59 | state & 0x59) << 1) - (~state & 0x59 | state & ~0x59);
        flowState = next % 128;
        parity = next % 2;
    }

    /**
     * Rebuilds text in two passes: StringCipher.decode with seedKey, then an xor pass over every
     * char from index 4 on; the first four chars only serve as keys for that pass and are dropped
     * from the result.
     */
    private static String decodeString(String encoded) {
        // flowState becomes stateIndex + 43, reduced with % 128.
        int next = stateIndex + 43;
        flowState = next % 128;
        int parity = next % 2;
        // A null literal reaches StringCipher.decode as a null array instead of failing here.
        char[] chars = (char[]) ((encoded != null ? 1 : 0) != 0 ? encoded.toCharArray() : encoded);
        char[] decoded = StringCipher.decode(seedKey, chars);
        // Comparing the 72/46 marker against 72 is just index < decoded.length.
        for (int index = 4; (index < decoded.length ? 72 : 46) == 72; index++) {
            int step = stateIndex + 7;
            flowState = step % 128;
            int stepParity = step % 2;
            // Each char from index 4 on is xored with one of the first four chars, picked by index
            // % 4, and with (index - 4) * seedKey; the char cast keeps only the low 16 bits. For
            // index 4 the product is 0, so only decoded[0] is mixed in; index 5 uses decoded[1]
            // and the low 16 bits of seedKey.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * seedKey);
        }
        // Skips the four key chars; an array shorter than four chars gives a negative count and
        // the String constructor throws.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Frees the main slot in the order data block, pointer block, value block; each field is set
     * to null in a finally, so a failing dispose still clears the field and a repeated call skips
     * blocks already gone.
     */
    protected void disposeMainBuffers() {
        int state = flowState;
        // (state & 0x6b) + (state | 0x6b) equals flowState + 107.
        int sum = (state & 0x6b) + (state | 0x6b);
        int next = sum % 128;
        stateIndex = next;
        release: {
            if ((sum % 2 == 0 ? 68 : 16) != 68) {
                // On this branch a null mainBuffer skips straight to the pointer block.
                if ((mainBuffer != null ? 93 : 67) == 67) {
                    break release;
                }
            } else {
                NativeBlock block = mainBuffer;
                int trap = 2 / 0;
                if ((block != null ? 10 : 27) == 27) {
                    break release;
                }
            }
            int mixed = next & ~0x4b | ~next & 0x4b;
            int carry = -(-((next & 0x4b) << 1));
            // mixed plus carry equals next + 75, since mixed is next ^ 0x4b and carry is twice
            // next & 0x4b.
            int step = (mixed ^ carry) + ((carry & mixed) << 1);
            flowState = step % 128;
            int branch = step % 2 != 0 ? 48 : 63;
            released: {
                try {
                    if (branch != 48) {
                        // The finally below clears mainBuffer whether or not dispose throws.
                        mainBuffer.dispose();
                        break released;
                    }
                    mainBuffer.dispose();
                } finally {
                    mainBuffer = null;
                }
                throw null;
            }
        }
        NativeBlock pointer = mainPointer;
        if ((pointer != null ? 0 : 1) != 1) {
            int current = stateIndex;
            int mixed = current & ~0x57 | ~current & 0x57;
            int carry = (current & 0x57) << 1;
            // mixed + carry, written as (mixed & carry) + (carry | mixed), comes to stateIndex +
            // 87.
            int step = (mixed & carry) + (carry | mixed);
            flowState = step % 128;
            int branch = step % 2 != 0 ? 0 : 1;
            released: {
                try {
                    if (branch != 0) {
                        pointer.dispose();
                        break released;
                    }
                    pointer.dispose();
                } finally {
                    mainPointer = null;
                }
                int trap = 80 / 0;
            }
            int after = stateIndex;
            // Twice (after | 0x50) minus (after ^ 0x50) is after + 80, so flowState becomes after
            // + 79.
            int afterNext = ((after | 0x50) << 1) - (after ^ 0x50) - 1;
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = mainValue;
        if ((value != null ? 0 : 1) != 1) {
            // stateIndex becomes flowState + 89.
            int step = flowState + 90 - 1;
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                // mainValue is nulled in the finally even if dispose throws.
                value.dispose();
            } finally {
                mainValue = null;
            }
            int after = stateIndex;
            // (after & 0x59) + (after | 0x59) equals after + 89.
            int afterNext = (after & 0x59) + (after | 0x59);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        state = stateIndex;
        // Works out to stateIndex + 119.
        sum = ((state | 0x78) << 1) - (state ^ 0x78) - 0 - 1;
        flowState = sum % 128;
        if ((sum % 2 != 0 ? 38 : 79) == 38) {
            throw null;
        }
    }

    /** Stores the given address, scrambled byte by byte, in a new block. */
    private NativeBlock blockFromLongA(long value) {
        // Runs three stages nested inside each other: splitting value into eight little-endian
        // bytes, xoring each with the low byte of a rolling key, and packing the bytes back into
        // one long stored at offset 0. The outer loop only ends through the return after packing.
        try {
            int oddFlag = 1;
            // Native.getNativeSize(long.class) is 8 in JNA, so the block and the byte array each
            // hold exactly one long.
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            // stateIndex becomes flowState + 89.
            int entry = flowState + 90 - 0 - 1;
            stateIndex = entry % 128;
            int entryParity = entry % 2;
            int byteIndex = 0;
            while (true) {
                // Once all eight bytes are split out, control moves to the scramble stage below.
                if ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 1) {
                    int state = stateIndex;
                    int sum = (state ^ 0x42) + ((state & 0x42) << 1);
                    // sum is stateIndex + 66, and ((sum | -1) << 1) - ~sum equals sum - 1, so
                    // flowState becomes stateIndex + 65.
                    int next = ((sum | 0xffffffff) << 1) - ~sum;
                    flowState = next % 128;
                    int parity = next % 2;
                    // Starting key for the scramble; it is rewritten after every byte, so each
                    // byte is xored with a different key byte.
                    int key = 1178095663;
                    int scrambleIndex = 0;
                    while (true) {
                        // After the eighth byte is scrambled, the bytes are packed and stored.
                        if ((scrambleIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 1) {
                            int packState = stateIndex;
                            int packLow = packState & 0x3f;
                            // packLow + (packState ^ 0x3f | packLow) equals (s & 0x3f) + (s |
                            // 0x3f), which is packState + 63.
                            int packNext = packLow + (packState ^ 0x3f | packLow);
                            flowState = packNext % 128;
                            int packParity = packNext % 2;
                            long packed = 0L;
                            int packIndex = 0;
                            while ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 45 : 95)
                                    != 95) {
                                int loopState = flowState;
                                // Twice (s | 0x69) minus ((s ^ 0x69) - 1) minus 1 comes to
                                // loopState + 105.
                                int loopNext = ((loopState ^ 0x69 | loopState & 0x69) << 1)
                                        - ~-(~loopState & 0x69 | loopState & ~0x69) - 1;
                                stateIndex = loopNext % 128;
                                if ((loopNext % 2 == 0 ? 0 : 1) != 0) {
                                    // Byte i lands in bits 8i to 8i + 7; masking with 0xff first
                                    // stops a negative byte from sign-extending and setting every
                                    // higher bit. Bytes {0x01, 0xFF, 0, ...} pack to 0xFF01.
                                    packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                                    int kept = packIndex & ~0x79;
                                    int merged = -(-(packIndex ^ 0xffffff86 | kept));
                                    int stepped = (kept ^ merged) + ((merged & kept) << 1);
                                    int xored = stepped ^ 0x7b;
                                    int carry = (stepped & 0x7b) << 1;
                                    // kept + merged works out to packIndex - 122, and adding 0x7b
                                    // through the xor/carry pair gives packIndex + 1.
                                    packIndex = (xored & carry) + (xored | carry);
                                    continue;
                                }
                                long masked = bytes[packIndex] & 0x7e5f;
                                int shift = (packIndex ^ 0xffffff94) + ((packIndex & ~0x6b) << 1);
                                packed &= masked >>> ~shift + ((shift & ~0) << 1);
                                int low = packIndex & 0xf;
                                packIndex = low + (packIndex ^ 0xf | low);
                            }
                            try {
                                Object[] args = new Object[2];
                                args[1] = packed;
                                args[0] = 0L;
                                // Stores the packed long at offset 0; the method is found by
                                // reflection on NativeBlock, which inherits setLong from JNA
                                // Pointer.
                                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int exitState = stateIndex;
                            // (s & 0x31) + (s | 0x31) equals stateIndex + 49.
                            int exitNext = (exitState & 0x31) + (exitState | 0x31);
                            flowState = exitNext % 128;
                            if ((exitNext % 2 == 0 ? 0 : oddFlag) != 0) {
                                int trap = 67 / 0;
                            }
                            // This return is the only way out of the three nested loops.
                            return block;
                        }
                        int scrambleState = stateIndex;
                        int scrambleSum = (scrambleState ^ 0x16) + ((scrambleState & 0x16) << 1);
                        // scrambleSum is stateIndex + 22, and ~sum + 2 * sum equals sum - 1, so
                        // flowState becomes stateIndex + 21.
                        int scrambleNext = ~scrambleSum + ((scrambleSum & ~0) << 1);
                        flowState = scrambleNext % 128;
                        int scrambleParity = scrambleNext % 2;
                        byte original = bytes[scrambleIndex];
                        // The unsigned value of the byte before it is overwritten; it feeds the
                        // key update below.
                        int unsignedByte = original & 0xff;
                        int zero = unsignedByte & 0;
                        int inverted = (~unsignedByte & ~0 | unsignedByte & 0) & ~0;
                        byte keyByte = (byte) (key & 0xff);
                        int onlyOriginal = ~(keyByte & ~0) & (keyByte | 0xffffffff) & original;
                        int onlyKey = (~original & ~0 | original & 0) & keyByte;
                        // onlyOriginal is original & ~keyByte and onlyKey is keyByte & ~original,
                        // so the stored byte is original ^ keyByte. Example: 0x0F with key byte
                        // 0x3C gives 0x33.
                        bytes[scrambleIndex] = (byte) (onlyKey & onlyOriginal | onlyOriginal ^ onlyKey);
                        // Native.getNativeSize(int.class) is 4, so the shift is scrambleIndex %
                        // 32.
                        int shiftedLeft = key << scrambleIndex % (Native.getNativeSize(int.class) * 8);
                        int intBits = Native.getNativeSize(int.class) * 8;
                        int notBits = ~intBits;
                        // (32 | ~32) is -1; doubled it is -2, and subtracting ~32 (-33) gives 31,
                        // so shiftedRight is key >>> (31 - scrambleIndex % 32); for index 0 only
                        // the top bit survives.
                        int shiftedRight = key >>> ((intBits & ~0 | notBits) << 1) - notBits
                                - scrambleIndex % (Native.getNativeSize(int.class) * 8);
                        int rotatedXor = ~shiftedRight & shiftedLeft | ~shiftedLeft & shiftedRight;
                        int rotatedAnd = shiftedRight & shiftedLeft;
                        // The and/xor pair recombines into shiftedLeft | shiftedRight, and with
                        // zero at 0 the factor is ~unsignedByte, so key becomes that value times
                        // -(unsignedByte + 1), wrapping in int. A byte of 0x10 multiplies by -17.
                        key = (rotatedAnd & rotatedXor | rotatedXor ^ rotatedAnd) * (inverted & zero | zero ^ inverted);
                        scrambleIndex++;
                        int tailState = stateIndex;
                        int tailLow = tailState & 0x79;
                        int tailMixed = tailState ^ 0x79 | tailLow;
                        // tailLow | tailMixed is s | 0x79 and their xor is s ^ 0x79, so flowState
                        // becomes stateIndex + 121.
                        int tailNext = ((tailLow | tailMixed) << 1) - (tailMixed ^ tailLow);
                        flowState = tailNext % 128;
                        int tailParity = tailNext % 2;
                    }
                }
                int fillState = flowState;
                int fillLow = fillState & 0x5f;
                // fillLow + (fillState ^ 0x5f | fillLow) equals flowState + 95.
                int fillNext = fillLow + (fillState ^ 0x5f | fillLow);
                stateIndex = fillNext % 128;
                if ((fillNext % 2 == 0 ? 1 : 0) != 1) {
                    int shift = byteIndex * 8;
                    // Extracts byte i of value little-endian: mask bits 8i to 8i + 7, shift them
                    // down, and the casts keep the low 8 bits. For value 0x1234 and i = 1 the byte
                    // is 0x12.
                    bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                    int toggled = byteIndex ^ 1;
                    int carry = -(-((byteIndex & 1) << 1));
                    // toggled plus carry, i ^ 1 plus twice i & 1, equals byteIndex + 1.
                    byteIndex = (toggled ^ carry) + ((carry & toggled) << 1);
                    continue;
                }
                bytes[byteIndex] = (byte) (int) ((255L >> (byteIndex >>> 110) & value) >> (byteIndex >>> 32));
                int masked = byteIndex & 0x7e;
                byteIndex = ((byteIndex ^ 0x7e | masked) << 1) - ((byteIndex | 0x7e) & ~masked);
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through rethrowUnchecked without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Prepares the main slot for length bytes: replaces mainBuffer with a block of length + 155
     * bytes, points mainPointer at mainBuffer + 104, and makes mainValue the blockFromLongA
     * encoding of mainPointer's address. Each old block is freed first, with its field nulled in a
     * finally.
     */
    public void allocateBuffers(int length) {
        try {
            int state = flowState;
            // Twice (state | 0x69) minus (state ^ 0x69) equals flowState + 105.
            int sum = ((state | 0x69) << 1) - (state ^ 0x69);
            int next = sum % 128;
            stateIndex = next;
            int parity = sum % 2;
            mainLength = length;
            NativeBlock previous = mainBuffer;
            if ((previous != null ? 41 : 28) == 41) {
                // Advances the counter by 25 before the old mainBuffer is released.
                next += 25;
                flowState = next % 128;
                int branch = next % 2 != 0 ? 29 : 0;
                released: {
                    try {
                        if (branch == 0) {
                            previous.dispose();
                            break released;
                        }
                        previous.dispose();
                    } finally {
                        // The field is cleared even if dispose throws, so a later call never frees
                        // this block twice.
                        mainBuffer = null;
                    }
                    throw null;
                }
            }
            // ~-(-155) is ~155, which is -156, so the size is length + 156 - 1 = length + 155;
            // length 4 gives 159 bytes.
            mainBuffer = new NativeBlock(Native.getNativeSize(byte.class) * length - ~-(-intSize) - 1);
            NativeBlock previousPointer = mainPointer;
            if ((previousPointer != null ? 0 : 1) != 1) {
                int current = flowState;
                int low = current & 0xb;
                int mixed = current ^ 0xb | low;
                int step = (low ^ mixed) + ((mixed & low) << 1);
                stateIndex = step % 128;
                int branch = step % 2 == 0 ? 1 : 0;
                released: {
                    try {
                        if (branch != 1) {
                            previousPointer.dispose();
                            break released;
                        }
                        previousPointer.dispose();
                    } finally {
                        mainPointer = null;
                    }
                    throw null;
                }
            }
            // An eight-byte block that will hold one pointer; it is both stored in mainPointer and
            // kept in pointerBlock for the write below.
            NativeBlock pointerBlock = mainPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock buffer = mainBuffer;
            long address;
            try {
                Object[] args = {buffer};
                // A static nativeValue method, found by reflection on a class named by a literal,
                // returns the block's raw address as a long.
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The address of the text area inside mainBuffer, 104 bytes past its start.
            long target = address + pointerOffsetA;
            Object pointer;
            try {
                Object[] args = {target};
                // Builds a pointer object for target through that class's constructor taking a
                // long, again by reflection.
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
                // Writes target into mainPointer at offset 0, so mainPointer now refers to the
                // text area.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The old value block is freed before a new one replaces it, nulling the field in a
            // finally.
            NativeBlock previousValue = mainValue;
            if ((previousValue != null ? 0 : 1) == 0) {
                int current = flowState;
                int step = (current & 0x51) + (current | 0x51);
                stateIndex = step % 128;
                int stepParity = step % 2;
                try {
                    previousValue.dispose();
                } finally {
                    mainValue = null;
                }
                // stateIndex becomes flowState + 49.
                int after = flowState + 49;
                stateIndex = after % 128;
                int afterParity = after % 2;
            }
            NativeBlock currentPointer = mainPointer;
            long pointerAddress;
            try {
                Object[] args = {currentPointer};
                // This time the address is that of mainPointer itself, not of the text.
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Completes the chain mainValue, then mainPointer, then mainBuffer + 104; mainValue is
            // the block execute passes on.
            mainValue = blockFromLongA(pointerAddress);
            int exitState = stateIndex;
            // Twice (e | 0x75) minus (e ^ 0x75) equals stateIndex + 117.
            int exitNext = ((exitState | 0x75) << 1) - (~exitState & 0x75 | exitState & ~0x75);
            flowState = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Encodes the text in the platform default charset through writeEncoded; both branches make
     * the same call.
     */
    public void writeString(String text) throws IOException {
        // flowState becomes stateIndex + 59.
        int next = stateIndex + 60 - 1;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            writeEncoded(text, Charset.defaultCharset());
            int trap = 26 / 0;
        } else {
            writeEncoded(text, Charset.defaultCharset());
        }
        // stateIndex becomes flowState + 105.
        int after = flowState + 106 - 1;
        stateIndex = after % 128;
        int parity = after % 2;
    }

    /** Copies the encoded text into the main buffer and terminates it with a zero byte. */
    protected void writeEncoded(String text, Charset charset) throws IOException {
        try {
            int state = stateIndex;
            // Twice (state | 0x1d) minus (state ^ 0x1d) is stateIndex + 29; an even result takes
            // the branch below.
            int next = ((state | 0x1d) << 1) - (state ^ 0x1d);
            flowState = next % 128;
            int branch = next % 2 != 0 ? 76 : 47;
            Class byteArrayType = byte[].class;
            if (branch != 76) {
                // Text is encoded with the given charset; a null text throws here.
                byte[] bytes = text.getBytes(charset);
                int length = bytes.length;
                int low = length & 1;
                int doubled = (length ^ 1 | low) << 1;
                int negated = -((length | 1) & ~low);
                // doubled is twice (length | 1) and negated is -(length ^ 1); their sum is length
                // + 1, one byte kept for the terminator. Encoding "abc" gives 3 bytes,
                // allocateBuffers(4) and a 159-byte block.
                allocateBuffers((doubled & negated) + (negated | doubled));
                NativeBlock buffer = mainBuffer;
                int offset = pointerOffsetA;
                // Twice offset minus (offset - 1) minus 1 leaves offset itself, so start is
                // pointerOffsetA, 104.
                long start = ((offset ^ 0 | offset & 0) << 1) - ~-(offset & ~0 | ~offset & 0) - 1;
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 0;
                    args[1] = bytes;
                    args[0] = start;
                    // write(offset, array, index, count) copies all bytes, from array index 0, to
                    // mainBuffer starting at offset 104, the spot mainPointer points at. JNA
                    // Memory checks the range against the block size.
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                NativeBlock terminated = mainBuffer;
                int total = bytes.length;
                int base = pointerOffsetA;
                // Twice (total | base) minus (total ^ base) equals total + base, so "abc" gets its
                // terminator at 107.
                long end = ((total ^ base | total & base) << 1) - (~total & base | ~base & total);
                try {
                    Object[] args = new Object[2];
                    args[1] = (byte) 0;
                    args[0] = end;
                    // Terminates the text with a zero byte; an empty string leaves only the zero
                    // at offset 104.
                    NativeBlock.class.getMethod("setByte", long.class, byte.class).invoke(terminated, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                byte[] bytes = text.getBytes(charset);
                allocateBuffers(bytes.length >>> 1);
                NativeBlock buffer = mainBuffer;
                long start = 0 >>> pointerOffsetA;
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 1;
                    args[1] = bytes;
                    args[0] = start;
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                NativeBlock terminated = mainBuffer;
                long end = bytes.length / pointerOffsetA;
                try {
                    Object[] args = new Object[2];
                    args[1] = (byte) 0;
                    args[0] = end;
                    NativeBlock.class.getMethod("setByte", long.class, byte.class).invoke(terminated, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitState = flowState;
            int exitSum = (exitState & 0x56) + (exitState | 0x56);
            // exitSum is flowState + 86 and exitNext one less, so stateIndex becomes flowState +
            // 85.
            int exitNext = ~exitSum + ((exitSum & ~0) << 1);
            stateIndex = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the secondary slot: data block, pointer block and value block, nulling each field in a
     * finally.
     */
    protected void disposeSecondaryBuffers() {
        int state = stateIndex;
        // Twice (state | 0x71) minus (state ^ 0x71) equals stateIndex + 113.
        int next = ((state ^ 0x71 | state & 0x71) << 1) - (state & ~0x71 | ~state & 0x71);
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) != 1) {
            throw null;
        }
        NativeBlock buffer = secondaryBuffer;
        if ((buffer != null ? 1 : 0) != 0) {
            // step is state + 62 - 1, so flowState becomes stateIndex + 61.
            int step = ((state | 0x3e) << 1) - (state ^ 0x3e) - 0 - 1;
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                buffer.dispose();
            } finally {
                secondaryBuffer = null;
            }
            int after = stateIndex;
            int low = after & 0x6d;
            int mixed = -(-(after ^ 0x6d | low));
            // low + mixed is (after & 0x6d) + (after | 0x6d), so flowState becomes after + 109.
            int afterNext = ((low | mixed) << 1) - (mixed ^ low);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock pointer = tertiaryBuffer;
        if ((pointer != null ? 46 : 55) == 46) {
            int current = stateIndex;
            // ~-(-z) is ~z, so the expression reduces to xor plus twice and: stateIndex + 13.
            int step = (current & ~0xd | ~current & 0xd) - ~-(-((current & 0xd) << 1)) - 1;
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                pointer.dispose();
            } finally {
                tertiaryBuffer = null;
            }
            int after = stateIndex;
            // Equals after + 29.
            int afterNext = (after & ~0x1d | ~after & 0x1d) + ((after & 0x1d) << 1);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = tertiaryValue;
        if ((value != null ? 1 : zero) == 1) {
            int current = flowState;
            int low = current & 0x21;
            // low + (current | 0x21) comes to current + 33.
            int step = low - ~-(-(current ^ 0x21 | low)) - 1;
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                value.dispose();
            } finally {
                tertiaryValue = null;
            }
            int after = stateIndex;
            // Twice (after | 0x11) minus (after ^ 0x11) equals after + 17.
            int afterNext = ((after ^ 0x11 | after & 0x11) << 1) - (~after & 0x11 | after & ~0x11);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int exitState = stateIndex;
        int exitLow = exitState & 0x49;
        int exitDoubled = (exitState ^ 0x49 | exitLow) << 1;
        int exitNegated = -((exitState | 0x49) & ~exitLow);
        // Twice (e | 0x49) minus (e ^ 0x49) gives stateIndex + 73.
        int exitNext = (exitDoubled & exitNegated) + (exitNegated | exitDoubled);
        flowState = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    /** Stores the given address, xor-masked, in a new block. */
    private NativeBlock blockFromLongXor(long value) {
        // Unlike the byte-scrambling helpers, it applies one xor with a fixed constant, so xoring
        // the stored long with the same constant gives the address back.
        try {
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            // Only the low 32 bits of the address change; higher bits pass through as they are.
            long masked = value ^ 0x3b0117dfL;
            int zero;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                Long offset = 0L;
                zero = 0;
                args[0] = offset;
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // stateIndex becomes flowState + 119.
            int next = flowState + 119;
            stateIndex = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 1) {
                throw null;
            }
            return block;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Prepares the secondary slot for length bytes: secondaryBuffer of length + 109 bytes,
     * tertiaryBuffer pointing at secondaryBuffer + 70, and tertiaryValue holding tertiaryBuffer's
     * address xor-masked by blockFromLongXor. Old blocks are freed first.
     */
    public void allocateSecondary(int length) {
        try {
            int state = flowState;
            int sum = state + 79 - 1;
            // sum is flowState + 78 and next is sum - 1, so stateIndex becomes flowState + 77.
            int next = ~sum + ((sum & ~0) << 1);
            stateIndex = next % 128;
            int parity = next % 2;
            secondaryLength = length;
            NativeBlock previous = secondaryBuffer;
            if ((previous != null ? 71 : 32) != 32) {
                int low = state & 1;
                int rest = (state | 1) & ~low;
                int carry = low << 1;
                // rest is state ^ 1 and carry twice state & 1, so step is flowState + 1.
                int step = ((rest | carry) << 1) - (rest ^ carry);
                stateIndex = step % 128;
                int branch = step % 2 == 0 ? 64 : 7;
                released: {
                    try {
                        if (branch != 64) {
                            previous.dispose();
                            break released;
                        }
                        previous.dispose();
                    } finally {
                        secondaryBuffer = null;
                    }
                    int trap = 72 / 0;
                }
            }
            int size;
            int offset;
            int negated;
            // negated is -(~109), which is 110, and twice (size | negated) minus (negated ^ size)
            // minus 1 is size + 109; eight requested bytes give 117.
            secondaryBuffer = new NativeBlock((((size = Native.getNativeSize(byte.class) * length)
                    | (negated = -(~(offset = -(-offsetB)) & ~0 | offset & 0))) << 1) - (negated ^ size) - 1);
            NativeBlock previousPointer = tertiaryBuffer;
            if ((previousPointer != null ? 0 : 1) != 1) {
                int current = stateIndex;
                int low = current & 0x37;
                int mixed = -(-(current ^ 0x37 | low));
                // low + mixed is (c & 0x37) + (c | 0x37), so flowState becomes stateIndex + 55.
                int step = (low & mixed) + (mixed | low);
                flowState = step % 128;
                int stepParity = step % 2;
                try {
                    previousPointer.dispose();
                } finally {
                    tertiaryBuffer = null;
                }
                int after = stateIndex;
                int afterLow = after & 0x2f;
                // Reduces to (after & 0x2f) + (after | 0x2f), after + 47.
                int afterNext = afterLow - ~-(-(after ^ 0x2f | afterLow)) - 1;
                flowState = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            // The new pointer block is stored in tertiaryBuffer, despite that field's name.
            NativeBlock pointerBlock = tertiaryBuffer = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock buffer = secondaryBuffer;
            long address;
            try {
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
            // The data area in secondaryBuffer starts 70 bytes in.
            long target = address + offsetC;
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
                // Writes target into tertiaryBuffer at offset 0.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock previousValue = tertiaryValue;
            if ((previousValue != null ? 44 : 96) == 44) {
                // flowState becomes stateIndex + 27.
                int step = stateIndex + 27;
                flowState = step % 128;
                int branch = step % 2 != 0 ? 1 : 0;
                released: {
                    try {
                        if (branch != 1) {
                            previousValue.dispose();
                            break released;
                        }
                        previousValue.dispose();
                    } finally {
                        tertiaryValue = null;
                    }
                    ((NativeOutputBuffer) null).superHashCode();
                    throw null;
                }
            }
            NativeBlock currentPointer = tertiaryBuffer;
            long pointerAddress;
            try {
                Object[] args = {currentPointer};
                // Address of the pointer block, which blockFromLongXor masks next.
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // tertiaryValue is what execute passes on for this slot.
            tertiaryValue = blockFromLongXor(pointerAddress);
            int exitState = stateIndex;
            int exitLow = exitState & 0xf;
            int exitRest = (exitState | 0xf) & ~exitLow;
            int exitCarry = -(-(exitLow << 1));
            // rest + carry equals stateIndex + 15.
            int exitNext = (exitRest & exitCarry) + (exitRest | exitCarry);
            flowState = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Copies an array into the secondary slot at offset 70, replacing whatever that slot held
     * before, including a pointer stored by writePointer.
     */
    public void writeBytes(byte[] bytes) throws IOException {
        try {
            int state = flowState;
            int low = state & 0x4f;
            int doubled = (state ^ 0x4f | low) << 1;
            int negated = -((state | 0x4f) & ~low);
            // doubled + negated, twice (state | 0x4f) minus (state ^ 0x4f), equals flowState + 79.
            int next = (doubled & negated) + (negated | doubled);
            stateIndex = next % 128;
            int parity = next % 2;
            // Sizes the slot to the array; an empty array still gets a 109-byte block and an empty
            // copy.
            allocateSecondary(bytes.length);
            NativeBlock buffer = secondaryBuffer;
            int offset = -(-offsetC);
            int zeroPart = offset & 0;
            int fullPart = offset | 0;
            // zeroPart is 0 and fullPart is 70, so start works out to 70, where tertiaryBuffer
            // points.
            long start = ((zeroPart | fullPart) << 1) - (fullPart ^ zeroPart);
            int byteCount = bytes.length;
            try {
                Object[] args = new Object[4];
                args[3] = byteCount;
                args[2] = 0;
                args[1] = bytes;
                args[0] = start;
                // Copies all bytes from array index 0 into secondaryBuffer.
                NativeBlock.class.getMethod("write", long.class, byte[].class, int.class, int.class).invoke(buffer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // stateIndex becomes flowState + 121.
            int after = flowState + 121;
            stateIndex = after % 128;
            int afterParity = after % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Puts a caller's pointer into the secondary slot: allocateSecondary builds the slot, then the
     * pointer block is overwritten so tertiaryValue leads to the caller's memory instead of
     * secondaryBuffer.
     */
    public void writePointer(Pointer pointer) {
        try {
            int state = stateIndex;
            int either = state | 0x19;
            int oddFlag = 1;
            // 2 * either minus ((state ^ 0x19) - 1) minus 1 equals stateIndex + 25.
            int next = (either << 1) - ~-(~(state & 0x19) & either) - 1;
            flowState = next % 128;
            int parity = next % 2;
            // Native.POINTER_SIZE bytes of data area are allocated even though the pointer block
            // is redirected below; secondaryBuffer stays allocated until the next
            // allocateSecondary or disposeSecondaryBuffers.
            allocateSecondary(Native.POINTER_SIZE);
            NativeBlock pointerBlock = tertiaryBuffer;
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                // Replaces the address of secondaryBuffer + 70 with the caller's pointer; the
                // memory it refers to belongs to the caller and no dispose method here frees it.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int sum = flowState + 36;
            // sum is flowState + 36 and after is sum - 1, so stateIndex becomes flowState + 35.
            int after = ~sum + ((sum & ~0) << 1);
            stateIndex = after % 128;
            if ((after % 2 != 0 ? 0 : oddFlag) != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the int slot built by writeInt, ioBuffer then ioPointer.
     */
    protected void disposeTertiaryBuffers() {
        int state = stateIndex;
        int xored = state ^ 0x43;
        int doubled = (state & 0x43 | xored) << 1;
        int negated = -xored;
        // doubled is twice (state | 0x43) and negated is -(state ^ 0x43); their sum, stateIndex +
        // 67, is what next holds.
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            ((NativeOutputBuffer) null).superHashCode();
            throw null;
        }
        NativeBlock buffer = ioBuffer;
        if ((buffer != null ? 0 : 1) != 1) {
            try {
                buffer.dispose();
            } finally {
                ioBuffer = null;
            }
            int after = stateIndex;
            int sum = (after ^ 0x50) + ((after & 0x50) << 1);
            // sum is after + 80, and (sum & ~0) + (sum | -1) is sum - 1, so flowState becomes
            // after + 79.
            int afterNext = (sum & ~0) + (sum | 0xffffffff);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock pointer = ioPointer;
        if ((pointer != null ? 20 : 63) == 20) {
            // stateIndex becomes flowState + 61.
            int step = flowState + 62 - 1;
            stateIndex = step % 128;
            int branch = step % 2 == 0 ? 1 : 0;
            released: {
                try {
                    if (branch != 1) {
                        pointer.dispose();
                        break released;
                    }
                    pointer.dispose();
                } finally {
                    ioPointer = null;
                }
                int trap = 7 / 0;
            }
        }
        int exitState = flowState;
        int exitSum = (exitState & 0x78) + (exitState | 0x78);
        // exitSum is flowState + 120, one less gives flowState + 119.
        int exitNext = ~exitSum + ((exitSum & ~0) << 1);
        stateIndex = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    /** Stores the given address, scrambled byte by byte, in a new block. */
    private NativeBlock blockFromLongB(long value) {
        // Same split, xor, rotate and pack as blockFromLongA, in three flat loops with its own
        // starting key.
        try {
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int entryState = flowState;
            // stateIndex becomes flowState + 111.
            int entryNext = (entryState ^ 0x6f) + ((entryState & 0x6f) << 1);
            stateIndex = entryNext % 128;
            int entryParity = entryNext % 2;
            int byteIndex = 0;
            while ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 1) {
                int fillState = flowState;
                int fillSum = (fillState & 0x41) + (fillState | 0x41);
                int fillNext = fillSum % 128;
                stateIndex = fillNext;
                // fillSum is flowState + 65; an odd sum runs the byte extraction below.
                if ((fillSum % 2 == 0 ? 61 : 49) != 61) {
                    int shift = byteIndex * 8;
                    // Byte i of value, little-endian, as in blockFromLongA.
                    bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                    // Twice (i | 1) minus (i ^ 1) equals byteIndex + 1.
                    byteIndex = ((byteIndex | 1) << 1) - (byteIndex ^ 1);
                } else {
                    int shift = (byteIndex ^ 0x52) + ((byteIndex & 0x52) << 1);
                    bytes[byteIndex] = (byte) (int) ((255L >>> (shift & ~0) + (shift | 0xffffffff) ^ value)
                            >>> (byteIndex & 0x65 | ~byteIndex & ~0x65) - ~-(-((byteIndex & ~0x65) << 1)) - 1);
                    int low = byteIndex & 0x7d;
                    int either = byteIndex | 0x7d;
                    byteIndex = (low ^ either) + ((either & low) << 1);
                }
                // fillAfter is fillNext + 9.
                int fillAfter = (fillNext & 9) + (fillNext | 9);
                flowState = fillAfter % 128;
                int fillParity = fillAfter % 2;
            }
            int midState = flowState;
            int midSum = ((midState | 0x5a) << 1) - (midState ^ 0x5a);
            // midSum is flowState + 90 and midNext one less, flowState + 89.
            int midNext = (midSum & ~0) + (midSum | 0xffffffff);
            stateIndex = midNext % 128;
            int midParity = midNext % 2;
            // Starting key, rewritten after each byte.
            int key = 552980634;
            int scrambleIndex = 0;
            while ((scrambleIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 19 : 34) != 34) {
                int scrambleState = stateIndex;
                int scrambleSum = ((scrambleState | 0x32) << 1) - (scrambleState ^ 0x32);
                // scrambleSum is stateIndex + 50, minus one gives stateIndex + 49.
                int scrambleNext = ((scrambleSum | 0xffffffff) << 1) - ~scrambleSum;
                flowState = scrambleNext % 128;
                int scrambleParity = scrambleNext % 2;
                byte original = bytes[scrambleIndex];
                int unsignedByte = original & 0xff;
                int same = unsignedByte & ~0;
                byte keyByte = (byte) (key & 0xff);
                // (original | keyByte) & ~(original & keyByte) is original ^ keyByte.
                bytes[scrambleIndex] = (byte) ((original | keyByte) & ~(original & keyByte));
                int shiftedLeft = key << scrambleIndex % (Native.getNativeSize(int.class) * 8);
                int intBits = Native.getNativeSize(int.class) * 8;
                int kept = intBits & ~0;
                // kept is 32 and ~32 | 32 is -1, so bitsMinusOne is 31 and the right shift below
                // is 31 - scrambleIndex % 32.
                int bitsMinusOne = kept + (~intBits | kept);
                int negShift = -(scrambleIndex % (Native.getNativeSize(int.class) * 8));
                int shiftedRight = key >>> (bitsMinusOne ^ negShift) + ((negShift & bitsMinusOne) << 1);
                int rotatedAnd = shiftedLeft & shiftedRight;
                int rotatedXor = (shiftedRight | shiftedLeft) & ~rotatedAnd;
                // The recombined rotation is shiftedLeft | shiftedRight, and the factor reduces to
                // ~unsignedByte, so the key update matches blockFromLongA.
                key = (rotatedXor & rotatedAnd | rotatedXor ^ rotatedAnd)
                        * ((unsignedByte | 0xffffffff) & (~same & ~0 | same & 0));
                int cleared = scrambleIndex & ~0x7b;
                int flipped = scrambleIndex ^ 0xffffff84 | cleared;
                // cleared + flipped equals scrambleIndex - 124, and the trailing +127 - 1 - 1
                // leaves scrambleIndex + 1.
                scrambleIndex = ((cleared | flipped) << 1) - (flipped ^ cleared) + 127 - 1 - 1;
                // flowState becomes stateIndex + 111.
                int tail = stateIndex + 112 - 1;
                flowState = tail % 128;
                int tailParity = tail % 2;
            }
            int exitState = stateIndex;
            int exitLow = exitState & 0x71;
            // Reduces to (e & 0x71) + (e | 0x71), stateIndex + 113.
            int exitNext = exitLow - ~-(-(exitState ^ 0x71 | exitLow)) - 1;
            flowState = exitNext % 128;
            int exitParity = exitNext % 2;
            long packed = 0L;
            int packIndex = 0;
            while (true) {
                // Once all eight bytes are packed, the long is stored and the block returned.
                if ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 6 : 96) != 6) {
                    try {
                        Object[] args = new Object[2];
                        args[1] = packed;
                        args[0] = 0L;
                        NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int doneState = flowState;
                    int doneNext = (doneState & 0x3f) - ~-(-(doneState | 0x3f)) - 1;
                    stateIndex = doneNext % 128;
                    int doneParity = doneNext % 2;
                    return block;
                }
                int packState = flowState;
                int mixed = packState & ~0x5b | ~packState & 0x5b;
                int carry = -(-((packState & 0x5b) << 1));
                // mixed + carry equals flowState + 91.
                int packNext = (mixed & carry) + (mixed | carry);
                stateIndex = packNext % 128;
                int packParity = packNext % 2;
                // Byte i fills bits 8i to 8i + 7 of the packed long.
                packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                int either = packIndex | 0x2c;
                // Twice (i | 0x2c) minus (i ^ 0x2c) is i + 44; subtracting 43 leaves packIndex +
                // 1.
                packIndex = (either << 1) - (~(packIndex & 0x2c) & either) - 41 - 1 - 0 - 1;
                // Reduces to packState + 111.
                int packAfter = (packState ^ 0x6f) - ~-(-((packState & 0x6f) << 1)) - 1;
                stateIndex = packAfter % 128;
                int packAfterParity = packAfter % 2;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Stores value in a 125-byte ioBuffer at offset 92 and makes ioPointer the blockFromLongB
     * encoding of that int's address, so this slot has no separate pointer block. Old ioBuffer and
     * ioPointer are freed first.
     */
    public void writeInt(int value) {
        try {
            // flowState becomes stateIndex + 79.
            int entry = stateIndex + 79;
            flowState = entry % 128;
            if ((entry % 2 != 0 ? 94 : 62) == 94) {
                throw null;
            }
            NativeBlock previous = ioBuffer;
            if ((previous != null ? 30 : 5) == 30) {
                try {
                    previous.dispose();
                } finally {
                    ioBuffer = null;
                }
                int after = flowState;
                int sum = ((after | 0x1c) << 1) - (after ^ 0x1c);
                // sum is after + 28, minus one gives after + 27.
                int afterNext = ((sum | 0xffffffff) << 1) - ~sum;
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            int size;
            int extra;
            NativeBlock buffer = ioBuffer = new NativeBlock(((size = Native.getNativeSize(int.class) * 1)
                    ^ (extra = intSizeOffset)) + ((size & extra) << 1));
            int base = pointerOffsetD;
            int zeroPart = base & 0;
            int rest = (base | 0) & ~zeroPart;
            int carry = zeroPart << 1;
            // zeroPart and carry are 0 and rest is 92, so offset is pointerOffsetD, 92.
            long offset = (rest ^ carry) + ((rest & carry) << 1);
            try {
                Object[] args = new Object[2];
                args[1] = value;
                args[0] = offset;
                // setInt writes the int in native byte order, as JNA's Pointer methods do.
                NativeBlock.class.getMethod("setInt", long.class, int.class).invoke(buffer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock previousPointer = ioPointer;
            if ((previousPointer != null ? 31 : 29) != 29) {
                int current = stateIndex;
                // Twice (current | 0x53) minus (current ^ 0x53) equals stateIndex + 83.
                int sum = ((current | 0x53) << 1) - (current ^ 0x53);
                flowState = sum % 128;
                int parity = sum % 2;
                try {
                    previousPointer.dispose();
                } finally {
                    ioPointer = null;
                }
                int after = flowState;
                int mixed = after & ~0x4d | ~after & 0x4d;
                int afterCarry = -(-((after & 0x4d) << 1));
                // Equals after + 77.
                int afterNext = ((mixed | afterCarry) << 1) - (afterCarry ^ mixed);
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            NativeBlock currentBuffer = ioBuffer;
            long address;
            try {
                Object[] args = {currentBuffer};
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The encoded address points straight at the int, 92 bytes into ioBuffer.
            ioPointer = blockFromLongB(address + pointerOffsetD);
            int exitState = flowState;
            int exitLow = exitState & 0x13;
            // ((e | 0x13) & ~low) is e ^ 0x13, plus twice low gives flowState + 19.
            int exitNext = ((exitState | 0x13) & ~exitLow) + (exitLow << 1);
            stateIndex = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the stream slot, data block, pointer block and value block, nulling each field in a
     * finally.
     */
    protected void disposeStreamBuffers() {
        int state = stateIndex;
        int low = state & 0x55;
        int oddFlag = 1;
        // (state | 0x55) & ~low is state ^ 0x55, and the rest adds twice low, so next is
        // stateIndex + 85.
        int next = (~low & (state | 0x55)) - ~-(-(low << 1)) - 1;
        flowState = next % 128;
        int parity = next % 2;
        NativeBlock buffer = this.streamBuffer;
        release: {
            if ((buffer != null ? 92 : 70) == 92) {
                int mixed = state & ~1 | ~state & 1;
                int carry = -(-((state & 1) << 1));
                // mixed plus carry is state + 1.
                int step = (mixed ^ carry) + ((carry & mixed) << 1);
                flowState = step % 128;
                int branch = step % 2 != 0 ? 1 : 0;
                released: {
                    try {
                        if (branch != 0) {
                            buffer.dispose();
                            break released;
                        }
                        buffer.dispose();
                    } finally {
                        // Cleared in a finally so a failing dispose still leaves no stale
                        // reference.
                        this.streamBuffer = null;
                    }
                    break release;
                }
                int trap = 1 / 0;
            }
        }
        NativeBlock pointer = streamPointer;
        if ((pointer != null ? 0 : 1) != 1) {
            int current = stateIndex;
            int currentLow = current & 0xd;
            int mixed = current ^ 0xd | currentLow;
            // low + mixed is (c & 0xd) + (c | 0xd), stateIndex + 13.
            int step = (currentLow ^ mixed) + ((mixed & currentLow) << 1);
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                pointer.dispose();
            } finally {
                streamPointer = null;
            }
            int after = stateIndex;
            // Twice (after | 0x66) minus (after ^ 0x66) minus 1 equals after + 101.
            int afterNext = ((after | 0x66) << 1) - (after ^ 0x66) - 0 - 1;
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = streamValue;
        if ((value != null ? 72 : 67) == 72) {
            int current = stateIndex;
            int currentLow = current & 0x35;
            int either = -(-(current | 0x35));
            // Equals stateIndex + 53.
            int step = (currentLow & either) + (either | currentLow);
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                value.dispose();
            } finally {
                streamValue = null;
            }
            // stateIndex becomes flowState + 29.
            int after = flowState + 29;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }
        int exitState = flowState;
        int exitLow = exitState & 0x55;
        int exitMixed = -(-(exitState ^ 0x55 | exitLow));
        // Equals flowState + 85.
        int exitNext = (exitLow ^ exitMixed) + ((exitMixed & exitLow) << 1);
        stateIndex = exitNext % 128;
        if ((exitNext % 2 == 0 ? 0 : oddFlag) != 0) {
            return;
        }
        int trap = 14 / 0;
    }

    /** Stores the given address, scrambled byte by byte, in a new block. */
    private NativeBlock blockFromLongC(long value) {
        // Same split, xor, rotate and pack as blockFromLongA, with its own starting key.
        try {
            int oddFlag = 1;
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int entryState = stateIndex;
            int entryLow = entryState & 5;
            int entryMixed = -(-(entryState ^ 5 | entryLow));
            // Equals stateIndex + 5.
            int entryNext = (entryLow & entryMixed) + (entryMixed | entryLow);
            flowState = entryNext % 128;
            int entryParity = entryNext % 2;
            int byteIndex = 0;
            while ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 5 : 7) != 7) {
                int fillState = stateIndex;
                int fillSum = ((fillState | 6) << 1) - (fillState ^ 6);
                // fillSum is stateIndex + 6 and fillNext one less, stateIndex + 5; an even value
                // runs the extraction at the bottom of the loop.
                int fillNext = ~fillSum + ((fillSum & ~0) << 1);
                flowState = fillNext % 128;
                if ((fillNext % 2 != 0 ? 0 : 1) != 1) {
                    bytes[byteIndex] = (byte) (int) (value / (255L << byteIndex % 28) << byteIndex * 86);
                    int stepped = (byteIndex & 0x75) + (byteIndex | 0x75);
                    byteIndex = ((stepped | 0xffffffca) << 1) - (stepped ^ 0xffffffca);
                    continue;
                }
                int shift = byteIndex * 8;
                // Byte i of value, little-endian.
                bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                int added = (byteIndex ^ 5) + ((byteIndex & 5) << 1);
                int lowered = (added & ~0) + (added | 0xffffffff);
                int cleared = lowered & ~2;
                // added is i + 5, lowered is i + 4, and the final expression works out to lowered
                // - 3, so byteIndex advances by one.
                byteIndex = ((lowered ^ 0xfffffffd | cleared) << 1) - ~-((lowered | 0xfffffffd) & ~cleared) - 1;
            }
            int midState = flowState;
            // Twice (m | 0x50) minus (m ^ 0x50) minus 1 equals flowState + 79.
            int midNext = ((midState | 0x50) << 1) - (midState ^ 0x50) - 1;
            stateIndex = midNext % 128;
            int midParity = midNext % 2;
            // Starting key for this helper.
            int key = 364812362;
            int scrambleIndex = 0;
            while (true) {
                // Leaves the scramble loop once all eight bytes are done.
                if ((scrambleIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 0) {
                    int packState = flowState;
                    // Twice (s | 0x27) minus (s ^ 0x27) equals flowState + 39.
                    int packNext = ((packState ^ 0x27 | packState & 0x27) << 1) - (~packState & 0x27 | packState & ~0x27);
                    stateIndex = packNext % 128;
                    int packParity = packNext % 2;
                    long packed = 0L;
                    int packIndex = 0;
                    while ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 0) {
                        int loopState = stateIndex;
                        int loopLow = loopState & 0x5d;
                        int loopEither = loopState | 0x5d;
                        // (low ^ either) + ((low & either) << 1) is low + either, stateIndex + 93.
                        int loopNext = (loopLow ^ loopEither) + ((loopLow & loopEither) << 1);
                        flowState = loopNext % 128;
                        int loopParity = loopNext % 2;
                        // Byte i fills bits 8i to 8i + 7.
                        packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                        // Twice (i & 1) plus (i ^ 1) equals packIndex + 1.
                        packIndex = ((packIndex & 1) << 1) + (packIndex & ~1 | ~packIndex & 1);
                        int loopSum = (loopState ^ 0x16) + ((loopState & 0x16) << 1);
                        // loopSum is loopState + 22; one less gives loopState + 21.
                        int loopAfter = ((loopSum | 0xffffffff) << 1) - ~loopSum;
                        flowState = loopAfter % 128;
                        int loopAfterParity = loopAfter % 2;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = packed;
                        args[0] = 0L;
                        NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int doneState = flowState;
                    int doneMixed = doneState & ~0x5f | ~doneState & 0x5f;
                    int doneCarry = (doneState & 0x5f) << 1;
                    // mixed + carry equals flowState + 95.
                    int doneNext = (doneMixed & doneCarry) + (doneCarry | doneMixed);
                    stateIndex = doneNext % 128;
                    if ((doneNext % 2 != 0 ? 0 : oddFlag) != 0) {
                        throw null;
                    }
                    return block;
                }
                int scrambleState = flowState;
                int scrambleXor = scrambleState ^ 0x7b;
                int scrambleDoubled = (scrambleState & 0x7b | scrambleXor) << 1;
                int scrambleNegated = -scrambleXor;
                // doubled is twice (s | 0x7b) and negated is -(s ^ 0x7b); their sum is flowState +
                // 123.
                int scrambleNext = (scrambleDoubled & scrambleNegated) + (scrambleDoubled | scrambleNegated);
                stateIndex = scrambleNext % 128;
                int scrambleParity = scrambleNext % 2;
                byte original = bytes[scrambleIndex];
                int unsignedByte = original & 0xff;
                byte keyByte = (byte) (key & 0xff);
                // Stores original ^ keyByte.
                bytes[scrambleIndex] = (byte) ((original | keyByte) & ~(original & keyByte));
                int shiftedLeft = key << scrambleIndex % (Native.getNativeSize(int.class) * 8);
                int intBits = Native.getNativeSize(int.class) * 8;
                // 32 + (32 | -1) is 31, so the right shift is 31 - scrambleIndex % 32.
                int bitsMinusOne = (intBits & ~0) + (intBits | 0xffffffff);
                int negShift = -(scrambleIndex % (Native.getNativeSize(int.class) * 8));
                int shiftedRight = key >>> (~negShift & bitsMinusOne | ~bitsMinusOne & negShift)
                        + ((negShift & bitsMinusOne) << 1);
                int rotatedXor = ~shiftedRight & shiftedLeft | ~shiftedLeft & shiftedRight;
                int rotatedAnd = shiftedRight & shiftedLeft;
                // The factor reduces to ~unsignedByte, giving the same key update as the other
                // scrambling helpers.
                key = (rotatedAnd & rotatedXor | rotatedXor ^ rotatedAnd)
                        * ((unsignedByte | 0xffffffff) & ~(unsignedByte & ~0));
                // (i | 1) + (i & 1) equals scrambleIndex + 1.
                scrambleIndex = (scrambleIndex | 1) + (scrambleIndex & 1);
                int tailState = stateIndex;
                int tailSum = ((tailState | 0x46) << 1) - (tailState ^ 0x46);
                // tailSum is stateIndex + 70, one less gives stateIndex + 69.
                int tailNext = ((tailSum | 0xffffffff) << 1) - ~tailSum;
                flowState = tailNext % 128;
                int tailParity = tailNext % 2;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Prepares the stream slot for length bytes: streamBuffer of length + 89 bytes, streamPointer
     * pointing at streamBuffer + 72, and streamValue encoding streamPointer's address through
     * blockFromLongC. Old blocks are freed first.
     */
    public void allocateStreamBuffer(int length) {
        try {
            int state = stateIndex;
            // Equals stateIndex + 49.
            int sum = (state & 0x31) + (state | 0x31);
            flowState = sum % 128;
            int parity = sum % 2;
            streamLength = length;
            NativeBlock previous = this.streamBuffer;
            if ((previous != null ? 44 : 18) != 18) {
                int step = ((state | 0x36) << 1) - (state ^ 0x36);
                // step is state + 54 and stepNext one less, stateIndex + 53.
                int stepNext = ~step + ((step & ~0) << 1);
                flowState = stepNext % 128;
                int stepParity = stepNext % 2;
                try {
                    previous.dispose();
                } finally {
                    this.streamBuffer = null;
                }
                int after = flowState;
                // Equals flowState + 69.
                int afterNext = (after ^ 0x45) + ((after & 0x45) << 1);
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            int size;
            int extra;
            int shared;
            this.streamBuffer = new NativeBlock((shared = (size = Native.getNativeSize(byte.class) * length)
                    & (extra = maskE)) - ~-(-(extra ^ size | shared)) - 1);
            NativeBlock previousPointer = streamPointer;
            if ((previousPointer != null ? 1 : 0) == 1) {
                int current = flowState;
                int currentLow = current & 0x3d;
                int doubled = (current ^ 0x3d | currentLow) << 1;
                int negated = -((current | 0x3d) & ~currentLow);
                // doubled + negated equals flowState + 61.
                int step = (doubled ^ negated) + ((negated & doubled) << 1);
                stateIndex = step % 128;
                int stepParity = step % 2;
                try {
                    previousPointer.dispose();
                } finally {
                    streamPointer = null;
                }
                int after = flowState;
                // (a & 0x69) + (a | 0x69) equals flowState + 105.
                int afterNext = (after & 0x69) - ~-(-(after | 0x69)) - 1;
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            NativeBlock pointerBlock = streamPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock buffer = this.streamBuffer;
            long address;
            try {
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
            // The data area starts 72 bytes into streamBuffer.
            long target = address + offsetF;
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
                // streamPointer now holds streamBuffer + 72.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock previousValue = streamValue;
            if ((previousValue != null ? 17 : 15) != 15) {
                int current = stateIndex;
                int currentLow = current & 0x4f;
                // Equals stateIndex + 79.
                int step = currentLow - ~-(-(current ^ 0x4f | currentLow)) - 1;
                flowState = step % 128;
                int stepParity = step % 2;
                try {
                    previousValue.dispose();
                } finally {
                    streamValue = null;
                }
                // stateIndex becomes flowState + 93.
                int after = flowState + 93;
                stateIndex = after % 128;
                int afterParity = after % 2;
            }
            NativeBlock currentPointer = streamPointer;
            long pointerAddress;
            try {
                Object[] args = {currentPointer};
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // streamValue is the block execute passes on for this slot.
            streamValue = blockFromLongC(pointerAddress);
            int exitState = flowState;
            int exitDoubled = (exitState ^ 0x73 | exitState & 0x73) << 1;
            int exitNegated = -(~exitState & 0x73 | exitState & ~0x73);
            // Twice (e | 0x73) minus (e ^ 0x73) equals flowState + 115.
            int exitNext = (exitDoubled & exitNegated) + (exitNegated | exitDoubled);
            stateIndex = exitNext % 128;
            if ((exitNext % 2 == 0 ? 5 : 44) != 44) {
                int trap = 81 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Copies an array into the stream slot after allocateStreamBuffer sizes it to the array.
     */
    public void writeBytesLength(byte[] bytes) throws IOException {
        try {
            int state = stateIndex;
            int doubled = (state ^ 0x59 | state & 0x59) << 1;
            int negated = -(~state & 0x59 | state & ~0x59);
            // doubled + negated, twice (state | 0x59) minus (state ^ 0x59), is stateIndex + 89.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowState = next % 128;
            int branch = next % 2 != 0 ? 23 : 93;
            Class byteArrayType = byte[].class;
            int zero = 0;
            if (branch != 93) {
                allocateStreamBuffer(bytes.length);
                NativeBlock buffer = this.streamBuffer;
                long start = 0 >>> offsetF;
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 0;
                    args[1] = bytes;
                    args[0] = start;
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                // Sizes the slot to the array; an empty array still gets an 89-byte block.
                allocateStreamBuffer(bytes.length);
                NativeBlock buffer = this.streamBuffer;
                int offset = -(-offsetF);
                int negatedOffset = -(~offset & ~0 | offset & 0);
                int kept = (negatedOffset & 0) + (negatedOffset | 0);
                // negatedOffset is -(~72), which is 73, and ~73 + 2 * 73 is 72, so start equals
                // offsetF.
                long start = ~kept + ((kept & ~0) << 1);
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 0;
                    args[1] = bytes;
                    args[0] = start;
                    // Copies all bytes to offset 72, where streamPointer points.
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitState = flowState;
            int exitXor = exitState ^ 0x67;
            int exitCarry = -(-((exitState & 0x67) << 1));
            // Equals flowState + 103.
            int exitNext = ((exitXor | exitCarry) << 1) - (exitCarry ^ exitXor);
            stateIndex = exitNext % 128;
            if ((exitNext % 2 != 0 ? 1 : zero) != 1) {
                ((NativeOutputBuffer) null).superHashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the pointer slot, pointerBuffer, pointerValue and pointerBuffer2, nulling each field
     * in a finally.
     */
    protected void disposePointerBuffers() {
        int state = stateIndex;
        int sum = (state ^ 0x2a) + ((state & 0x2a) << 1);
        // sum is stateIndex + 42 and next is sum - 1, stateIndex + 41.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        int reduced = next % 128;
        flowState = reduced;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 0) {
            ((NativeOutputBuffer) null).superHashCode();
            throw null;
        }
        NativeBlock buffer = pointerBuffer;
        if ((buffer != null ? 0 : 1) != 1) {
            int low = reduced & 0x33;
            int mixed = -(-(reduced ^ 0x33 | low));
            // low + mixed equals reduced + 51.
            int step = (low ^ mixed) + ((mixed & low) << 1);
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                buffer.dispose();
            } finally {
                pointerBuffer = null;
            }
            int after = stateIndex;
            // Equals after + 95.
            int afterNext = (after & 0x5f) + (after | 0x5f);
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock pointer = pointerValue;
        if ((pointer != null ? 1 : 0) == 1) {
            int current = stateIndex;
            int doubled = (current | 0x13) << 1;
            int negated = -(current ^ 0x13);
            // doubled + negated is twice (c | 0x13) minus (c ^ 0x13), stateIndex + 19.
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            flowState = step % 128;
            int branch = step % 2 != 0 ? 38 : 65;
            released: {
                try {
                    if (branch != 38) {
                        pointer.dispose();
                        break released;
                    }
                    pointer.dispose();
                } finally {
                    pointerValue = null;
                }
                int trap = 33 / 0;
            }
            int after = stateIndex;
            int either = after | 0x61;
            // Equals after + 97.
            int afterNext = (either << 1) - ~-(~(after & 0x61) & either) - 1;
            flowState = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = pointerBuffer2;
        if ((value != null ? 1 : zero) != 0) {
            int current = flowState;
            int xored = current ^ 0x77;
            // Twice (c | 0x77) minus (c ^ 0x77) is flowState + 119.
            int step = ((current & 0x77 | xored) << 1) - xored;
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                value.dispose();
            } finally {
                pointerBuffer2 = null;
            }
            int after = flowState;
            // Equals after + 97.
            int afterNext = ((after | 0x61) << 1) - (after ^ 0x61);
            stateIndex = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int exitState = stateIndex;
        // Equals stateIndex + 67.
        int exitNext = (exitState ^ 0x43) + ((exitState & 0x43) << 1);
        flowState = exitNext % 128;
        if ((exitNext % 2 == 0 ? 31 : 67) != 31) {
            throw null;
        }
    }

    /** Stores the given address, xor-masked, in a new block. */
    private NativeBlock blockFromLongD(long value) {
        // Like blockFromLongXor but with a different constant; xoring the stored long with it
        // again gives the address back.
        try {
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            // Only the low 32 bits of the address change.
            long masked = value ^ 0x7bb35104L;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int state = flowState;
            int low = state & 0x6d;
            int rest = (state | 0x6d) & ~low;
            int carry = -(-(low << 1));
            // rest + carry equals flowState + 109.
            int next = (rest & carry) + (rest | carry);
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 17 : 53) != 53) {
                ((NativeOutputBuffer) null).superHashCode();
                throw null;
            }
            return block;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Prepares the pointer slot for length bytes: pointerBuffer of length + 147 bytes,
     * pointerValue pointing at pointerBuffer + 94, and pointerBuffer2 holding pointerValue's
     * address masked by blockFromLongD. Old blocks are freed first.
     */
    public void allocatePointerBuffer(int length) {
        try {
            int state = flowState;
            // xor plus twice and, plus 1 minus 1, equals flowState + 21.
            int next = (state & ~0x15 | ~state & 0x15) - ~((state & 0x15) << 1) - 1;
            stateIndex = next % 128;
            release: {
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    ioLength = length;
                    NativeBlock previous = pointerBuffer;
                    int trap = 26 / 0;
                    if ((previous != null ? 53 : 45) != 53) {
                        break release;
                    }
                } else {
                    // The length is recorded before the old buffer is released.
                    ioLength = length;
                    if ((pointerBuffer != null ? 0 : 1) == 1) {
                        break release;
                    }
                }
                try {
                    // Freed and nulled in a finally; a null pointerBuffer skips this through the
                    // break above.
                    pointerBuffer.dispose();
                } finally {
                    pointerBuffer = null;
                }
                int after = stateIndex;
                int low = after & 0x1b;
                int mixed = -(-(after ^ 0x1b | low));
                // Equals after + 27.
                int afterNext = (low ^ mixed) + ((mixed & low) << 1);
                flowState = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            int size;
            int extra;
            pointerBuffer = new NativeBlock(((size = Native.getNativeSize(byte.class) * length)
                    ^ (extra = -(-offsetG))) + ((extra & size) << 1));
            NativeBlock previousPointer = pointerValue;
            if ((previousPointer != null ? 0 : 1) == 0) {
                int current = flowState;
                // Twice (c | 0x39) minus (c ^ 0x39) equals flowState + 57.
                int step = ((current | 0x39) << 1) - (current ^ 0x39);
                stateIndex = step % 128;
                int stepParity = step % 2;
                try {
                    previousPointer.dispose();
                } finally {
                    pointerValue = null;
                }
                int after = flowState;
                int low = after & 0x19;
                // (a ^ 0x19) plus twice (a & 0x19) equals flowState + 25.
                int afterNext = ((after | 0x19) & ~low) - ~-(-(low << 1)) - 1;
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            NativeBlock pointerBlock = pointerValue = new NativeBlock(Native.getNativeSize(long.class) * 1);
            NativeBlock buffer = pointerBuffer;
            long address;
            try {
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
            // The data area starts 94 bytes into pointerBuffer.
            long target = address + offsetH;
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
                // pointerValue now holds pointerBuffer + 94.
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock previousValue = pointerBuffer2;
            if ((previousValue != null ? 65 : 80) != 80) {
                // stateIndex becomes flowState + 123.
                int step = flowState + 123;
                stateIndex = step % 128;
                int branch = step % 2 == 0 ? 28 : 54;
                released: {
                    try {
                        if (branch == 54) {
                            previousValue.dispose();
                            break released;
                        }
                        previousValue.dispose();
                    } finally {
                        pointerBuffer2 = null;
                    }
                    ((NativeOutputBuffer) null).superHashCode();
                    throw null;
                }
                int after = flowState;
                // Equals flowState + 111.
                int afterNext = (after & 0x70) + (after | 0x70) - 0 - 1;
                stateIndex = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            NativeBlock currentPointer = pointerValue;
            long pointerAddress;
            try {
                Object[] args = {currentPointer};
                pointerAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // pointerBuffer2 is the block execute passes on for this slot.
            pointerBuffer2 = blockFromLongD(pointerAddress);
            int exitState = flowState;
            // Equals flowState + 95.
            int exitNext = (exitState ^ 0x5f) + ((exitState & 0x5f) << 1);
            stateIndex = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Copies an array into the pointer slot at offset 94; both branches do the same work.
     */
    public void writeBytesPrefixed(byte[] bytes) throws IOException {
        try {
            int state = stateIndex;
            int low = state & 0x6d;
            int oddFlag = 1;
            int doubled = (state ^ 0x6d | low) << 1;
            int negated = -((state | 0x6d) & ~low);
            // doubled + negated equals stateIndex + 109.
            int next = (doubled & negated) + (negated | doubled);
            flowState = next % 128;
            int branch = next % 2 != 0 ? 0 : 1;
            Class byteArrayType = byte[].class;
            if (branch != 0) {
                // Sizes the slot to the array, replacing any pointer stored by writePointerAlt.
                allocatePointerBuffer(bytes.length);
                NativeBlock buffer = pointerBuffer;
                long start = offsetH + 0;
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 0;
                    args[1] = bytes;
                    args[0] = start;
                    // Copies all bytes to offset 94, where pointerValue points; 94 + n always fits
                    // in n + 147.
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                allocatePointerBuffer(bytes.length);
                NativeBlock buffer = pointerBuffer;
                long start = offsetH * 1;
                int byteCount = bytes.length;
                try {
                    Object[] args = new Object[4];
                    args[3] = byteCount;
                    args[2] = 0;
                    args[1] = bytes;
                    args[0] = start;
                    // Same copy as the other branch, with start again equal to 94.
                    NativeBlock.class.getMethod("write", long.class, byteArrayType, int.class, int.class).invoke(buffer, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitState = stateIndex;
            int exitNext = (exitState & 0x3d) + (exitState | 0x3d);
            flowState = exitNext % 128;
            if ((exitNext % 2 != 0 ? 0 : oddFlag) == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Puts a caller's pointer into the pointer slot: allocatePointerBuffer builds the slot, then
     * pointerValue is overwritten so pointerBuffer2 leads to the caller's memory; both branches do
     * the same.
     */
    public void writePointerAlt(Pointer pointer) {
        try {
            int state = flowState;
            int xored = state ^ 7;
            // Twice (s | 7) minus (s ^ 7) equals flowState + 7.
            int next = ((state & 7 | xored) << 1) - xored;
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                allocatePointerBuffer(Native.POINTER_SIZE);
                NativeBlock pointerBlock = pointerValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    // Replaces pointerBuffer + 94 in pointerValue with the caller's pointer;
                    // pointerBuffer stays allocated but unused until the slot is rebuilt or freed.
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                allocatePointerBuffer(Native.POINTER_SIZE);
                NativeBlock pointerBlock = pointerValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(pointerBlock, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitState = stateIndex;
            int sum = (exitState & 0x3a) + (exitState | 0x3a);
            // sum is stateIndex + 58, minus one gives stateIndex + 57.
            int exitNext = (sum & ~0) + (sum | 0xffffffff);
            flowState = exitNext % 128;
            if ((exitNext % 2 != 0 ? 34 : 13) != 13) {
                int trap = 20 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the second int slot, intBuffer then intValue, nulling each in a finally.
     */
    protected void disposeIntBuffers() {
        int state = stateIndex;
        int sum = (state ^ 8) + ((state & 8) << 1);
        // sum is stateIndex + 8, minus one gives stateIndex + 7.
        int next = ~sum + ((sum & ~0) << 1);
        int reduced = next % 128;
        flowState = reduced;
        int parity = next % 2;
        NativeBlock buffer = intBuffer;
        if ((buffer != null ? 0 : 1) == 0) {
            int low = reduced & 0xb;
            // (r ^ 0xb) plus twice (r & 0xb) equals reduced + 11.
            int step = ((reduced | 0xb) & ~low) + (low << 1);
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                buffer.dispose();
            } finally {
                intBuffer = null;
            }
            int after = flowState;
            // Equals flowState + 119.
            int afterNext = ((after | 0x77) << 1) - (after ^ 0x77);
            stateIndex = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = intValue;
        if ((value != null ? 40 : 63) == 40) {
            int step = stateIndex + 86;
            // step is stateIndex + 86, minus one gives stateIndex + 85.
            int stepNext = ((step | 0xffffffff) << 1) - ~step;
            flowState = stepNext % 128;
            int branch = stepNext % 2 != 0 ? 60 : 83;
            released: {
                try {
                    if (branch != 60) {
                        value.dispose();
                        break released;
                    }
                    value.dispose();
                } finally {
                    intValue = null;
                }
                ((NativeOutputBuffer) null).superHashCode();
                throw null;
            }
        }
        int exitState = stateIndex;
        int exitSum = ((exitState | 0x1e) << 1) - (exitState ^ 0x1e);
        // exitSum is stateIndex + 30, minus one gives stateIndex + 29.
        int exitNext = (exitSum & ~0) + (exitSum | 0xffffffff);
        flowState = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    /** Stores the given address, scrambled byte by byte, in a new block. */
    private NativeBlock blockFromLongE(long value) {
        // Same split, xor, rotate and pack as blockFromLongA, with its own key and with the split
        // done without a branch.
        try {
            int oddFlag = 1;
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int entryState = flowState;
            // Equals flowState + 55.
            int entryNext = (entryState ^ 0x38) + ((entryState & 0x38) << 1) - 1;
            stateIndex = entryNext % 128;
            int entryParity = entryNext % 2;
            int byteIndex = 0;
            while (true) {
                // Once all eight bytes are split out, scramble and pack follow.
                if ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 6 : 15) != 6) {
                    int midState = flowState;
                    int midLow = midState & 0x53;
                    int midRest = (midState | 0x53) & ~midLow;
                    int midCarry = midLow << 1;
                    // rest + carry equals flowState + 83.
                    int midNext = (midRest & midCarry) + (midRest | midCarry);
                    stateIndex = midNext % 128;
                    int midParity = midNext % 2;
                    // Starting key for this helper.
                    int key = 1887180980;
                    int scrambleIndex = 0;
                    while ((scrambleIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 1) {
                        // stateIndex becomes flowState + 97.
                        int scrambleNext = flowState + 97;
                        stateIndex = scrambleNext % 128;
                        int scrambleParity = scrambleNext % 2;
                        byte original = bytes[scrambleIndex];
                        int unsignedByte = original & 0xff;
                        int same = unsignedByte & ~0;
                        // Xors the byte with the low byte of the current key.
                        bytes[scrambleIndex] = (byte) (original ^ (byte) (key & 0xff));
                        int shiftedLeft = key << scrambleIndex % (Native.getNativeSize(int.class) * 8);
                        int intBits = Native.getNativeSize(int.class) * 8;
                        // -33 + 64 is 31, so the right shift below is 31 - scrambleIndex % 32.
                        int bitsMinusOne = ~intBits + ((intBits & ~0) << 1);
                        int negShift = -(scrambleIndex % (Native.getNativeSize(int.class) * 8));
                        int shiftAnd = bitsMinusOne & negShift;
                        int shiftXor = (negShift | bitsMinusOne) & ~shiftAnd;
                        int shiftCarry = -(-(shiftAnd << 1));
                        int shiftedRight = key >>> (shiftXor ^ shiftCarry) + ((shiftXor & shiftCarry) << 1);
                        int rotatedXor = ~shiftedRight & shiftedLeft | ~shiftedLeft & shiftedRight;
                        int rotatedAnd = shiftedRight & shiftedLeft;
                        // The factor (~u | u) & ~u reduces to ~unsignedByte, matching the other
                        // helpers.
                        key = (rotatedAnd & rotatedXor | rotatedXor ^ rotatedAnd)
                                * ((~unsignedByte | same) & (same & 0 | ~same & ~0));
                        int stepped = (scrambleIndex ^ 0xffffff83) + ((scrambleIndex & ~0x7c) << 1);
                        // stepped is scrambleIndex - 125, and adding 0x7e gives scrambleIndex + 1.
                        scrambleIndex = (stepped ^ 0x7e) + ((stepped & 0x7e) << 1);
                        // flowState becomes stateIndex + 105.
                        int tail = stateIndex + 105;
                        flowState = tail % 128;
                        int tailParity = tail % 2;
                    }
                    int packState = stateIndex;
                    int packLow = packState & 0x57;
                    // Equals stateIndex + 87.
                    int packNext = packLow + (packState ^ 0x57 | packLow);
                    flowState = packNext % 128;
                    int packParity = packNext % 2;
                    int packIndex = 0;
                    long packed = 0L;
                    while (true) {
                        // After eight bytes the long is stored and the block returned.
                        if ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 1 : 0) != 1) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = packed;
                                args[0] = 0L;
                                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int doneState = stateIndex;
                            int doneDoubled = (doneState ^ 0x45 | doneState & 0x45) << 1;
                            int doneNegated = -(~doneState & 0x45 | doneState & ~0x45);
                            // doubled + negated equals stateIndex + 69.
                            int doneNext = (doneDoubled ^ doneNegated) + ((doneNegated & doneDoubled) << 1);
                            flowState = doneNext % 128;
                            if ((doneNext % 2 == 0 ? 0 : oddFlag) != 0) {
                                throw null;
                            }
                            return block;
                        }
                        int loopState = flowState;
                        int loopLow = loopState & 0x6b;
                        int loopMixed = loopState ^ 0x6b | loopLow;
                        // Equals flowState + 107.
                        int loopNext = (loopLow ^ loopMixed) + ((loopLow & loopMixed) << 1);
                        stateIndex = loopNext % 128;
                        int loopParity = loopNext % 2;
                        // Byte i fills bits 8i to 8i + 7.
                        packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                        packIndex++;
                        // stateIndex becomes loopState + 89.
                        int loopAfter = loopState + 89;
                        stateIndex = loopAfter % 128;
                        int loopAfterParity = loopAfter % 2;
                    }
                }
                int fillState = flowState;
                int fillLow = fillState & 0x19;
                int fillMixed = -(-(fillState ^ 0x19 | fillLow));
                // Equals flowState + 25.
                int fillNext = (fillLow & fillMixed) + (fillLow | fillMixed);
                stateIndex = fillNext % 128;
                int fillParity = fillNext % 2;
                int shift = byteIndex * 8;
                // Byte i of value, little-endian; here it runs on every pass.
                bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                int low = byteIndex & 1;
                int doubled = (byteIndex ^ 1 | low) << 1;
                int negated = -((byteIndex | 1) & ~low);
                // Twice (i | 1) minus (i ^ 1) equals byteIndex + 1.
                byteIndex = (negated | doubled) + (doubled & negated);
                // stateIndex becomes fillState + 71.
                int fillAfter = (fillState & 0x47) + (fillState | 0x47);
                stateIndex = fillAfter % 128;
                int fillAfterParity = fillAfter % 2;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Stores value in a 145-byte intBuffer at offset 100 and makes intValue the blockFromLongE
     * encoding of that int's address, with no pointer block in between. Old intBuffer and intValue
     * are freed first.
     */
    public void allocateIntBufferAlt(int value) {
        try {
            int state = stateIndex;
            int mixed = state & ~0x65 | ~state & 0x65;
            int carry = -(-((state & 0x65) << 1));
            // mixed + carry equals stateIndex + 101.
            int next = (mixed ^ carry) + ((mixed & carry) << 1);
            flowState = next % 128;
            int parity = next % 2;
            NativeBlock previous = intBuffer;
            if ((previous != null ? 1 : 0) != 0) {
                int low = state & 0x15;
                // (s ^ 0x15) plus twice (s & 0x15) equals stateIndex + 21.
                int step = ((state | 0x15) & ~low) + (low << 1);
                flowState = step % 128;
                int stepParity = step % 2;
                try {
                    previous.dispose();
                } finally {
                    intBuffer = null;
                }
                int after = stateIndex;
                int afterSum = ((after | 0x5c) << 1) - (after ^ 0x5c);
                // afterSum is after + 92, minus one gives after + 91.
                int afterNext = (afterSum & ~0) + (afterSum | 0xffffffff);
                flowState = afterNext % 128;
                int afterParity = afterNext % 2;
            }
            int size;
            int extra;
            int doubled;
            int negated;
            NativeBlock buffer = intBuffer = new NativeBlock((((doubled = ((size = Native.getNativeSize(int.class) * 1)
                    | (extra = offsetI)) << 1) | (negated = -(~size & extra | ~extra & size))) << 1) - (negated ^ doubled));
            int offsetValue = -(-offsetJ);
            int flipped = offsetValue ^ 0;
            // Twice 100 minus ~-100, which is 99, minus 1 leaves 100, so the int goes at offsetJ.
            long offset = ((offsetValue & 0 | flipped) << 1) - ~-flipped - 1;
            try {
                Object[] args = new Object[2];
                args[1] = value;
                args[0] = offset;
                // Writes the int at offset 100 in native byte order.
                NativeBlock.class.getMethod("setInt", long.class, int.class).invoke(buffer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            NativeBlock previousValue = intValue;
            if ((previousValue != null ? 1 : 0) == 1) {
                int current = stateIndex;
                int low = current & 0x1f;
                int currentMixed = -(-(current ^ 0x1f | low));
                // Equals stateIndex + 31.
                int step = (low ^ currentMixed) + ((currentMixed & low) << 1);
                flowState = step % 128;
                int branch = step % 2 != 0 ? 26 : 62;
                released: {
                    try {
                        if (branch != 26) {
                            previousValue.dispose();
                            break released;
                        }
                        previousValue.dispose();
                    } finally {
                        intValue = null;
                    }
                    int trap = 19 / 0;
                }
            }
            NativeBlock currentBuffer = intBuffer;
            long address;
            try {
                Object[] args = {currentBuffer};
                address = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The encoded address points straight at the int, 100 bytes into intBuffer.
            intValue = blockFromLongE(address + offsetJ);
            int exitState = flowState;
            int exitXor = exitState ^ 0x45;
            int exitDoubled = (exitState & 0x45 | exitXor) << 1;
            int exitNegated = -exitXor;
            // doubled + negated equals flowState + 69.
            int exitNext = (exitDoubled ^ exitNegated) + ((exitDoubled & exitNegated) << 1);
            stateIndex = exitNext % 128;
            int exitParity = exitNext % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees the result slot built by execute: lengthBuffer, lengthValue and tempBuffer, nulling
     * each in a finally.
     */
    protected void disposeTempBuffers() {
        int state = stateIndex;
        // flowState becomes stateIndex + 7.
        int next = state + 8 - 1;
        flowState = next % 128;
        int parity = next % 2;
        int evenMarker = 5;
        if ((parity != 0 ? 13 : 5) != 5) {
            throw null;
        }
        NativeBlock buffer = lengthBuffer;
        if ((buffer != null ? 66 : 0) == 66) {
            int low = state & 0x43;
            // (s ^ 0x43) plus twice (s & 0x43) equals stateIndex + 67.
            int step = ((state | 0x43) & ~low) + (low << 1);
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                buffer.dispose();
            } finally {
                lengthBuffer = null;
            }
            // flowState becomes stateIndex + 1.
            int after = stateIndex + 2 - 1;
            flowState = after % 128;
            int afterParity = after % 2;
        }
        NativeBlock pointer = lengthValue;
        if ((pointer != null ? 84 : 93) == 84) {
            int current = stateIndex;
            // Equals stateIndex + 107.
            int step = (current ^ 0x6c) + ((current & 0x6c) << 1) - 0 - 1;
            flowState = step % 128;
            int stepParity = step % 2;
            try {
                pointer.dispose();
            } finally {
                lengthValue = null;
            }
            int after = flowState;
            int doubled = (after ^ 0x47 | after & 0x47) << 1;
            int negated = -(~after & 0x47 | after & ~0x47);
            // doubled + negated equals flowState + 71.
            int afterNext = (doubled & negated) + (negated | doubled);
            stateIndex = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        NativeBlock value = tempBuffer;
        if ((value != null ? 0 : 1) != 1) {
            // stateIndex becomes flowState + 1.
            int step = flowState + 1;
            stateIndex = step % 128;
            int stepParity = step % 2;
            try {
                value.dispose();
            } finally {
                tempBuffer = null;
            }
            int after = flowState;
            int low = after & 0x27;
            int mixed = -(-(after ^ 0x27 | low));
            // Equals flowState + 39.
            int afterNext = (low ^ mixed) + ((mixed & low) << 1);
            stateIndex = afterNext % 128;
            int afterParity = afterNext % 2;
        }
        int exitState = flowState;
        int either = exitState | 0x71;
        int exitDoubled = either << 1;
        int exitNegated = -(~(exitState & 0x71) & either);
        // doubled + negated equals flowState + 113.
        int exitNext = ((exitDoubled | exitNegated) << 1) - (exitNegated ^ exitDoubled);
        stateIndex = exitNext % 128;
        if ((exitNext % 2 != 0 ? 3 : evenMarker) != 3) {
            int trap = 59 / 0;
        }
    }

    /** Stores the given address, scrambled byte by byte, in a new block. */
    private NativeBlock blockFromLongF(long value) {
        // Same split, xor, rotate and pack as blockFromLongA, with its own starting key.
        try {
            NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
            byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int entryState = flowState;
            // Equals flowState + 39.
            int entryNext = (entryState & 0x27) + (entryState | 0x27);
            stateIndex = entryNext % 128;
            int entryParity = entryNext % 2;
            int byteIndex = 0;
            while ((byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 79 : 0) != 0) {
                int fillState = stateIndex;
                int fillSum = (fillState & 0x3e) + (fillState | 0x3e);
                // fillSum is stateIndex + 62, fillNext one less; an even fillNext runs the
                // extraction below.
                int fillNext = ~fillSum + ((fillSum & ~0) << 1);
                flowState = fillNext % 128;
                if ((fillNext % 2 != 0 ? 64 : 22) != 64) {
                    int shift = byteIndex * 8;
                    // Byte i of value, little-endian.
                    bytes[byteIndex] = (byte) (int) ((255L << shift & value) >> shift);
                    int added = (byteIndex & 0x43 | ~byteIndex & ~0x43) + ((byteIndex & ~0x43) << 1);
                    int low = added & 0x45;
                    // added is i - 68, and low plus (added | 0x45) adds 69, so byteIndex advances
                    // by one.
                    byteIndex = low - ~-(-(added ^ 0x45 | low)) - 1;
                    continue;
                }
                bytes[byteIndex] = (byte) (int) (value / (255L << byteIndex % 126) >>> (byteIndex >> 40));
                int sum = (byteIndex & 0xd1) + (byteIndex | 0xd1);
                int stepped = ~sum + ((sum & ~0) << 1);
                int cleared = stepped & ~0x71;
                int merged = -(-(stepped ^ 0xffffff8e | cleared));
                byteIndex = ((cleared | merged) << 1) - (merged ^ cleared);
            }
            int midState = flowState;
            int midSum = ((midState | 0x7c) << 1) - (midState ^ 0x7c);
            // midSum is flowState + 124, one less gives flowState + 123.
            int midNext = ~midSum + ((midSum & ~0) << 1);
            stateIndex = midNext % 128;
            int midParity = midNext % 2;
            // Starting key for this helper.
            int key = 1615042420;
            int scrambleIndex = 0;
            while ((scrambleIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 34 : 58) != 58) {
                int scrambleState = flowState;
                int scrambleLow = scrambleState & 0x31;
                // Equals flowState + 49.
                int scrambleNext = scrambleLow + (scrambleState ^ 0x31 | scrambleLow);
                stateIndex = scrambleNext % 128;
                int scrambleParity = scrambleNext % 2;
                byte original = bytes[scrambleIndex];
                int unsignedByte = original & 0xff;
                int zero = unsignedByte & 0;
                int inverted = (~unsignedByte & ~0 | zero) & ~0;
                byte keyByte = (byte) (key & 0xff);
                // Stores original ^ keyByte.
                bytes[scrambleIndex] = (byte) ((original | keyByte) & ~(original & keyByte));
                int shiftedLeft = key << scrambleIndex % (Native.getNativeSize(int.class) * 8);
                int intBits = Native.getNativeSize(int.class) * 8;
                // 64 - 32 - 1 is 31, so the right shift is 31 - scrambleIndex % 32.
                int bitsMinusOne = ((intBits | 0) << 1) - (intBits ^ 0) - 1;
                int negShift = -(scrambleIndex % (Native.getNativeSize(int.class) * 8));
                int shiftXor = ~negShift & bitsMinusOne | ~bitsMinusOne & negShift;
                int shiftCarry = -(-((negShift & bitsMinusOne) << 1));
                int shiftedRight = key >>> ((shiftXor | shiftCarry) << 1) - (shiftCarry ^ shiftXor);
                int rotatedAnd = shiftedLeft & shiftedRight;
                int rotatedXor = (shiftedRight | shiftedLeft) & ~rotatedAnd;
                // With zero at 0 the factor is ~unsignedByte, matching the other helpers.
                key = (rotatedXor & rotatedAnd | rotatedXor ^ rotatedAnd) * (inverted & zero | zero ^ inverted);
                int toggled = scrambleIndex ^ 1;
                int carry = -(-((scrambleIndex & 1) << 1));
                // Twice (i & 1) plus (i ^ 1) equals scrambleIndex + 1.
                scrambleIndex = ((carry & toggled) << 1) + (toggled ^ carry);
                int tailState = flowState;
                int tailLow = tailState & 0x79;
                int tailMixed = tailState ^ 0x79 | tailLow;
                // Equals flowState + 121.
                int tailNext = ((tailLow | tailMixed) << 1) - (tailMixed ^ tailLow);
                stateIndex = tailNext % 128;
                int tailParity = tailNext % 2;
            }
            int packState = flowState;
            // Equals flowState + 7.
            int packNext = ((packState | 7) << 1) - (packState ^ 7);
            stateIndex = packNext % 128;
            int packParity = packNext % 2;
            long packed = 0L;
            int packIndex = 0;
            while (true) {
                if ((packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 5 : 46) != 5) {
                    try {
                        Object[] args = new Object[2];
                        args[1] = packed;
                        args[0] = 0L;
                        NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int doneState = flowState;
                    int doneLow = doneState & 0x5b;
                    int doneDoubled = (doneState ^ 0x5b | doneLow) << 1;
                    int doneNegated = -((doneState | 0x5b) & ~doneLow);
                    // doubled + negated equals flowState + 91.
                    int doneNext = (doneDoubled ^ doneNegated) + ((doneNegated & doneDoubled) << 1);
                    stateIndex = doneNext % 128;
                    if ((doneNext % 2 == 0 ? 1 : 0) != 1) {
                        return block;
                    }
                    int trap = 11 / 0;
                    return block;
                }
                int loopState = flowState;
                int loopLow = loopState & 0x6b;
                int loopMixed = -(-(loopState ^ 0x6b | loopLow));
                // low + mixed equals flowState + 107.
                int loopNext = ((loopLow | loopMixed) << 1) - (loopLow ^ loopMixed);
                stateIndex = loopNext % 128;
                int loopParity = loopNext % 2;
                // Byte i fills bits 8i to 8i + 7.
                packed |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
                int low = packIndex & 0x3f;
                int added = ((packIndex ^ 0x3f | low) << 1) - ((packIndex | 0x3f) & ~low);
                int lowered = (added & ~0x3c) + (added | 0xffffffc3);
                // added is i + 63, lowered subtracts 61 to give i + 2, and the last step subtracts
                // one, so packIndex advances by one.
                packIndex = ((lowered | 0xffffffff) << 1) - ~lowered;
                // Equals loopState + 23.
                int loopAfter = (loopState & 0x17) - ~-(-(loopState | 0x17)) - 1;
                stateIndex = loopAfter % 128;
                int loopAfterParity = loopAfter % 2;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Hands all prepared blocks to the native routine and returns the int it leaves in the length buffer.
     */
    public int execute() throws IOException {
        // Needs all six slot value blocks; if any is missing it throws an IOException. Otherwise
        // it rebuilds the result slot (lengthBuffer of 117 bytes, lengthValue pointing at
        // lengthBuffer + 76, tempBuffer encoding lengthValue's address), makes the library call
        // and returns the int at offset 76.
        try {
            int state = stateIndex;
            // flowState becomes stateIndex + 71.
            int next = state + 71;
            flowState = next % 128;
            int parity = next % 2;
            NativeBlock value = mainValue;
            int zero = 0;
            // The main slot, filled through writeString or writeEncoded, must exist.
            if ((value != null ? 0 : 1) != 1) {
                int low = state & 0x1b;
                int either = state | 0x1b;
                // (low & either) + (either | low) is low + either, stateIndex + 27.
                int step = (low & either) + (either | low);
                int reduced = step % 128;
                flowState = reduced;
                if ((step % 2 != 0 ? 1 : 4) == 1) {
                    ((NativeOutputBuffer) null).superHashCode();
                    throw null;
                }
                // The secondary slot, from writeBytes or writePointer, and the int slot from
                // writeInt must both exist.
                if ((tertiaryValue != null ? 1 : 0) == 1 && (ioPointer != null ? 40 : 68) == 40) {
                    // Adds 17 before the next parity test.
                    reduced += 17;
                    int second = reduced % 128;
                    stateIndex = second;
                    if ((reduced % 2 == 0 ? 0 : 1) != 1) {
                        throw null;
                    }
                    // The stream slot and the pointer slot must exist too.
                    if ((streamValue != null ? 0 : 1) == 0 && (pointerBuffer2 != null ? 91 : 80) == 91) {
                        int secondLow = second & 0x51;
                        // low + (second ^ 0x51 | low) equals second + 81.
                        int secondStep = secondLow - ~(second ^ 0x51 | secondLow) - 1;
                        int third = secondStep % 128;
                        flowState = third;
                        if ((secondStep % 2 != 0 ? 0 : 1) != 1) {
                            throw null;
                        }
                        // The last requirement is the int slot built by allocateIntBufferAlt.
                        if (intValue != null) {
                            // stateIndex becomes third + 43, then is overwritten below.
                            int thirdStep = third + 43;
                            stateIndex = thirdStep % 128;
                            int thirdParity = thirdStep % 2;
                            int thirdSum = ((third | 0x10) << 1) - (third ^ 0x10);
                            // thirdSum is third + 16, minus one gives third + 15.
                            int thirdNext = ((thirdSum | 0xffffffff) << 1) - ~thirdSum;
                            int fourth = thirdNext % 128;
                            stateIndex = fourth;
                            int fourthParity = thirdNext % 2;
                            NativeBlock previousLength = lengthBuffer;
                            // A result slot left by an earlier execute is freed before being
                            // rebuilt, so repeated calls do not pile up blocks.
                            if ((previousLength != null ? 85 : 94) != 94) {
                                // Adds 51 before the old length buffer is released.
                                fourth += 51;
                                flowState = fourth % 128;
                                int disposeParity = fourth % 2;
                                try {
                                    previousLength.dispose();
                                } finally {
                                    lengthBuffer = null;
                                }
                                int after = flowState;
                                int mixed = after & ~0x4b | ~after & 0x4b;
                                int carry = -(-((after & 0x4b) << 1));
                                // Equals flowState + 75.
                                int afterNext = (mixed ^ carry) + ((carry & mixed) << 1);
                                stateIndex = afterNext % 128;
                                int afterParity = afterNext % 2;
                            }
                            int size;
                            int extra;
                            int shared;
                            lengthBuffer = new NativeBlock((((size = Native.getNativeSize(int.class) * 1) | (extra = maskK))
                                    & ~(shared = size & extra)) + (shared << 1));
                            NativeBlock previousPointer = lengthValue;
                            if ((previousPointer != null ? 0 : 1) == 0) {
                                int current = flowState + 69 - 1;
                                // current is flowState + 68 and currentNext one less, flowState +
                                // 67.
                                int currentNext = ((current | 0xffffffff) << 1) - ~current;
                                stateIndex = currentNext % 128;
                                int currentParity = currentNext % 2;
                                try {
                                    previousPointer.dispose();
                                } finally {
                                    lengthValue = null;
                                }
                                int after = flowState;
                                int mixed = after & ~0x51 | ~after & 0x51;
                                int carry = -(-((after & 0x51) << 1));
                                // Equals flowState + 81.
                                int afterNext = ((mixed | carry) << 1) - (carry ^ mixed);
                                stateIndex = afterNext % 128;
                                int afterParity = afterNext % 2;
                            }
                            // Eight-byte pointer block for the result slot.
                            NativeBlock pointerBlock = lengthValue = new NativeBlock(Native.getNativeSize(long.class) * 1);
                            NativeBlock buffer = lengthBuffer;
                            long address;
                            try {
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
                            // The result int sits 76 bytes into lengthBuffer.
                            long target = address + offsetL;
                            Object pointer;
                            try {
                                Object[] args = {target};
                                pointer = Class.forName("").getDeclaredConstructor(long.class)
                                        .newInstance(args);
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
                                // lengthValue now holds lengthBuffer + 76.
                                NativeBlock.class.getMethod("setPointer", long.class, Class.forName(""))
                                        .invoke(pointerBlock, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            NativeBlock previousTemp = tempBuffer;
                            if ((previousTemp != null ? 39 : 66) == 39) {
                                int current = stateIndex;
                                int mixed = current & ~0x47 | ~current & 0x47;
                                int carry = -(-((current & 0x47) << 1));
                                // Equals stateIndex + 71.
                                int currentNext = ((mixed | carry) << 1) - (carry ^ mixed);
                                flowState = currentNext % 128;
                                int branch = currentNext % 2 != 0 ? 33 : 0;
                                released: {
                                    try {
                                        if (branch != 33) {
                                            previousTemp.dispose();
                                            break released;
                                        }
                                        previousTemp.dispose();
                                    } finally {
                                        tempBuffer = null;
                                    }
                                    int trap = 71 / 0;
                                }
                                int after = stateIndex;
                                // Equals stateIndex + 69.
                                int afterNext = (after & 0x45) + (after | 0x45);
                                flowState = afterNext % 128;
                                int afterParity = afterNext % 2;
                            }
                            NativeBlock currentPointer = lengthValue;
                            long pointerAddress;
                            try {
                                Object[] args = {currentPointer};
                                pointerAddress = (Long) Class.forName("")
                                        .getMethod("nativeValue", Class.forName("")).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Completes the chain tempBuffer, then lengthValue, then lengthBuffer
                            // + 76.
                            tempBuffer = blockFromLongF(pointerAddress);
                            // The library call receives seven blocks, each holding an encoded
                            // address: tempBuffer for the result first, then the value blocks of
                            // the six slots.
                            IdpNativeCall7Args24.library._H6NMsHCECAAZHD38Sk7BCoPnGQ5kzWnstkGuBAGZdRat(tempBuffer, mainValue,
                                    tertiaryValue, ioPointer, streamValue, pointerBuffer2, intValue);
                            NativeBlock result = lengthBuffer;
                            long resultOffset = offsetL;
                            int resultValue;
                            try {
                                Object[] args = {resultOffset};
                                // Reads the int at offset 76 of lengthBuffer after the call; that
                                // is the value returned.
                                resultValue = (Integer) NativeBlock.class.getMethod("getInt", long.class).invoke(result, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int exitState = stateIndex;
                            int exitSum = (exitState ^ 0x34) + ((exitState & 0x34) << 1);
                            // exitSum is stateIndex + 52 and exitNext one less, stateIndex + 51.
                            int exitNext = ~exitSum + ((exitSum & ~0) << 1);
                            flowState = exitNext % 128;
                            if ((exitNext % 2 != 0 ? 1 : zero) != 0) {
                                ((NativeOutputBuffer) null).superHashCode();
                                throw null;
                            }
                            // All native blocks stay allocated after returning; they are freed
                            // only by a later rebuild, disposeAll or finalize.
                            return resultValue;
                        }
                    }
                }
            }
            // Reached when any of the six slot value blocks is null; the message is decoded from
            // its literal.
            throw new IOException(decodeString("")
                    .intern());
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Frees every slot in turn; each dispose method nulls the fields it frees, so calling this
     * twice, or again from finalize, frees nothing twice.
     */
    public void disposeAll() {
        int state = stateIndex;
        int low = state & 0x47;
        int mixed = -(-(state ^ 0x47 | low));
        // low + mixed equals stateIndex + 71.
        int next = (low & mixed) + (mixed | low);
        flowState = next % 128;
        int parity = next % 2;
        disposeMainBuffers();
        disposeSecondaryBuffers();
        disposeTertiaryBuffers();
        disposeStreamBuffers();
        disposePointerBuffers();
        disposeIntBuffers();
        // The result slot built by execute is freed last.
        disposeTempBuffers();
        int exitState = flowState;
        int exitLow = exitState & 0xb;
        // (e & 0xb) + (e | 0xb) equals flowState + 11.
        int exitNext = exitLow + (exitState ^ 0xb | exitLow);
        stateIndex = exitNext % 128;
        int exitParity = exitNext % 2;
    }

    /**
     * Sets the key decodeString mixes into every char; the static initializer calls it before the
     * first decode.
     */
    static void initKey() {
        seedKey = 270198812045597019L;
    }

    /**
     * The cast to the type variable T is erased, so nothing is checked at run time and checked
     * throwables escape without being declared; the RuntimeException return type lets callers
     * write throw rethrowUnchecked(...) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class over JNA Memory: each instance owns size bytes of native memory, which dispose
     * releases.
     */
    class NativeBlock extends Memory {
        /**
         * Filled by initPayload; decodeName reads its bytes.
         */
        public static byte[] blob = null;
        public static int marker = 0;
        /**
         * Counters updated by dispose in the same style as the outer counters.
         */
        private static int counterA;
        private static int counterB;

        static {
            // Runs before the counters get their values, when the class is first used.
            initPayload();
            counterA = 0;
            counterB = 1;
        }

        /**
         * Memory allocates size bytes of native memory.
         */
        public NativeBlock(long size) {
            super(size);
        }

        /**
         * Releases the native memory through Memory.dispose and advances counterA.
         */
        @Override
        public void dispose() {
            try {
                int state = counterB;
                int sum = ((state | 0x54) << 1) - (state ^ 0x54);
                // sum is counterB + 84, minus one gives counterB + 83.
                int next = (sum & ~0) + (sum | 0xffffffff);
                counterA = next % 128;
                int branch = next % 2 != 0 ? 1 : 0;
                // Frees the native memory before the counter work that follows.
                super.dispose();
                if (branch == 1) {
                    try {
                        Class<Object> type = Object.class;
                        byte start = (byte) 0;
                        byte previous = (byte) (start - 1);
                        ((Integer) type.getMethod(decodeName(start, previous, (byte) (previous + 1)), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int after = counterB;
                // Twice (after | 0xd) minus ((after ^ 0xd) - 1) minus 1 equals counterB + 13.
                int afterNext = ((after ^ 0xd | after & 0xd) << 1) - ~-(~after & 0xd | after & ~0xd) - 1;
                counterA = afterNext % 128;
                int afterParity = afterNext % 2;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        /**
         * Sets blob and marker once, from the static initializer.
         */
        private static void initPayload() {
            blob = new byte[]{};
            marker = 210;
        }

        /** Rebuilds a method name from the bytes in {@link #blob}. */
        private static String decodeName(int offset, int index, int lengthShift) {
            // Builds a name of 8 - 2 * lengthShift bytes: the first byte is 104 - 2 * offset, and
            // each later byte is the previous one plus 3 plus the next byte of blob, read from
            // index + 5 onwards.
            int current = 104 - offset * 2;
            int position = index + 4;
            byte[] source = blob;
            int length = 8 - lengthShift * 2;
            byte[] result = new byte[length];
            int last = length - 1;
            int written;
            if (source == null) {
                current = position + last + 3;
                written = 0;
            } else {
                written = 0;
            }
            while (true) {
                // The cast keeps only the low 8 bits of current.
                result[written] = (byte) current;
                position++;
                if (written == last) {
                    // new String(bytes, 0) uses 0 as the high byte of every char, so each char
                    // equals its byte & 0xff.
                    return new String(result, 0);
                }
                byte delta = source[position];
                written++;
                // Each step adds the blob byte and 3 to the running value, overflowing freely in
                // int.
                current = current + delta + 3;
            }
        }

        /**
         * Same unchecked rethrow as the outer helper, for code inside NativeBlock.
         */
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Calls the hashCode inherited from Object directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
