/*
 * Manages three groups of native memory blocks through JNA and hands them to a native library call
 * that yields one int. Each group has the same shape: a padded data buffer, an 8-byte holder that
 * stores a pointer a fixed offset into that buffer, and a third 8-byte block that stores the
 * holder's own address in masked form. setPosition or writePointer builds the first group,
 * allocate or writeInts builds the second, and readInt builds the third, passes the three masked
 * blocks to the native function, and reads the result back. The static counters opCounter and
 * opIndex are shared by every instance, and almost every method updates them. release, which
 * finalize also calls, frees all three groups.
 */
package util.nativeio;

import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.sdk.core.cipher.BlockCipher;

/**
 * Each instance owns its nine MemoryBlock fields, and every builder frees the old block in a field
 * before it stores a new one, so each field refers to at most one live native allocation.
 */
public class NativeStream {
    /**
     * Set to 0x54 by initBytes while the class is being initialized.
     */
    public static int mode = 0;
    /**
     * Holds the string that the static initializer decodes at class-load time.
     */
    public static String label;

    /**
     * Padding and offsets for the three buffer groups. headerSize and pointerOffset (129 and 88)
     * apply to the primary buffer, firstSizeBase and secondOffset (103 and 86) to the int buffer,
     * and thirdSizeBase and fourthOffset (97 and 70) to the result buffer. Each offset is smaller
     * than its padding, so the data area starts inside the allocation. For example, ints written
     * at 86 in a buffer of 4*count+103 bytes end 17 bytes before its end.
     */
    private static int headerSize;
    private static int pointerOffset;
    private static int firstSizeBase;
    private static int secondOffset;
    private static int thirdSizeBase;
    private static int fourthOffset;

    /**
     * Records the byte size last passed to setPosition.
     */
    private int position = 0;
    /**
     * primaryBlock is the byte buffer, secondaryBlock holds a pointer pointerOffset bytes into it,
     * and tertiaryBlock holds secondaryBlock's address masked by allocBlock.
     */
    private MemoryBlock primaryBlock = null;
    private MemoryBlock secondaryBlock = null;
    private MemoryBlock tertiaryBlock = null;

    /**
     * The int count given to allocate; readInts uses it to size the array it returns.
     */
    private int length = 0;
    /**
     * intBlockA is the int buffer, intBlockB points secondOffset bytes into it, and intBlockC
     * stores intBlockB's address XORed by allocLongBlock.
     */
    private MemoryBlock intBlockA = null;
    private MemoryBlock intBlockB = null;
    private MemoryBlock intBlockC = null;
    /**
     * The result group, rebuilt on every successful readInt: pointerBlockA receives the int,
     * pointerBlockB points fourthOffset bytes into it, and pointerBlockC stores pointerBlockB's
     * address XORed by allocIntBlock.
     */
    private MemoryBlock pointerBlockA = null;
    private MemoryBlock pointerBlockB = null;
    private MemoryBlock pointerBlockC = null;

    /**
     * Key array passed to BlockCipher.process. decodeString hands the cipher a clone, so any
     * change the cipher makes to its key array cannot reach later decodes.
     */
    private static int[] xorKeys;
    // Rolling counters; their parity selects the branches taken throughout this class.
    private static int opCounter;
    private static int opIndex;
    /**
     * Table walked by decodeName; readInt passes its entries at indices 4 and 23 as decodeName's
     * arguments.
     */
    public static byte[] nameBytes = null;

    static { initBytes(); }

    static { opIndex = 0; }

    static { opCounter = 1; }

    static { initXorKeys(); }

    static { headerSize = 129; }

    static { pointerOffset = 88; }

    static { firstSizeBase = 103; }

    static { secondOffset = 86; }

    static { thirdSizeBase = 97; }

    static { fourthOffset = 70; }

