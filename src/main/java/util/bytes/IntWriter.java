package util.bytes;

/**
 * A class that can write a 32 bit integer into a byte array in big-endian format.
 *
 */
public final class IntWriter
{
  private static int opState = 1;
  private static int lastState = 0;

  /**
   * Writes an int into an array.
   *
   * @param i The integer to write
   * @param data The array of bytes to write into. The <strong>most significant byte (MSB)</strong> will be written into
   *             the array first
   * @param offset Zero based offset into the array where writing should start
   */
  public static void writeInt(int i, byte data[], int offset)
  {
    int op = opState;
    int b = 85;
    int sum = (op & b) + (op | b);
    lastState = sum % 128;

    // 0x01020304 becomes 01 02 03 04. Each cast keeps the low eight bits. With fewer than four
    // bytes left, earlier bytes are written before the index exception.
    data[offset] = (byte) (i >>> 24);
    data[offset + 1] = (byte) (i >>> 16);
    data[offset + 2] = (byte) (i >>> 8);
    data[offset + 3] = (byte) (i);

    int op2 = opState;
    int b2 = 81;
    int sum2 = (op2 & b2) + (op2 | b2);
    lastState = sum2 % 128;
    if (sum2 % 2 != 0) {
        ((IntWriter) null).hashCode();
    }
  }
}
