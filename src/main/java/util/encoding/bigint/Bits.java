package util.encoding.bigint;

/** DER length sizes. */
final class Bits {
    private Bits() {
    }

    /** Number of octets the DER length of a body of this size takes. */
    static int lengthOf(int length) {
        int count = 1;
        if (length > 127) {
            int size = 1;
            int value = length;
            while ((value >>>= 8) != 0) {
                size++;
            }
            count += size;
        }
        return count;
    }
}
