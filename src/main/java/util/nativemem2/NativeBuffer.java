/*
 * Manages a set of JNA native memory blocks that carry an input buffer and an int result slot to a
 * native call. allocate reserves a padded data block, stores a pointer to an offset inside it in
 * tempBlock, and keeps tempBlock's address XOR-masked in keyBlock; setPointer goes through
 * allocate and then writes its own pointer into tempBlock. readInt builds the result side the same
 * way (outBlock, a pointer into it in countBlock, a byte-masked copy of countBlock's address in
 * indexBlock), passes indexBlock and keyBlock to the native bridge and reads the int left in
 * outBlock. The release methods dispose the blocks and null their fields, and static tables
 * rebuild strings and reflective names at run time.
 */
package util.nativemem2;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Each instance owns up to six MemoryBlock allocations at a time. allocate and readInt dispose the
 * blocks they replace before storing new ones, so repeated calls do not pile up native memory. All
 * static state is shared by every instance.
 */
public class NativeBuffer {

    /**
     * Added to the first character code in decodeString; set once by initTables.
     */
    private static int charOffset;
    public static int flags = 0;
    /**
     * Byte table that decodeLookup walks to build class and method names; initKeyBytes fills it
     * before the static block's first lookup.
     */
    public static byte[] keyBytes;
    /**
     * Large base added to table positions in decodeString; set once in initTables.
     */
    private static int indexBase;
    private static short[] shortTable;
    /**
     * Added to decodeString's first argument; when the sum is exactly -1 the string length is read
     * from the table instead.
     */
    private static int indexShift;
    /**
     * Per-character deltas for decodeString, read from a start position downwards.
     */
    private static byte[] byteTable;
    /**
     * seq and seqLast are static counters rewritten modulo 128 by most methods; the parity of the
     * intermediate sums selects branches in several places, and all instances share them.
     */
    private static int seq;
    private static int seqLast;
    /**
     * Copy of the string decoded once during class initialisation.
     */
    public static String decodedText;
    /**
     * Extra bytes added to each data block: allocate(8) reserves 8 + 115 = 123 bytes.
     */
    private static int dataPadding;
    /**
     * Offset into the data block whose address allocate stores in tempBlock; because 70 < 115, the
     * region from that offset still has size + 45 bytes.
     */
    private static int dataOffset;
    /**
     * Extra bytes on top of one int for the out block: 4 + 127 = 131 bytes.
     */
    private static int outPadding;
    /**
     * Offset inside outBlock that countBlock points at and that readInt reads the int from; 84 + 4
     * fits within the 131-byte block.
     */
    private static int outOffset;