    static {
        // Static blocks run in textual order, so xorKeys is already set when this block calls
        // decodeString. The >> 16 keeps only the top bits of the delay, which gives 0 for any
        // delay under 65536 ms, so the decoded length becomes 0x2D = 45 of the 48 chars that 24
        // ints produce.
        int delay = ViewConfiguration.getScrollDefaultDelay() >> 16;
        String dbg = new String(
                decodeString(
                        new int[] {
                                -27429075, -1654093699, 273875832, -1988685937, 73193405,
                                434011089, 1894934430, -873808019, 540667752, -129744680,
                                -639051367, 1274018826, 149849887, 2107060011, -1335927053,
                                -642222360, -1498705807, -1640646987, 1828038638, 686302316,
                                -583947027, 954475854, -1121727523, 725306539
                        },
                        delay + 0x2D
                ).intern()
        );
        label = dbg;
        // Counter pattern used throughout the class: add a constant to one counter and store the
        // sum mod 128 in the other. For example, opCounter 1 + 0x41 = 66, so opIndex becomes 66.
        int step = opCounter + 0x41;
        opIndex = step % 128;
        int parity = step % 2;
    }

    /**
     * Lets the garbage collector's finalization free native memory that the caller never released
     * explicitly.
     */
    @Override
    protected void finalize() {
        int prevCounter = opCounter + 83;
        opIndex = prevCounter % 128;
        int reg3 = prevCounter % 2;

        release();
        int symmetryValueE = opCounter + 0x22 - 1;
        opIndex = symmetryValueE % 128;
        int checksum = symmetryValueE % 2;
    }

    /**
     * Frees the primary group. Every dispose runs inside try/finally, so the field is nulled even
     * if dispose throws, and a later call finds null and skips that block.
     */
    protected void disposeBuffers() {
        int counter1 = opIndex;
        int step = counter1 + 53;
        opCounter = step % 128;
        // Breaking out of this label when primaryBlock is null moves straight on to the secondary
        // block.
        released:
        {
            if (step % 2 != 0) {
                if (primaryBlock == null) {
                    break released;
                }
            } else {
                MemoryBlock block = primaryBlock;
                int trap = 24 / 0;
                if (block == null) {
                    break released;
                }
            }
            counter1 += 5;
            opCounter = counter1 % 128;
            int branch = counter1 % 2 == 0 ? 17 : 85;
            disposed:
            {
                try {
                    if (branch == 85) {
                        primaryBlock.dispose();
                        break disposed;
                    }
                    primaryBlock.dispose();
                } finally {
                    primaryBlock = null;
                }
                throw null;
            }
            int next = opIndex + 53;
            opCounter = next % 128;
            int bit1 = next % 2;
        }
        // Reads the field into a local once, so the null check and the dispose act on the same
        // object.
        MemoryBlock secondary = secondaryBlock;
        if (secondary != null) {
            int next = opIndex + 0x4D;
            opCounter = next % 128;
            int branch = next % 2 == 0 ? 98 : 87;
            disposed:
            {
                try {
                    if (branch != 98) {
                        secondary.dispose();
                        break disposed;
                    }
                    secondary.dispose();
                } finally {
                    secondaryBlock = null;
                }
                int trap = 86 / 0;
            }
        }
        MemoryBlock tertiary = tertiaryBlock;
        if (tertiary != null) {
            int next = opIndex + 0x17;
            opCounter = next % 128;
            int parity = next % 2;
            try {
                tertiary.dispose();
            } finally {
                tertiaryBlock = null;
            }
            next = opCounter + 0x5D;
            opIndex = next % 128;
            parity = next % 2;
        }
        int counter2 = opCounter + 47;
        opIndex = counter2 % 128;
        int bit2 = counter2 % 2;
    }

