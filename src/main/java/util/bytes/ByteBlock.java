package util.bytes;

/**
 * A simple implementation of a ByteSource.
 */
public class ByteBlock implements ByteSource
{
    private static int lastOp = 0;
    private static int opCounter = 1;

    private byte[] data;

    /**
     * Constructor. Creates a copy of the provided byte array.
     *
     * @param data An array of bytes to copy into the instance. Must not be <code>null</code>
     */
    public ByteBlock(byte[] data)
    {
        // A null array throws NullPointerException here, before any copy is made.
        this(data, 0, data.length);
    }

    /**
     * Creates the instance from a portion of the provided byte array. Copies those bytes only.
     *
     * @param data   An array of bytes to copy into the instance. Must not be <code>null</code>
     * @param offset The offset within the array where copying should start
     * @param length The number of bytes to copy
     */
    public ByteBlock(byte[] data, int offset, int length)
    {
        // A negative length throws NegativeArraySizeException; an offset and length that overrun
        // data fail inside the copy.
        this.data = new byte[length];

        ByteCopier.copyBytes(data, offset, this.data, 0, length);
    }

    @Override
    public byte[] getBytes()
    {
        int op = opCounter;
        int b = 113;
        int b1 = (op & b | op ^ b) + (op & b);
        lastOp = b1 % 128;
        if (b1 % 2 != 0) {
            ((ByteBlock) null).hashCode();
            throw null;
        }

        // The internal array is returned, not a copy, so a caller that writes to it changes this
        // block.
        byte[] tmp = data;
        int e = 13;
        int b2 = ((op | e) & ~(op & e)) + ((op & e) << 1);
        lastOp = b2 % 128;
        if (b2 % 2 != 0) {
            int fail = 82 / 0;
        }

        return tmp;
    }
}
