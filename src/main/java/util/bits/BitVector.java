package util.bits;

// A growable vector of bits. Bits are stored most significant bit first
// within each byte.
class BitVector {
    /**
     * Only decryptString reads this, and only its low 16 bits reach the output.
     */
    private static long key = -4294628753448019932L;

    // Instance Variables
    private byte[] bytes = null;
    private int bitLength;

    // Constructors
    public BitVector() {
        // Build a bit vector with no length (we grow as needed)
        super();

        // Track how big we are
        bitLength = 0;

    }

    public BitVector(byte[] inputBytes, int inputLoc) {

        // Track how big we are
        bitLength = 0;

        // Are these illegal values ?
        if (inputBytes != null) {
            // Only a length from 1 to inputBytes.length * 8 is accepted. Any other value leaves an
            // empty vector.
            if (inputLoc > 0) {
                if (inputBytes.length * 8 >= inputLoc) {

                    // Shape the structure
                    bytes = new byte[inputBytes.length];

                    // Copy the data over
                    for (int i = 0; i < inputBytes.length; i++) {
                        // The bytes are copied, so later changes to inputBytes do not reach this
                        // vector.
                        bytes[i] = inputBytes[i];
                    }

                    // Track how big we are
                    bitLength = inputLoc;
                }
            }
        }
    }

    private static String decryptString(final String SCRAMBLED_STRING) {
        // Get the scrambled string into a char array
        final char[] SCRAMBLED_CHARS = SCRAMBLED_STRING.toCharArray();

        // Take out the key
        final char K = SCRAMBLED_CHARS[0];

        // Compute a clear char vector
        final char[] CLEAR_CHARS = new char[SCRAMBLED_CHARS.length - 1];

        // Descramble each char
        for (int i = 1; i < SCRAMBLED_CHARS.length; i++) {
            // Each char is XORed with its position times the leading char and with key. Only the
            // low 16 bits survive the cast back to char, and the leading char is not part of the
            // result.
            CLEAR_CHARS[i - 1] = (char) (int) (SCRAMBLED_CHARS[i] ^ i * K ^ key);
        }

        // Return a new string object
        return new String(CLEAR_CHARS);
    }

    public BitVector(String inputLoc, int minPad) {

        // Track how big we are
        bitLength = 0;

        // Try to capture our input as a an input and grab its length
        long longValue;
        try {
            // Input that does not parse leaves an empty vector with no storage.
            longValue = Long.parseLong(inputLoc);

        } catch (NumberFormatException e) {
            // Bad ... we bugged out on a true conversion
            return;
        }

        // Do we know how big it really is ?
        int padLength;
        // With minPad 0 the exact binary width is used, e.g. "5" gives "101" and 3 bits. If minPad
        // is too small to hold the value, writeLong appends nothing and the vector stays empty.
        if (minPad == 0) {
            // No padding length ... so use it exactly
            String binaryString = Long.toString(longValue, 2);
            padLength = binaryString.length();

        } else {
            // Use the length they want
            padLength = minPad;
        }

        // Handle this as a long
        writeLong(longValue, padLength);
    }

    public String toDecimalString() {
        // An empty vector reads as 0.
        String tempStr = Long.toString(readLong(0, bitLength));

        return tempStr;
    }

    public int getBitLength() {
        return bitLength;
    }

    public boolean getBit(final int WHICH_BIT) {

        // Bound check
        if (WHICH_BIT < 0 || WHICH_BIT >= bitLength) {
            // An out-of-range bit reads as false rather than throwing.
            return false;
        }

        // Get the byte this bit is hidden in
        final byte B = bytes[WHICH_BIT / 8];

        // Get to the bit ... and mask out the junk
        final byte MASKED_BYTE = (byte) ((byte) (B >> (7 - WHICH_BIT % 8)) & 1);

        // Masking with 1 after the shift drops any sign-extended bits, so the value here is only 0
        // or 1.
        return MASKED_BYTE > 0;
    }