    /**
     * Masks a native address. It splits nativeValue into bytes, low byte first, XORs each byte
     * with the low byte of a rolling key, and packs the bytes back into one long, which it stores
     * at offset 0 of a new 8-byte block. setPosition applies this to secondaryBlock's address to
     * build tertiaryBlock.
     */
    private MemoryBlock allocBlock(long nativeValue) {
        MemoryBlock block = new MemoryBlock(Native.getNativeSize(long.class) * 1);
        // One slot per byte of a native long, which is 8 slots under JNA's native sizes.
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int step = opCounter + 0x3F;
        opIndex = step % 128;
        int parity = step % 2;
        int index = 0;
        while (true) {
            if (index >= Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int next = opCounter + 0x0B;
                opIndex = next % 128;
                parity = next % 2;
                // Mask the split bytes with a rolling key.
                int key = 228276348;
                int pos = 0;
                while (pos < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                    int turn = opIndex + 0x41;
                    opCounter = turn % 128;
                    int turnParity = turn % 2;
                    byte current = bytes[pos];
                    // The complement of the original, unmasked byte feeds into the next key, so
                    // each key depends on every earlier byte.
                    int inverted = ~(current & 0xFF);
                    byte keyByte = (byte) (key & 0xFF);
                    bytes[pos] = (byte) (current ^ keyByte);
                    int bits = Native.getNativeSize(int.class) * 8;
                    int shiftedLeft = key << pos % bits;
                    // The key is shifted left by pos and ORed with itself shifted right by 31 -
                    // pos. The result is then multiplied by inverted to give the key for the next
                    // byte.
                    int shiftedRight = key >>> (bits - 1) - pos % bits;
                    key = (shiftedLeft | shiftedRight) * inverted;
                    pos = pos + 1;
                    turn = opIndex + 0x0B;
                    opCounter = turn % 128;
                    turnParity = turn % 2;
                }
                next = opIndex + 0x27;
                opCounter = next % 128;
                parity = next % 2;
                // Reassemble the masked bytes into a single long.
                long value = 0L;
                int offset = 0;
                while (offset < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                    int before = opCounter;
                    int turn = before + 0x6B;
                    opIndex = turn % 128;
                    if (turn % 2 != 0) {
                        value *= (long) (bytes[offset] ^ 0x51B0) >>> (offset >> 60);
                        offset = offset + 2;
                    } else {
                        // The & 0xFF stops a negative byte from sign-extending over the higher
                        // bytes already packed into value.
                        value |= (long) (bytes[offset] & 0xFF) << offset * 8;
                        offset = offset + 1;
                    }
                    turn = before + 0x2B;
                    opIndex = turn % 128;
                    int turnParity = turn % 2;
                }
                block.setLong(0, value);
                next = opIndex + 5;
                opCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return block;
            }
            int next = opIndex + 0x67;
            opCounter = next % 128;
            if (next % 2 != 0) {
                int shift = index * 8;
                // Takes byte number index of the value. For nativeValue 0x1234, index 0 gives 0x34
                // and index 1 gives 0x12. The cast to byte discards the sign bits that >> carries
                // down at index 7.
                bytes[index] = (byte) (int) ((255L << shift & nativeValue) >> shift);
                index = index + 1;
                continue;
            }
            bytes[index] = (byte) (int) (nativeValue % (255L << index % 51) >> index + 52 - 1);
            index += 56;
        }
    }

