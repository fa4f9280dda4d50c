package util.bytes;

/**
 * An internal class that provides a static method for copying bytes from one array to another
 */
final class ByteCopier
{
    private static int state = 1;
    private static int state2 = 0;

    /**
     * Copies a contiguous sequence of bytes from one array to another.
     *
     * @param src       The array containing source data
     * @param srcOffset Zero based offset where the sequence to be copied begins
     * @param dst       The destination array where bytes should be copied to. Must contain enough available space at
     *                  <code>dstOffset</code> to contain <code>length</code> bytes
     * @param dstOffset Zero based offset where copying should begin at the destination
     * @param length    The number of bytes to copy
     */
    static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length)
    {
        int op1 = state;
        int a = 83;
        int b = (op1 & a | op1 ^ a) + (a & op1);
        state2 = b % 128;
        // A length of zero or less copies nothing. Bytes go forward one at a time, so with the
        // same array and dstOffset ahead of srcOffset in the overlap, overwritten bytes are copied
        // again.
        int i = 0;
        while (true) {
            if (i < length) {
                int op = state;
                int c = op + 9;
                state2 = c % 128;
                dst[dstOffset + i] = src[srcOffset + i];
                // The net step is one: i + 3 - 1 - 1.
                i = i + 3 - 1 - 1;
                int op2 = state;
                int d = (op2 & 54) + (op2 | 54);
                int d2 = (d & ~0) + (d | 0xFFFFFFFF);
                state2 = d2 % 128;
            } else {
                break;
            }
        }
        int op3 = state;
        int e = 39;
        int e2 = ((op3 | e) << 1) - (op3 ^ e);
        state2 = e2 % 128;
        if (e2 % 2 == 0) return;
        ((ByteCopier) null).hashCode();
        throw null;

    }
}