    public void setBit(final int WHICH_BIT, final boolean THIS_BIT) {

        // Validate input
        if (WHICH_BIT < 0 || WHICH_BIT >= bitLength) {
            // An out-of-range write is silently ignored.
            return;
        }

        // Doing the bits ...
        final int BYTE_INDEX = WHICH_BIT / 8;

        // Get the byte this bit is hidden in
        final byte B = bytes[BYTE_INDEX];
        // Bit 0 is the top bit of byte 0. For example, bit 10 lives in byte 1 under mask 0x20 (7 -
        // 10 % 8 = 5).
        final byte MASK = (byte) (1 << (7 - WHICH_BIT % 8));
        byte NEW_BYTE;

        if (THIS_BIT) {
            // Get the bit from the mask turned on
            NEW_BYTE = (byte) (B | MASK);
        } else {
            // Get the bit from the mask turned off
            NEW_BYTE = (byte) (B & ~MASK);
        }

        // The bit should now be in there correctly
        bytes[BYTE_INDEX] = NEW_BYTE;
    }

    public BitVector slice(final int STARTING_POINT_ZERO_BASED, final int LENGTH) {

        // Grab the slice
        final byte[] NEW_BYTES = sliceBytes(STARTING_POINT_ZERO_BASED, LENGTH);

        // Have a challenge ?
        if (NEW_BYTES == null) {
            return null;
        }

        // Let it all be known
        BitVector reportVector = new BitVector(NEW_BYTES, LENGTH);

        return reportVector;
    }

    public byte[] sliceBytes(int POINT_ZERO_BASED, int LENGTH) {
        // Validate input
        if (POINT_ZERO_BASED < 0) {
            return null;
        }
        if (POINT_ZERO_BASED >= bitLength) {
            return null;
        }
        if (LENGTH <= 0) {
            return null;
        }
        // The slice must lie wholly inside the vector, or null comes back.
        if (POINT_ZERO_BASED + LENGTH > bitLength) {
            return null;
        }

        // Build a temp vector to hold the results
        final BitVector TEMP_VECTOR = new BitVector();

        // Handle each bit in the slice
        for (int i = 0; i < LENGTH; i++) {
            TEMP_VECTOR.appendBit(getBit(POINT_ZERO_BASED + i));
        }

        // Need to read the remainder of the bits ?
        int byteCount = LENGTH / 8;
        // Round up to whole bytes so a partial last byte is kept.
        if (LENGTH % 8 != 0) {
            byteCount++;
        }

        // Build the new byte vector
        final byte[] NEW_BYTES = new byte[byteCount];

        // Copy in the generated bytes
        for (int o = 0; o < byteCount; o++) {
            // Trailing bits in the last byte stay zero because the temp vector starts zeroed. For
            // example, 13 bits give 2 bytes with 3 unused zero bits.
            NEW_BYTES[o] = TEMP_VECTOR.bytes[o];
        }

        // Send back what we make for them
        return NEW_BYTES;
    }

    public int readBits(final int BIT_ZERO_BASED, final int LENGTH) {

        if (BIT_ZERO_BASED < 0) {
            return 0;
        }

        if (BIT_ZERO_BASED >= bitLength) {
            return 0;
        }

        if (LENGTH <= 0) {
            return 0;
        }

        if (BIT_ZERO_BASED + LENGTH > bitLength) {
            return 0;
        }

        // Does not fit into an int
        if (LENGTH > 32) {
            return 0;
        }

        // Build the return value here
        int returnValue = 0;

        // For example, bits 1, 0, 1 read as 5.
        for (int i = 0; i < LENGTH; i++) {
            final boolean THE_BIT = getBit(BIT_ZERO_BASED + i);

            if (THE_BIT) {
                // The first bit read is the most significant one
                returnValue = returnValue | (1 << (LENGTH - 1 - i));
            }
        }

        return returnValue;
    }