    /**
     * Packs each pair of ints into four 16-bit chars, high half first, and runs each 4-char block
     * through BlockCipher.process with a clone of xorKeys and the flag false. It returns the first
     * encodeCounter chars. Because the loop reads iterIndex + 1, encodedValues must have an even
     * length. encodeCounter may not exceed twice the array length.
     */
    private static String decodeString(int[] encodedValues, int encodeCounter) {
        int decodeCounter = opIndex + 113;
        opCounter = decodeCounter % 128;
        int checksum = decodeCounter % 2;

        char[] temporaryArray = new char[4];
        char[] characterArray = new char[encodedValues.length << 1];
        int[] keys = xorKeys.clone();

        decodeCounter = opCounter + 19;
        opIndex = decodeCounter % 128;
        int keyIndex = decodeCounter % 2;

        for (int iterIndex = 0; iterIndex < encodedValues.length; iterIndex += 2) {
            int round = opIndex + 115;
            opCounter = round % 128;
            int roundParity = round % 2;

            int readInt = encodedValues[iterIndex];
            // The high 16 bits become the first char and the low 16 bits the second. For example,
            // 0x00410042 gives 'A' then 'B'.
            temporaryArray[0] = (char) (readInt >> 16);
            temporaryArray[1] = (char) readInt;
            int nextInt = encodedValues[iterIndex + 1];
            temporaryArray[2] = (char) (nextInt >> 16);
            temporaryArray[3] = (char) nextInt;
            BlockCipher.process(temporaryArray, keys, false);
            // Every input int yields two chars, so the output index is twice the input index.
            int position = iterIndex << 1;
            characterArray[position] = temporaryArray[0];
            characterArray[position + 1] = temporaryArray[1];
            characterArray[position + 2] = temporaryArray[2];
            characterArray[position + 3] = temporaryArray[3];
        }

        return new String(characterArray, 0, encodeCounter);
    }