    static {
        // Order matters: initKeyBytes and initTables must run before decodeLookup and
        // decodeString, which read keyBytes, byteTable, indexBase and charOffset.
        try {
            initKeyBytes();
            seq = 0;
            seqLast = 1;
            initTables();
            int lookupResult;
            try {
                byte[] keys = keyBytes;
                // The class name is decoded from keyBytes entries 12, 31 and 25; a static method
                // found on that class is then called reflectively, and its int result feeds
                // decodeString's first argument.
                Class<?> lookupClass = Class.forName(decodeLookup((byte) keys[12], (byte) keys[31], (byte) keys[25]));
                byte nameKey = (byte) keys[25];
                // The method name is decoded from keyBytes[25] twice and the negated keyBytes[39];
                // the method is resolved with no parameter types and invoked with no receiver or
                // arguments.
                lookupResult = (Integer) lookupClass.getMethod(decodeLookup(nameKey, (byte) nameKey, (byte) -keys[39]), null)
                        .invoke(null, null);
            } catch (Throwable t) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown to surface the real error; failures without a cause, such as a
                // missing method, are rethrown as they are.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // These framework calls supply the remaining decodeString arguments through bit
            // arithmetic on their results rather than constants.
            byte red = (byte) Color.red(0);
            int delay = -~-(ViewConfiguration.getScrollDefaultDelay() >> 16);
            int charBase = (delay ^ 0x4cce6547) + ((delay & 0x4cce6547) << 1);
            short trimmed = (short) TextUtils.getTrimmedLength("");
            int velocity = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int velocityAnd = velocity & 0x5cdf2fce;
            int velocityOr = velocity ^ 0x5cdf2fce | velocityAnd;
            // -46 - ~-(x) - 1 equals -46 - x for x = lookupResult >> 22; when x is 0 the first
            // argument is -46, which with indexShift 45 gives -1 and makes decodeString take the
            // length from byteTable.
            String decoded = decodeString(-46 - ~-(lookupResult >> 22) - 1, red, ((charBase | 0xffffffff) << 1) - ~charBase,
                    trimmed, (velocityAnd & velocityOr) + (velocityOr | velocityAnd)).intern();
            // new String makes decodedText a separate object from the interned one, with the same
            // characters.
            decodedText = new String(decoded);
            // The four layout constants are fixed here and read by allocate and readInt.
            dataPadding = 115;
            dataOffset = 70;
            outPadding = 127;
            outOffset = 84;
            int last = seqLast;
            int next = (last ^ 0x18) + ((last & 0x18) << 1) - 1;
            seq = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Byte count last passed to allocate; the data block itself is larger by dataPadding.
     */
    private int length = 0;
    /**
     * dataBlock holds the buffer, tempBlock a pointer into it, and keyBlock tempBlock's address
     * XOR 0x27142944. allocate replaces all three and releaseBlocks frees them.
     */
    private MemoryBlock dataBlock = null;
    private MemoryBlock tempBlock = null;
    private MemoryBlock keyBlock = null;
    /**
     * outBlock receives the native int, countBlock holds a pointer into outBlock, and indexBlock
     * holds countBlock's address in masked bytes. readInt rebuilds all three and releaseOuter
     * frees them.
     */
    private MemoryBlock outBlock = null;
    private MemoryBlock countBlock = null;
    private MemoryBlock indexBlock = null;

    @Override
    protected void finalize() {
        int step = seqLast + 35;
        seq = step % 128;
        int parity = step % 2;
        releaseAll();
        int next = seq + 78 - 1;
        seqLast = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Disposes the input-side blocks in the order data, temp, key. Each field is nulled in a
     * finally block, so a dispose that throws still leaves the field null and a later call does
     * not dispose the same block twice.
     */
    protected void releaseBlocks() {
        int current = seq;
        int one = 1;
        int step = current + 75 - 1 - 0 - 1;
        seqLast = step % 128;
        released: {
            if ((step % 2 == 0 ? 39 : 14) != 39) {
                if ((dataBlock != null ? 9 : 8) == 8) {
                    break released;
                }
            } else {
                MemoryBlock block = dataBlock;
                int trap = 87 / 0;
                if ((block != null ? 71 : 23) != 71) {
                    break released;
                }
            }
            int mixed = (current & 0x39) + (current | 0x39);
            seqLast = mixed % 128;
            int parity = mixed % 2;
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
            int after = seq;
            int next = (after ^ 0x6b) - ~-(-((after & 0x6b) << 1)) - 1;
            seqLast = next % 128;
            int parity2 = next % 2;
        }
        // Reading the field into a local lets the null check and the dispose act on the same
        // object.
        MemoryBlock temp = tempBlock;
        if ((temp != null ? 2 : 8) != 8) {
            int before = seq;
            int xored = before ^ 0xd;
            int mixed = ((before & 0xd | xored) << 1) - ~-xored - 1;
            seqLast = mixed % 128;
            int parity = mixed % 2;
            try {
                temp.dispose();
            } finally {
                tempBlock = null;
            }
            int after = seq;
            int low = after & 7;
            int high = after ^ 7 | low;
            int next = (low & high) + (high | low);
            seqLast = next % 128;
            int parity2 = next % 2;
        }
        MemoryBlock key = keyBlock;
        if ((key != null ? 0 : 1) == 0) {
            int mixed = seq + 68 - 1;
            seqLast = mixed % 128;
            int parity = mixed % 2;
            try {
                key.dispose();
            } finally {
                keyBlock = null;
            }
            int after = seqLast;
            int low = after & 0x6b;
            int high = -(-(after ^ 0x6b | low));
            int next = (low ^ high) + ((high & low) << 1);
            seq = next % 128;
            int parity2 = next % 2;
        }
        int last = seq;
        int xored = last ^ 0x11;
        int shifted = (last & 0x11) << 1;
        int next = (xored ^ shifted) + ((shifted & xored) << 1);
        seqLast = next % 128;
        if ((next % 2 != 0 ? 0 : one) != 0) {
            int trap = 7 / 0;
        }
    }

    /**
     * Stores val XOR 0x27142944 as one long at offset 0 of a fresh block; val 0 is stored as
     * 0x27142944, and XORing the stored value with the same constant yields val again. The caller
     * owns the returned block.
     */
    private MemoryBlock newBlockFromLong(long val) {
        try {
            // Native.getNativeSize(long.class) is 8, so the block holds exactly one long.
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(long.class) * 1);
            long xorValue = val ^ 0x27142944L;
            try {
                Object[] args = new Object[2];
                args[1] = xorValue;
                args[0] = 0L;
                // setLong is called reflectively with the offset first and the value second.
                MemoryBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int step = seq + 59 - 1;
            int next = ~step + ((step & ~0) << 1);
            seqLast = next % 128;
            int parity = next % 2;
            return block;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Prepares the input side for a buffer of size bytes: replaces dataBlock with a padded block,
     * points tempBlock at dataOffset inside it and records tempBlock's masked address in keyBlock.
     * Old blocks are disposed first, so earlier addresses of them become invalid.
     */
    public void allocate(int size) {
        try {
            int current = seq;
            int step = (current & ~0x4f | ~current & 0x4f) - ~-(-((current & 0x4f) << 1)) - 1;
            int counter = step % 128;
            seqLast = counter;
            int parity = step % 2;
            // length is set before any allocation, so it reflects the request even if an
            // allocation then fails.
            length = size;
            MemoryBlock data = dataBlock;
            if ((data != null ? 0 : 1) != 1) {
                int low = counter & 0xf;
                int high = -(-(counter ^ 0xf | low));
                int mixed = (low ^ high) + ((high & low) << 1);
                seq = mixed % 128;
                int parity2 = mixed % 2;
                try {
                    data.dispose();
                } finally {
                    dataBlock = null;
                }
                int after = seqLast;
                int lowBits = after & 7;
                int rest = (after | 7) & ~lowBits;
                int doubled = -(-(lowBits << 1));
                int next = (rest ^ doubled) + ((rest & doubled) << 1);
                seq = next % 128;
                int parity3 = next % 2;
            }
            Object names = MemoryBlock.nameBytes;
            // The sum is written with bit identities: diff is padding XOR bytes, carry is their
            // AND shifted left, and ((diff | carry) << 1) - (carry ^ diff) equals diff + carry,
            // which is bytes + padding; size 8 gives 123.
            int bytes = Native.getNativeSize(byte.class) * size;
            int padding = dataPadding;
            int diff = ~padding & bytes | ~bytes & padding;
            int carry = (padding & bytes) << 1;
            dataBlock = new MemoryBlock(((diff | carry) << 1) - (carry ^ diff));
            // tempBlock is replaced after dataBlock, since the pointer written into it must name
            // the new data block.
            MemoryBlock temp = tempBlock;
            if ((temp != null ? 1 : 0) == 1) {
                int mixed = seq + 47;
                seqLast = mixed % 128;
                int even = mixed % 2 == 0 ? 1 : 0;
                disposed: {
                    try {
                        if (even != 1) {
                            temp.dispose();
                            break disposed;
                        }
                        temp.dispose();
                    } finally {
                        tempBlock = null;
                    }
                    int trap = 50 / 0;
                }
                int next = seqLast + 104 - 1;
                seq = next % 128;
                int parity2 = next % 2;
            }
            // tempBlock is sized for one long so it holds exactly one pointer.
            long pointerSize = Native.getNativeSize(long.class) * 1;
            MemoryBlock pointerHolder = tempBlock = new MemoryBlock(pointerSize);
            MemoryBlock source = dataBlock;
            long address;
            // Pointer.nativeValue returns dataBlock's raw address, which is then advanced by
            // dataOffset (70) to form the pointer stored in tempBlock.
            try {
                Object[] args = {source};
                address = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // From address + 70 the block still has size + 45 bytes, since it is size + 115 bytes
            // long.
            long shiftedAddress = address + dataOffset;
            Object pointer;
            try {
                Object[] args = {shiftedAddress};
                pointer = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(long.class).newInstance(args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Writes the shifted pointer at offset 0 of tempBlock, the slot keyBlock will name.
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                MemoryBlock.class.getMethod("setPointer", long.class, Class.forName("com.sun.jna.Pointer"))
                        .invoke(pointerHolder, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // keyBlock is disposed only after tempBlock has its new contents, then rebuilt from
            // tempBlock's current address.
            MemoryBlock key = keyBlock;
            if ((key != null ? 1 : 0) == 1) {
                int before = seq;
                int low = before & 0x4b;
                int mixed = low + (before ^ 0x4b | low);
                seqLast = mixed % 128;
                int parity2 = mixed % 2;
                try {
                    key.dispose();
                } finally {
                    keyBlock = null;
                }
                int after = seq;
                int lowBits = after & 0x3b;
                int next = ((after ^ 0x3b | lowBits) << 1) - ~-((after | 0x3b) & ~lowBits) - 1;
                seqLast = next % 128;
                int parity3 = next % 2;
            }
            MemoryBlock holder = tempBlock;
            long holderAddress;
            try {
                Object[] args = {holder};
                holderAddress = (Long) Class.forName("com.sun.jna.Pointer")
                        .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // keyBlock stores tempBlock's address XOR 0x27142944 rather than the plain address.
            keyBlock = newBlockFromLong(holderAddress);
            int last = seqLast;
            int xored = last ^ 0x7d;
            int doubled = -(-((last & 0x7d) << 1));
            int next = ((xored | doubled) << 1) - (doubled ^ xored);
            seq = next % 128;
            int parity4 = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the byte table, or from the short table when no byte table is set.
    private static String decodeString(int groupIndex, byte pairIndex, int tripleIndex, short quadIndex, int quintetIndex) {
        // The first character is quintetIndex + charOffset; each further character adds
        // (table[pos] + quadIndex) XOR pairIndex to the previous one, with pos moving down the
        // table, so every character depends on all earlier ones.
        StringBuilder builder = new StringBuilder();
        int offset = indexShift;
        // count is the number of characters; a sum of exactly -1 marks that the real count is
        // stored in the table at indexBase + tripleIndex.
        int count = groupIndex + offset;
        int extra = 0;
        int position = 1;
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 28 : 94) == 28) {
            int step = seq + 91;
            int counter = step % 128;
            seqLast = counter;
            if (step % 2 == 0) {
                ((NativeBuffer) null).superHashCode();
                throw null;
            }
            // The count read from the table is cast to byte (or short), which limits it to 127 (or
            // 32767) characters.
            byte[] table = NativeBuffer.byteTable;
            if (table != null) {
                counter += 95;
                seq = counter % 128;
                count = (byte) ((counter % 2 != 0 ? 1 : 0) != 1 ? table[indexBase + tripleIndex] + offset
                        : table[tripleIndex / indexBase] >>> offset);
            } else {
                count = (short) (shortTable[indexBase + tripleIndex] + offset);
            }
        }
        // A zero or negative count yields an empty string.
        if (count > 0) {
            // With the count taken from the table, extra raises the start by one, so the deltas
            // read run from indexBase + tripleIndex + count - 1 down to indexBase + tripleIndex +
            // 1, skipping the count entry itself.
            int cursor = tripleIndex + count - 2 + indexBase;
            if ((fromTable != 0 ? 1 : 0) != 0) {
                int step = seqLast + 5;
                seq = step % 128;
                int parity = step % 2;
                extra = 1;
            }
            int pos = cursor + extra;
            // char arithmetic wraps modulo 65536, so only the low 16 bits of charOffset and of
            // each added delta affect the result.
            char ch = (char) (quintetIndex + charOffset);
            builder.append(ch);
            for (; position < count; position++) {
                int current = seqLast;
                int step = current + 79;
                seq = step % 128;
                int parity = step % 2;
                byte[] table = NativeBuffer.byteTable;
                if ((table != null ? 81 : 34) != 34) {
                    current += 37;
                    seq = current % 128;
                    int parity2 = current % 2;
                    ch += (byte) (table[pos] + quadIndex) ^ pairIndex;
                    pos--;
                } else {
                    ch += (short) (shortTable[pos] + quadIndex) ^ pairIndex;
                    pos--;
                }
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Calls allocate for Native.POINTER_SIZE bytes, then writes value into tempBlock, replacing
     * the pointer into dataBlock that allocate stored there; keyBlock still holds tempBlock's
     * masked address.
     */
    public void setPointer(Pointer value) {
        try {
            int current = seqLast;
            int low = current & 0x31;
            int rest = (current | 0x31) & ~low;
            int doubled = low << 1;
            int step = (rest ^ doubled) + ((rest & doubled) << 1);
            seq = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                allocate(Native.POINTER_SIZE);
                MemoryBlock holder = tempBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = value;
                    args[0] = 1L;
                    MemoryBlock.class.getMethod("setPointer", long.class, Class.forName("com.sun.jna.Pointer"))
                            .invoke(holder, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } else {
                allocate(Native.POINTER_SIZE);
                MemoryBlock holder = tempBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = value;
                    args[0] = 0L;
                    MemoryBlock.class.getMethod("setPointer", long.class, Class.forName("com.sun.jna.Pointer"))
                            .invoke(holder, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            int last = seq;
            int diff = last & ~0x37 | ~last & 0x37;
            int carry = -(-((last & 0x37) << 1));
            int next = ((diff | carry) << 1) - (carry ^ diff);
            seqLast = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Disposes the result-side blocks in the order out, count, index, nulling each field in
     * finally so a failing dispose leaves no reference to freed memory.
     */
    protected void releaseOuter() {
        int current = seqLast;
        int doubled = (current ^ 0x63 | current & 0x63) << 1;
        int negated = -(~current & 0x63 | current & ~0x63);
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        int counter = step % 128;
        seq = counter;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) == 1) {
            throw null;
        }
        MemoryBlock out = outBlock;
        if ((out != null ? 80 : 78) != 78) {
            int low = counter & 0xf;
            int mixed = ((counter | 0xf) & ~low) + (low << 1);
            seqLast = mixed % 128;
            int parity2 = mixed % 2;
            try {
                out.dispose();
            } finally {
                outBlock = null;
            }
            int next = seq + 64 - 1;
            seqLast = next % 128;
            int parity3 = next % 2;
        }
        // Each block is checked for null first, so on a fresh object or on a second call nothing
        // is disposed again.
        MemoryBlock count = countBlock;
        if ((count != null ? 0 : 1) != 1) {
            int before = seq;
            int xored = before ^ 0x61;
            int doubledMix = (before & 0x61 | xored) << 1;
            int negatedMix = -xored;
            int mixed = (doubledMix ^ negatedMix) + ((doubledMix & negatedMix) << 1);
            seqLast = mixed % 128;
            int odd = mixed % 2 == 0 ? 0 : 1;
            disposed: {
                trapped: {
                    try {
                        if (odd != 1) {
                            count.dispose();
                            break trapped;
                        }
                        count.dispose();
                    } finally {
                        countBlock = null;
                    }
                    break disposed;
                }
                int trap = 73 / 0;
            }
            int after = seq;
            int union = after | 0x55;
            int next = (union << 1) - ~-(~(after & 0x55) & union) - 1;
            seqLast = next % 128;
            int parity3 = next % 2;
        }
        MemoryBlock index = indexBlock;
        if ((index != null ? 0 : 1) == 0) {
            int before = seq;
            int diff = before & ~0x3b | ~before & 0x3b;
            int carry = (before & 0x3b) << 1;
            int mixed = ((diff | carry) << 1) - (carry ^ diff);
            seqLast = mixed % 128;
            int even = mixed % 2 == 0 ? 1 : zero;
            disposed: {
                try {
                    if (even == 0) {
                        index.dispose();
                        break disposed;
                    }
                    index.dispose();
                } finally {
                    indexBlock = null;
                }
                throw null;
            }
            int after = seq;
            int low = after & 0x6b;
            int next = ((after | 0x6b) & ~low) + (low << 1);
            seqLast = next % 128;
            int parity3 = next % 2;
        }
        int last = seq;
        int sum = (last & 0x51) + (last | 0x51);
        seqLast = sum % 128;
        if ((sum % 2 == 0 ? 16 : 4) == 16) {
            ((NativeBuffer) null).superHashCode();
            throw null;
        }
    }

    // Splits the value into bytes, masks them with a rolling key and stores the result as a long.
    private MemoryBlock newBlockFromPointer(long pointerValue) {
        try {
            // The work runs in three phases inside one loop: while byteIndex is below the long's 8
            // bytes the value is split little-endian, then each byte is XORed with the low byte of
            // a changing mask, then the bytes are packed back into a long and written at offset 0.
            MemoryBlock block = new MemoryBlock(Native.getNativeSize(long.class) * 1);
            // One array slot per byte of a long: 8 / 1 = 8 slots.
            byte[] byteArray = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int current = seqLast;
            int low = current & 0x6d;
            int step = ((current ^ 0x6d | low) << 1) - ((current | 0x6d) & ~low);
            seq = step % 128;
            int parity = step % 2;
            int byteIndex = 0;
            while (true) {
                int loopCondition = byteIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 23 : 98;
                int branch = 69;
                if (loopCondition != 23) {
                    int before = seqLast;
                    int added = (before ^ 0x24) + ((before & 0x24) << 1);
                    int mixed = ((added | 0xffffffff) << 1) - ~added;
                    seq = mixed % 128;
                    int parity2 = mixed % 2;
                    // The mask starts at 3153583 and changes after each byte, so equal byte values
                    // are masked differently at different positions.
                    int mask = 3153583;
                    int maskIndex = 0;
                    while ((maskIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 97 : 33) != 33) {
                        int loopSeq = seqLast;
                        int loopLow = loopSeq & 0x13;
                        int loopHigh = -(-(loopSeq ^ 0x13 | loopLow));
                        int loopSum = (loopLow & loopHigh) + (loopHigh | loopLow);
                        seq = loopSum % 128;
                        int loopParity = loopSum % 2;
                        byte original = byteArray[maskIndex];
                        int unsignedValue = original & 0xff;
                        // zeroPart is always 0 and onePart equals ~unsignedValue, so the factor
                        // applied to the mask below is the complement of the byte as it was before
                        // masking.
                        int zeroPart = unsignedValue & 0;
                        int onePart = (unsignedValue | 0xffffffff) & ~(unsignedValue & ~0) & ~0;
                        byte maskByte = (byte) (mask & 0xff);
                        int common = original & maskByte;
                        // (a ^ b | a & b) & ~(a & b) reduces to a ^ b, so the byte becomes its
                        // previous value XOR the mask's low byte.
                        byteArray[maskIndex] = (byte) ((original ^ maskByte | common) & ~common);
                        // The two shifts combine into (mask << i) | (mask >>> (31 - i)), since the
                        // right shift amount works out to 31 - i; that value is multiplied by the
                        // complemented byte, so the next mask depends on the byte just processed.
                        int leftShifted = mask << maskIndex % (Native.getNativeSize(int.class) * 8);
                        int bits = Native.getNativeSize(int.class) * 8 - 0 - 1;
                        int negShift = -(maskIndex % (Native.getNativeSize(int.class) * 8));
                        int bothBits = bits & negShift;
                        int rightShifted = mask >>> ((bits ^ negShift | bothBits) << 1) - ~-((bits | negShift) & ~bothBits) - 1;
                        int rotated = leftShifted ^ rightShifted;
                        int overlap = rightShifted & leftShifted;
                        mask = (overlap & rotated | rotated ^ overlap) * (onePart & zeroPart | zeroPart ^ onePart);
                        // These lines add one to maskIndex through bit identities; from 0 they
                        // give 1.
                        int plusOne = (maskIndex & 0x55 | ~maskIndex & ~0x55) + ((maskIndex & ~0x55) << 1);
                        int plusLow = plusOne & 0x57;
                        maskIndex = plusLow - ~-(-(plusOne ^ 0x57 | plusLow)) - 1;
                        int afterSeq = seq;
                        int afterSum = (afterSeq ^ 0xd) + ((afterSeq & 0xd) << 1);
                        seqLast = afterSum % 128;
                        int afterParity = afterSum % 2;
                    }
                    int loopEnd = seqLast;
                    int endDoubled = (loopEnd ^ 1 | loopEnd & 1) << 1;
                    int endNegated = -(~loopEnd & 1 | loopEnd & ~1);
                    int endSum = (endDoubled & endNegated) + (endNegated | endDoubled);
                    seq = endSum % 128;
                    int endParity = endSum % 2;
                    int readIndex = 0;
                    long result = 0L;
                    while (true) {
                        // Once all bytes are packed, the long goes to offset 0 of the block and
                        // the block is returned to the caller, which owns it.
                        if ((readIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class) ? 0 : 1) != 0) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = result;
                                args[0] = 0L;
                                MemoryBlock.class.getMethod("setLong", long.class, long.class).invoke(block, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            int doneStep = seq + 43;
                            seqLast = doneStep % 128;
                            if ((doneStep % 2 == 0 ? 60 : 98) != 98) {
                                throw null;
                            }
                            return block;
                        }
                        int readSeq = seq;
                        int readStep = (readSeq & ~0x45 | ~readSeq & 0x45) - ~-(-((readSeq & 0x45) << 1)) - 1;
                        seqLast = readStep % 128;
                        if ((readStep % 2 == 0 ? 35 : 1) != 35) {
                            // Byte i lands in bits 8i to 8i + 7, so bytes 02 01 00 00 00 00 00 00
                            // pack back to 0x0102; the & 0xff keeps sign extension of negative
                            // bytes out of the higher bits.
                            result |= (long) (byteArray[readIndex] & 0xff) << readIndex * 8;
                            // readIndex advances by one: 2(r | 1) - (r ^ 1) equals r + 1.
                            readIndex = ((readIndex | 1) << 1) - ~-(~readIndex & 1 | readIndex & ~1) - 1;
                        } else {
                            result *= (long) (byteArray[readIndex] & 0x137b) >> readIndex * 108;
                            readIndex += 49;
                            readIndex--;
                        }
                        int readSum = (readSeq & 0x7b) + (readSeq | 0x7b);
                        seqLast = readSum % 128;
                        int readParity = readSum % 2;
                    }
                }
                int outer = seqLast + 116;
                int outerStep = (outer & ~0) + (outer | 0xffffffff);
                int outerSeq = outerStep % 128;
                seq = outerSeq;
                if (outerStep % 2 != 0) {
                    branch = 70;
                }
                if (branch != 70) {
                    // Precedence makes this pointerValue & (255L << bitShift), shifted back down,
                    // so byteIndex 0 takes the lowest byte; 0x0102 splits into 02, 01 and six zero
                    // bytes.
                    int bitShift = byteIndex * 8;
                    byteArray[byteIndex] = (byte) (int) ((pointerValue & 255L << bitShift) >> bitShift);
                    byteIndex++;
                } else {
                    int shiftBase = byteIndex + 122;
                    long remainder = pointerValue % (255L << (shiftBase & ~0) + (shiftBase | 0xffffffff));
                    int left = (byteIndex ^ 0xffffff97 | byteIndex & ~0x68) << 1;
                    int right = -(byteIndex & 0x68 | ~byteIndex & ~0x68);
                    byteArray[byteIndex] = (byte) (int) (remainder >> (left & right) + (left | right));
                    byteIndex += 64;
                    byteIndex--;
                }
                int tailLow = outerSeq & 0x65;
                int tailSum = tailLow - ~(outerSeq ^ 0x65 | tailLow) - 1;
                seqLast = tailSum % 128;
                int tailParity = tailSum % 2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets the native side process the key block and reads the result from the out block;
    // throws when no key block has been allocated.
    public int readInt() throws IOException {
        try {
            int current = seq;
            int low = current & 0x41;
            int rest = (current | 0x41) & ~low;
            int one = 1;
            int doubled = low << 1;
            int step = ((rest | doubled) << 1) - (rest ^ doubled);
            int counter = step % 128;
            seqLast = counter;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                throw null;
            }
            // allocate, directly or through setPointer, must run before readInt, since it is the
            // only shown method that assigns keyBlock.
            if (keyBlock != null) {
                int keyLow = counter & 0x27;
                int keyHigh = counter ^ 0x27 | keyLow;
                int keySum = ((keyLow | keyHigh) << 1) - (keyHigh ^ keyLow);
                int keySeq = keySum % 128;
                seq = keySeq;
                int keyParity = keySum % 2;
                int nextSum = (keySeq ^ 0x43) + ((keySeq & 0x43) << 1);
                int nextSeq = nextSum % 128;
                seqLast = nextSeq;
                int nextParity = nextSum % 2;
                MemoryBlock out = outBlock;
                if ((out != null ? 13 : 34) != 34) {
                    int outSum = (nextSeq ^ 0xd) + ((nextSeq & 0xd) << 1);
                    seq = outSum % 128;
                    int even = outSum % 2 != 0 ? 0 : 1;
                    disposed: {
                        try {
                            if (even == 1) {
                                out.dispose();
                                break disposed;
                            }
                            out.dispose();
                        } finally {
                            outBlock = null;
                        }
                        throw null;
                    }
                }
                int intSize;
                int padding;
                int both;
                // Same addition identity as in allocate: int size plus outPadding, 4 + 127 = 131
                // bytes.
                outBlock = new MemoryBlock((((intSize = Native.getNativeSize(int.class) * 1) ^ (padding = outPadding)
                        | (both = intSize & padding)) << 1) - ~-((intSize | padding) & ~both) - 1);
                MemoryBlock count = countBlock;
                if ((count != null ? 1 : 0) != 0) {
                    int countSeq = seqLast;
                    int countXor = countSeq ^ 0x67;
                    int countSum = ((countSeq & 0x67 | countXor) << 1) - countXor;
                    seq = countSum % 128;
                    int flag = countSum % 2 != 0 ? 96 : 51;
                    disposed: {
                        try {
                            if (flag != 96) {
                                count.dispose();
                                break disposed;
                            }
                            count.dispose();
                        } finally {
                            countBlock = null;
                        }
                        int trap = 66 / 0;
                    }
                }
                // countBlock holds one pointer, to outBlock's address plus outOffset (84), the
                // slot the int is read back from.
                MemoryBlock holder = countBlock = new MemoryBlock(Native.getNativeSize(long.class) * 1);
                MemoryBlock source = outBlock;
                long address;
                try {
                    Object[] args = {source};
                    address = (Long) Class.forName("com.sun.jna.Pointer")
                            .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // From outBlock's address + 84 there are 131 - 84 = 47 bytes left, enough for the
                // int read below.
                long shiftedAddress = address + outOffset;
                Object pointer;
                try {
                    Object[] args = {shiftedAddress};
                    pointer = Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(long.class).newInstance(args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    MemoryBlock.class.getMethod("setPointer", long.class, Class.forName("com.sun.jna.Pointer"))
                            .invoke(holder, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                MemoryBlock index = indexBlock;
                if ((index != null ? 86 : 44) != 44) {
                    int indexSeq = seq;
                    int indexXor = indexSeq ^ 0x23;
                    int indexCarry = -(-((indexSeq & 0x23) << 1));
                    int indexSum = (indexXor & indexCarry) + (indexCarry | indexXor);
                    seqLast = indexSum % 128;
                    int flag = indexSum % 2 == 0 ? 64 : 46;
                    disposed: {
                        try {
                            if (flag != 64) {
                                index.dispose();
                                break disposed;
                            }
                            index.dispose();
                        } finally {
                            indexBlock = null;
                        }
                        ((NativeBuffer) null).superHashCode();
                        throw null;
                    }
                }
                MemoryBlock counted = countBlock;
                long countAddress;
                try {
                    Object[] args = {counted};
                    countAddress = (Long) Class.forName("com.sun.jna.Pointer")
                            .getMethod("nativeValue", Class.forName("com.sun.jna.Pointer")).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // indexBlock holds countBlock's address, byte-masked by newBlockFromPointer;
                // keyBlock plays the matching role for the input side.
                indexBlock = newBlockFromPointer(countAddress);
                // Both masked-address blocks go to the native bridge; outBlock is read only after
                // this call returns, at the same offset the pointer in countBlock names.
                NativeBridge.Calls._CiqoUC3HNRmuwpHcRE2NsvgmjEMaozB5Guzbt8K8F94C(indexBlock, keyBlock);
                MemoryBlock result = outBlock;
                long readOffset = outOffset;
                int value;
                try {
                    Object[] args = {readOffset};
                    // getInt reads 4 bytes at offset 84, inside the 131-byte block.
                    value = (Integer) MemoryBlock.class.getMethod("getInt", long.class).invoke(result, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int lastSeq = seq;
                int diff = lastSeq & ~0x13 | ~lastSeq & 0x13;
                int carry = (lastSeq & 0x13) << 1;
                int lastSum = ((diff | carry) << 1) - (carry ^ diff);
                seqLast = lastSum % 128;
                if ((lastSum % 2 != 0 ? 0 : one) != 0) {
                    ((NativeBuffer) null).superHashCode();
                    throw null;
                }
                return value;
            }
            // Without a key block, decodeString assembles the IOException message from
            // framework-derived arguments and a reflective lookup; the exception then leaves
            // through sneakyThrow unchanged.
            int trimmed = -(-TextUtils.getTrimmedLength(""));
            int mixedA = ~trimmed & ~0x2d | trimmed & 0x2d;
            int carryA = -(-((trimmed & ~0x2d) << 1));
            int start = (mixedA & carryA) + (carryA | mixedA);
            // PointF.length(0, 0) is 0, so sign is 0 and the XOR with pairIndex in decodeString
            // leaves each delta unchanged.
            float distance = PointF.length(0.0F, 0.0F);
            byte sign = (byte) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
            int jump = -(ViewConfiguration.getJumpTapTimeout() >> 16);
            int charIndex = (jump & 0x4cce6515) - ~-(-(jump | 0x4cce6515)) - 1;
            int lookupResult;
            try {
                Object[] args = {0};
                byte[] keys = keyBytes;
                // Looks up the same class as the static block, from keyBytes entries 12, 31 and
                // 25, but resolves a method whose name comes from other arguments, takes one int
                // and is called with 0.
                Class<?> lookupClass = Class.forName(decodeLookup((byte) keys[12], (byte) keys[31], (byte) keys[25]));
                byte nameKey = (byte) keys[11];
                lookupResult = (Integer) lookupClass.getMethod(decodeLookup((byte) 21, nameKey, (byte) nameKey), int.class)
                        .invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int velocity = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
            String message = decodeString(start, sign, charIndex, (short) (lookupResult + 21 - 1 >> 6),
                    (~velocity & 0x5cdf2fdc | 0xa320d023 & velocity) - ~-(-((velocity & 0x5cdf2fdc) << 1)) - 1).intern();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Frees both sides by calling releaseBlocks and then releaseOuter; afterwards readInt throws
     * until allocate runs again, because keyBlock is null.
     */
    public void releaseAll() {
        int step = seqLast + 102 - 1;
        seq = step % 128;
        int parity = step % 2;
        releaseBlocks();
        releaseOuter();
        int last = seq;
        int next = ((last ^ 0x45 | last & 0x45) << 1) - (~last & 0x45 | last & ~0x45);
        seqLast = next % 128;
        int parity2 = next % 2;
    }

    /**
     * Fills the decodeString table and offsets; the static block calls it after initKeyBytes and
     * before the first decodeString call.
     */
    static void initTables() {
        charOffset = -1558130543;
        indexBase = -1288594709;
        byteTable = new byte[]{5, 1, 1, 9, 3, 70, -83, 15, -11, 7, -12, 15, -8, 77, -78, -1, 6, -11, 19, -17, 17, -11, 9, -2,
                1, 68, -83, 1, 13, -15, 15, -8, 12, -17, 17, -15, 80, -76, 0, 11, 65, -76, 0, 11, -2, 67, -84, 1, -2, 8,
                0, 15, -5, -13, 14, -19, 19, -60, 18, -24, 5, 46, 18, -13, -56, 11, 14, 20, 8, -37, -3, 6, -15, 3, 37,
                28, -19, -13, -17, 27, -40, -7, 2, 8, 27, 4, 6, 21, -16, -18, -26, -2, 8, 38, -28};
        indexShift = 45;
    }

    // Decodes a name from keyBytes for the reflective lookups.
    private static String decodeLookup(byte start, byte seed, byte sizeKey) {
        // The first output byte is 109 - seed * 6, and each next one is the previous minus
        // keyBytes[index] minus 2, with index starting at start + 4 and rising by one; the output
        // holds 18 - sizeKey bytes.
        int index = start + 4;
        int value = 109 - seed * 6;
        byte[] meta = keyBytes;
        int size = 18 - sizeKey;
        byte[] outBuf = new byte[size];
        int pos = -1;
        int last = size - 1;
        if (meta == null) {
            value = last + -index - 2;
            index++;
            pos = -1;
        }
        while (true) {
            pos++;
            outBuf[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte b to the char b & 0xff,
                // one char per byte.
                return new String(outBuf, 0);
            }
            byte current = meta[index];
            index++;
            value = value + -current - 2;
        }
    }

    /**
     * Fills keyBytes for decodeLookup; it must run before the static block's first lookup.
     */
    private static void initKeyBytes() {
        keyBytes = new byte[] {
                71, 92, -44, 65, -14, 39, -27,
                3, -15, 8, -16, 1, 4, 3,
                52, -67, -6, 67, -36, -36,
                1, 10, -4, -16, -2, 0, -17,
                30, -22, -12, 11, 2, -5,
                18, -36, 7, -8, -5, 7, -13, -7
        };
        flags = 188;
    }

    /**
     * Throws thrown as an unchecked T through generic erasure, so checked exceptions pass without
     * a throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * JNA Memory subclass used for every native block here; it overrides dispose and carries its
     * own name decoder.
     */
    class MemoryBlock extends Memory {

        public static int flags = 0;
        public static byte[] nameBytes;
        private static int offsetA;
        private static int offsetB;

        static {
            initNameBytes();
            offsetA = 0;
            offsetB = 1;
        }

        public MemoryBlock(long size) {
            super(size);
        }

        /**
         * Calls Memory.dispose to free the native allocation; the static counters offsetA and
         * offsetB are updated before and after it.
         */
        @Override
        public void dispose() {
            try {
                int current = offsetB;
                int low = current & 0x2b;
                int step = ((current | 0x2b) & ~low) + (low << 1);
                offsetA = step % 128;
                int odd = step % 2 != 0 ? 1 : 0;
                super.dispose();
                if (odd != 0) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte held = (byte) 0;
                        byte target = (byte) held;
                        ((Integer) objectClass.getMethod(decodeName(held, target, (byte) target), null).invoke(null, null))
                                .intValue();
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                int after = offsetA;
                int next = (after ^ 0x77) + ((after & 0x77) << 1);
                offsetB = next % 128;
                int parity = next % 2;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Fills the byte table decodeName walks; the nested static block runs it first.
         */
        private static void initNameBytes() {
            nameBytes = new byte[] {
                    27, -32, -92, -54, 10,
                    -15, 14, 40, -41, 14, 2
            };
            flags = 169;
        }

        /**
         * Builds tableSize * 3 + 8 bytes: the first is key * 4 + 104, and each next adds 3 minus
         * the current delta, where the first delta is nameBytes[4 - offset * 2] and later ones are
         * read at rising positions after it.
         */
        private static String decodeName(byte offset, int key, byte tableSize) {
            byte[] meta = nameBytes;
            int value = key * 4 + 104;
            int delta = 4 - offset * 2;
            int size = tableSize * 3 + 8;
            byte[] collected = new byte[size];
            int last = size - 1;
            decoded: {
                int pos;
                int cursor;
                if (meta == null) {
                    pos = 0;
                    cursor = delta;
                } else {
                    int first = 0;
                    collected[first] = (byte) value;
                    pos = first + 1;
                    if (first == last) {
                        break decoded;
                    }
                    byte next = meta[delta];
                    cursor = delta;
                    delta = next;
                }
                while (true) {
                    cursor++;
                    int at = pos;
                    value = value + -delta + 3;
                    collected[at] = (byte) value;
                    pos = at + 1;
                    if (at == last) {
                        break;
                    }
                    delta = meta[cursor];
                }
            }
            // hibyte 0 maps each byte to a char in the range 0 to 255.
            return new String(collected, 0);
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Returns Object's identity-based hash for this instance, bypassing any hashCode override in a
     * subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