    public long readLong(final int BIT_ZERO_BASED, final int LENGTH) {

        if (BIT_ZERO_BASED < 0) {
            return 0L;
        }

        if (BIT_ZERO_BASED >= bitLength) {
            return 0L;
        }

        if (LENGTH <= 0) {
            return 0L;
        }

        if (BIT_ZERO_BASED + LENGTH > bitLength) {
            return 0L;
        }

        if (LENGTH > 64) {
            return 0L;
        }

        long valueToLong = 0L;

        for (int i = 0; i < LENGTH; i++) {
            if (getBit(BIT_ZERO_BASED + i)) {
                // The first bit read is the most significant one
                valueToLong += 1L << (LENGTH - 1 - i);
            }
        }

        return valueToLong;
    }

    public void writeBits(final int MATH_VALUE, final int LENGTH) {

        if (MATH_VALUE < 0) {
            return;
        }

        if (LENGTH <= 0) {
            return;
        }

        // The value must fit in LENGTH bits, e.g. LENGTH 4 accepts 0 to 15. Otherwise nothing is
        // appended.
        if (MATH_VALUE > lowMask(LENGTH)) {
            return;
        }

        // Most significant bit is written first
        for (int i = 0; i < LENGTH; i++) {
            boolean bitToWrite = (1 << (LENGTH - 1 - i) & MATH_VALUE) != 0;

            appendBit(bitToWrite);
        }
    }

    public void writeLong(final long MATH_VALUE, final int LENGTH) {

        if (MATH_VALUE < 0L) {
            return;
        }

        if (LENGTH <= 0) {
            return;
        }

        if (LENGTH != 64 && MATH_VALUE > lowMask(LENGTH)) {
            return;
        }

        // Most significant bit is written first
        for (int i = 0; i < LENGTH; i++) {
            boolean bitToWrite = (MATH_VALUE & 1L << (LENGTH - 1 - i)) != 0L;

            appendBit(bitToWrite);
        }
    }

    public void appendBit(boolean value) {

        if (bytes == null) {
            // The first append allocates 32 bytes (256 bits). After that, storage grows by 16
            // bytes only when every bit is in use.
            bytes = new byte[32];
        }

        // Grow the storage once it is full
        if (bitLength == (bytes.length * 8)) {
            final byte[] NEW_BYTES = new byte[bytes.length + 16];

            for (int i = 0; i < bytes.length; i++) {
                NEW_BYTES[i] = bytes[i];
            }

            bytes = NEW_BYTES;
        }

        bitLength = bitLength + 1;

        // The length grows first because setBit ignores any index at or past bitLength.
        setBit(bitLength - 1, value);
    }

    public void appendAll(final BitVector inputBits) {

        for (int i = 0; i < inputBits.getBitLength(); i++) {
            appendBit(inputBits.getBit(i));
        }
    }

    private long lowMask(final int NUMBER_OF_BITS) {

        // Build up a big mask
        long bigMask = 1L;
        for (int i = 0; i < NUMBER_OF_BITS - 1; i++) {
            // This yields NUMBER_OF_BITS ones, e.g. lowMask(5) = 31. For zero or fewer bits the
            // loop never runs and the result is 1.
            bigMask = (bigMask << 1) + 1L;
        }

        return bigMask;
    }

    @Override
    public String toString() {

        String returnString = decryptString(
                "\u00d3\u58b5\u59eb\u5a29\u5b29\u5c49\u5ca4\u5d80\u5ec5\u5f75\u503a").intern();

        // Iterate this string
        for (int i = 0; i < bitLength; i++) {
            if (getBit(i)) {
                returnString = returnString + decryptString("\u0cb3\u54a6").intern();
            } else {
                returnString = returnString + decryptString("\ud3eb\u8bff").intern();
            }
        }

        return returnString;
    }
}