    /**
     * Rebuilds the primary group for a buffer of newPosition bytes. Order matters here: the new
     * primary buffer must exist before the holder stores an address inside it, and the holder must
     * exist before allocBlock masks its address into tertiaryBlock. The old blocks are disposed
     * before each replacement.
     */
    public void setPosition(int newPosition) {
        int start = opCounter;
        int step = start + 0x2D;
        opIndex = step % 128;
        int parity = step % 2;
        position = newPosition;

        MemoryBlock primary = primaryBlock;
        if (primary != null) {
            int next = start + 7;
            opIndex = next % 128;
            int branch = next % 2 != 0 ? 2 : 31;
            disposed:
            {
                try {
                    if (branch != 2) {
                        primary.dispose();
                        break disposed;
                    }
                    primary.dispose();
                } finally {
                    primaryBlock = null;
                }
                int trap = 61 / 0;
            }
        }

        // With newPosition 8, the buffer is 8*1 + 129 = 137 bytes, and the holder targets byte 88.
        primaryBlock = new MemoryBlock(Native.getNativeSize(byte.class) * newPosition + headerSize);

        MemoryBlock secondary = secondaryBlock;
        if (secondary != null) {
            int next = opIndex + 87;
            opCounter = next % 128;
            int nextParity = next % 2;
            try {
                secondary.dispose();
            } finally {
                secondaryBlock = null;
            }
            next = opCounter + 0x69;
            opIndex = next % 128;
            nextParity = next % 2;
        }

        MemoryBlock pointerHolder = secondaryBlock = new MemoryBlock(Native.getNativeSize(long.class) * 1);
        // Pointer.nativeValue gives the buffer's raw address. Adding pointerOffset makes the
        // holder point 88 bytes into the buffer, not at its start.
        long offsetPointer = Pointer.nativeValue(primaryBlock) + pointerOffset;
        pointerHolder.setPointer(0, new Pointer(offsetPointer));

        MemoryBlock tertiary = tertiaryBlock;
        if (tertiary != null) {
            int next = opIndex + 0x3D;
            opCounter = next % 128;
            int nextParity = next % 2;
            try {
                tertiary.dispose();
            } finally {
                tertiaryBlock = null;
            }
            next = opIndex + 0x49;
            opCounter = next % 128;
            nextParity = next % 2;
        }

        // The masked value is the holder block's own address, not the buffer's address.
        tertiaryBlock = allocBlock(Pointer.nativeValue(secondaryBlock));
        step = opIndex + 0x33;
        opCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sizes the primary group for one pointer and then replaces the holder's stored pointer with
     * p. tertiaryBlock still masks the holder's address, so it stays valid after the overwrite.
     */
    public void writePointer(Pointer p) {
        int step = opCounter + 0x2F;
        opIndex = step % 128;
        int parity = step % 2;
        setPosition(Native.POINTER_SIZE);
        secondaryBlock.setPointer(0, p);
        step = opIndex + 0x75;
        opCounter = step % 128;
        parity = step % 2;
    }

    /**
     * Frees the int group in the order data buffer, holder, masked block, nulling each field even
     * if its dispose throws.
     */
    protected void disposeSecondary() {
        int data = opCounter + 0x57;
        int start = data % 128;
        opIndex = start;
        int parity = data % 2;

        MemoryBlock first = intBlockA;
        if (first != null) {
            int next = start + 0x7B;
            opCounter = next % 128;
            int branch = next % 2 == 0 ? 0 : 1;
            disposed:
            {
                try {
                    if (branch == 1) {
                        first.dispose();
                        break disposed;
                    }
                    first.dispose();
                } finally {
                    intBlockA = null;
                }
                throw null;
            }
            next = opIndex + 0x15;
            opCounter = next % 128;
            int nextParity = next % 2;
        }

        MemoryBlock second = intBlockB;
        if (second != null) {
            int next = opCounter + 0x1D;
            opIndex = next % 128;
            int nextParity = next % 2;
            try {
                second.dispose();
            } finally {
                intBlockB = null;
            }
            next = opCounter + 0x1F;
            opIndex = next % 128;
            nextParity = next % 2;
        }

        MemoryBlock third = intBlockC;
        if (third != null) {
            int next = opIndex + 0x1B;
            opCounter = next % 128;
            int branch = next % 2 == 0 ? 1 : 0;
            disposed:
            {
                try {
                    if (branch != 1) {
                        third.dispose();
                        break disposed;
                    }
                    third.dispose();
                } finally {
                    intBlockC = null;
                }
                throw null;
            }
            next = opCounter + 0x59;
            opIndex = next % 128;
            int nextParity = next % 2;
        }

        data = opCounter + 21;
        opIndex = data % 128;
        if (data % 2 != 0) {
            throw null;
        }
    }

    /**
     * Masks n by XOR with a fixed constant. Applying the same XOR again returns the original
     * value. Used for intBlockB's address.
     */
    private MemoryBlock allocLongBlock(long n) {
        MemoryBlock block = new MemoryBlock(Native.getNativeSize(long.class) * 1);
        block.setLong(0, n ^ 0x3B8C8BD0L);
        int step = opCounter + 0x11;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return block;
    }

    /**
     * Records count and rebuilds the int group. With count 3, intBlockA is 3*4 + 103 = 115 bytes,
     * the ints occupy bytes 86 to 97, intBlockB points at byte 86, and intBlockC holds intBlockB's
     * address XORed with 0x3B8C8BD0. Any ints in the previous buffer are lost.
     */
    public void allocate(int count) {
        int step = opCounter + 1;
        opIndex = step % 128;
        released:
        {
            if (step % 2 != 0) {
                length = count;
                MemoryBlock block = intBlockA;
                int trap = 48 / 0;
                if (block == null) {
                    break released;
                }
            } else {
                length = count;
                if (intBlockA == null) {
                    break released;
                }
            }
            try {
                intBlockA.dispose();
            } finally {
                intBlockA = null;
            }
            int next = opIndex + 0x5F;
            opCounter = next % 128;
            int parity = next % 2;
        }

        intBlockA = new MemoryBlock(Native.getNativeSize(int.class) * count + firstSizeBase);

        MemoryBlock previous = intBlockB;
        if (previous != null) {
            int next = opCounter + 23;
            opIndex = next % 128;
            int parity = next % 2;
            try {
                previous.dispose();
            } finally {
                intBlockB = null;
            }
            next = opIndex + 0x19;
            opCounter = next % 128;
            parity = next % 2;
        }

        // Holds the address of the int data area inside intBlockA.
        MemoryBlock pointerHolder = intBlockB = new MemoryBlock(Native.getNativeSize(long.class) * 1);
        long offsetPointer = Pointer.nativeValue(intBlockA) + secondOffset;
        pointerHolder.setPointer(0, new Pointer(offsetPointer));

        MemoryBlock keyBlock = intBlockC;
        handled:
        {
            if (keyBlock != null) {
                int next = opIndex + 0x63;
                opCounter = next % 128;
                int branch = next % 2 == 0 ? 14 : 95;
                disposed:
                {
                    try {
                        if (branch != 95) {
                            keyBlock.dispose();
                            break disposed;
                        }
                        keyBlock.dispose();
                    } finally {
                        intBlockC = null;
                    }
                    break handled;
                }
                int trap = 3 / 0;
            }
        }

        // Masks the holder's address, so it must run after intBlockB is assigned.
        intBlockC = allocLongBlock(Pointer.nativeValue(intBlockB));
        step = opCounter + 5;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Copies length ints from offset secondOffset of intBlockA into a new array. If no int buffer
     * has been built by allocate or writeInts, it throws an IOException whose message is decoded
     * at runtime. That message is 44 chars long when the double-tap timeout is under 65536.
     */
    public int[] readInts() throws IOException {
        int step = opCounter + 0x19;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        MemoryBlock block = intBlockA;
        if (block == null) {
            throw new IOException(decodeString(new int[] {
                    1230102645, 1180804378, 362550634, -2122415510, 300150948,
                    -558740488, 766262637, 1823955106, -766629525, -1955406308,
                    1214267663, 628245259, 427254124, 1406530497, 1928016480,
                    535773511, -1987210110, -932833269, -1412107493, -998263209,
                    1775375176, 1108341032
            }, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 0x2C).intern());
        }
        int count = length;
        int[] buffer = new int[count];
        long offset = secondOffset;
        // Reads at the same offset that writeInts writes to and that intBlockB points at.
        block.read(offset, buffer, 0, count);
        step = opIndex + 0x63;
        opCounter = step % 128;
        int parity = step % 2;
        return buffer;
    }

    /**
     * allocate replaces the int buffer before the write, so each call stores only this array. An
     * empty array gives a 103-byte buffer with zero ints written.
     */
    public void writeInts(int[] buffer) throws IOException {
        int queryResult = opIndex + 0x71;
        opCounter = queryResult % 128;
        int parity = queryResult % 2;
        allocate(buffer.length);
        MemoryBlock block = intBlockA;
        long offset = secondOffset;
        block.write(offset, buffer, 0, buffer.length);
        queryResult = opCounter + 0x1D;
        opIndex = queryResult % 128;
        parity = queryResult % 2;
    }

    /**
     * Frees the result group, nulling each field even if its dispose throws.
     */
    protected void disposeTertiary() {
        int step = opCounter + 0x69;
        int savedCounter = step % 128;
        opIndex = savedCounter;
        if (step % 2 != 0) {
            throw null;
        }

        MemoryBlock first = pointerBlockA;
        if (first != null) {
            int next = savedCounter + 53;
            opCounter = next % 128;
            int branch = next % 2 == 0 ? 59 : 45;
            disposed:
            {
                try {
                    if (branch == 45) {
                        first.dispose();
                        break disposed;
                    }
                    first.dispose();
                } finally {
                    pointerBlockA = null;
                }
                throw null;
            }
        }

        MemoryBlock second = pointerBlockB;
        if (second != null) {
            int next = opCounter + 0x43;
            opIndex = next % 128;
            int parity = next % 2;
            try {
                second.dispose();
            } finally {
                pointerBlockB = null;
            }
            next = opCounter + 0x23;
            opIndex = next % 128;
            parity = next % 2;
        }

        MemoryBlock third = pointerBlockC;
        if (third != null) {
            int next = opIndex + 0x75;
            opCounter = next % 128;
            int parity = next % 2;
            try {
                third.dispose();
            } finally {
                pointerBlockC = null;
            }
            next = opCounter + 0x75;
            opIndex = next % 128;
            parity = next % 2;
        }

        step = opCounter + 0x59;
        opIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Same kind of XOR masking as allocLongBlock, but with its own constant. Used for
     * pointerBlockB's address.
     */
    private MemoryBlock allocIntBlock(long k) {
        MemoryBlock block = new MemoryBlock(Native.getNativeSize(long.class) * 1);
        block.setLong(0, k ^ 0x954A0FBL);
        int step = opIndex + 0x3F;
        opCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return block;
    }

    /**
     * Needs both tertiaryBlock (from setPosition or writePointer) and intBlockC (from allocate or
     * writeInts). When both are present, it rebuilds the result group: a buffer of 4 + 97 = 101
     * bytes, a holder pointing 70 bytes into it, and the holder's masked address. It then calls
     * the native function and returns the int at offset 70, the location pointerBlockB points at.
     * Otherwise it throws an IOException.
     */
    public int readInt() throws IOException {
        int start = opIndex;
        int step = start + 0x41;
        opCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        if (tertiaryBlock != null && intBlockC != null) {
            int next = start + 0x77;
            int base = next % 128;
            opCounter = base;
            int parity = next % 2;
            next = base + 0x2F;
            opIndex = next % 128;
            parity = next % 2;

            MemoryBlock previous = pointerBlockA;
            if (previous != null) {
                int turn = base + 0x1F;
                opIndex = turn % 128;
                int turnParity = turn % 2;
                try {
                    previous.dispose();
                } finally {
                    pointerBlockA = null;
                }
                turn = opIndex + 0x35;
                opCounter = turn % 128;
                turnParity = turn % 2;
            }

            pointerBlockA = new MemoryBlock(Native.getNativeSize(int.class) * 1 + thirdSizeBase);

            MemoryBlock holder = pointerBlockB;
            if (holder != null) {
                int turn = opIndex + 0x2D;
                opCounter = turn % 128;
                int turnParity = turn % 2;
                try {
                    holder.dispose();
                } finally {
                    pointerBlockB = null;
                }
                turn = opCounter + 0x1F;
                opIndex = turn % 128;
                turnParity = turn % 2;
            }

            MemoryBlock pointerHolder = pointerBlockB = new MemoryBlock(Native.getNativeSize(long.class) * 1);
            long keyOffset = Pointer.nativeValue(pointerBlockA) + fourthOffset;
            pointerHolder.setPointer(0, new Pointer(keyOffset));

            MemoryBlock keyBlock = pointerBlockC;
            if (keyBlock != null) {
                int turn = opCounter + 0x17;
                opIndex = turn % 128;
                int turnParity = turn % 2;
                try {
                    keyBlock.dispose();
                } finally {
                    pointerBlockC = null;
                }
                turn = opIndex + 0x45;
                opCounter = turn % 128;
                turnParity = turn % 2;
            }

            pointerBlockC = allocIntBlock(Pointer.nativeValue(pointerBlockB));
            // The arguments are the masked blocks in the order result group, primary group, int
            // group.
            IdpNativeCall3Args32.library._2hhFvpN1PJeqTd7UbXNUqAqLJ3AH17Km7KapoHWKAjLM(pointerBlockC, tertiaryBlock, intBlockC);
            int readMemoryValue = pointerBlockA.getInt(fourthOffset);
            next = opCounter + 0x49;
            opIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return readMemoryValue;
        }

        // Error path. The message length is 49 plus the sign of a long obtained by reflection, so
        // a negative, zero or positive value gives 48, 49 or 50 chars.
        int[] encodedMessage = {
                1230102645, 1180804378, 362550634, -2122415510, -824033375, -292676622, 444232656, 2087720390,
                -294640038, 1380276296, -226479679, -45330755, 224936610, 1671708296, 1934716869, -138418074,
                -1824922534, 1019806712, -132551247, 271316260, 803701671, -972713740, -1050431397, -1114667441,
                1716971806, -304249059
        };
        long reflectedValue;
        try {
            // Both the class name and the method name are built by decodeName from nameBytes
            // entries. The method is invoked as static, with no arguments.
            Class<?> source = Class.forName(decodeName(nameBytes[4], nameBytes[4], nameBytes[23]));
            reflectedValue = (Long) source.getMethod(decodeName(nameBytes[23], nameBytes[23], nameBytes[4]))
                    .invoke(null);
        } catch (Throwable thrown) {
            // Reflection wraps exceptions thrown by the invoked method, so the cause is rethrown
            // when present and the throwable itself otherwise.
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(thrown);
        }
        int sign = reflectedValue < 0L ? -1 : reflectedValue == 0L ? 0 : 1;
        String message = decodeString(encodedMessage, 49 + sign).intern();
        throw new IOException(message);
    }

    /**
     * Frees the primary group, then the int group, then the result group. Each disposer skips
     * fields that are already null.
     */
    public void release() {
        int value = opIndex + 23;
        opCounter = value % 128;
        int parity = value % 2;
        disposeBuffers();
        disposeSecondary();
        disposeTertiary();
        value = opCounter + 0x65;
        opIndex = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
    }

    /**
     * Called from a static block placed before the one that first uses decodeString.
     */
    static void initXorKeys() {
        xorKeys = new int[]{
                -1531813194, -868563156, -82199954, 958622732,
                897133931, -458489386, 125448538, -286920240,
                -2025235709, -645682339, -1137230289, -1995317072,
                1631107521, -637419733, 1405527308, -1697148170,
                1530214525, -488708702
        };
    }

    /**
     * Runs as the first static initializer, so nameBytes is filled before any other initializer
     * runs.
     */
    private static void initBytes() {
        nameBytes = new byte[]{
                121, -99, -81, 5, 0, -17, 45, -41, 9, -17, -5, 12, -1, 31, -47, -7,
                31, -23, -6, 6, -15, 8, -16, 1, 4, 3, 52, -67, -6, 67, -36, -36, 1, 10,
                -4, -16, -2
        };
        mode = 0x54;
    }

    /**
     * Builds a string of count + 17 bytes. The first byte is first*6 + 97. Each later byte is the
     * previous one minus (table entry + 2), where the table index starts at 19 - offset*16 and is
     * incremented before each read; with offset 0, the first entry read is table[20]. new
     * String(bytes, 0) maps each byte to a char whose high byte is 0.
     */
    private static String decodeName(byte first, short offset, int count) {
        byte[] table = nameBytes;
        int index = 19 - offset * 16;
        int z = first * 6 + 97;
        int size = count + 17;
        byte[] result = new byte[size];
        int m = 0;
        if (table == null) {
            z = z + -index - 2;
        }

        while (true) {
            int next = m + 1;
            result[m] = (byte) z;
            index++;
            if (next == size) {
                return new String(result, 0);
            }
            z = z + -table[index] - 2;
            m = next;
        }
    }

    /**
     * The cast to T has no effect at runtime, so any throwable, checked or not, leaves without
     * being declared. The RuntimeException return type lets callers write throw rethrow(...) so
     * that the path visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * A non-static inner subclass of JNA Memory. Each instance owns a native allocation of the
     * given size, which dispose frees.
     */
    class MemoryBlock extends Memory {

        private static int counterOne;
        private static int counterTwo = 1;

        public MemoryBlock(long size) {
            super(size);
        }

        /**
         * Frees the native memory through Memory.dispose, updating this class's own counters
         * before and after; the outer class's counters are not touched.
         */
        @Override
        public void dispose() {
            int tempCounterA = counterTwo + 0x3D;
            counterOne = tempCounterA % 128;
            int parityA = tempCounterA % 2;
            super.dispose();

            int tempCounterB = counterTwo + 0x39;
            counterOne = tempCounterB % 128;
            int parityB = tempCounterB % 2;
        }
    }
}
