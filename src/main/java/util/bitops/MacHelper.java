/*
 * Wraps the keyed-hash and digest classes from util.lib.crypto: mac checks its inputs, keys a
 * KeyedHash built on HmacDigest with the key bytes, feeds the data and returns the finished tag;
 * digest hashes a byte array with HashDigest; newMac hands out an unkeyed KeyedHash. Invalid input
 * raises IllegalArgumentException with text rebuilt by decodeString from the key tables and
 * offsets. The public methods advance the static guard and cursor counters, whose parity steers
 * some branches.
 */
package util.bitops;

import util.lib.crypto.digests.HashDigest;
import util.lib.crypto.digests.HmacDigest;
import util.lib.crypto.macs.KeyedHash;
import util.lib.crypto.params.ByteInputStream;

public final class MacHelper {
  // Control-flow state counters.
  private static int guard;
  private static int cursor = 1;
  // Tables and offsets for the encoded exception messages.
  private static short[] shortKeys;
  private static byte[] byteKeys = {};
  /**
   * Added to the length argument of decodeString; a sum of -1 means the real length is read from
   * the tables.
   */
  private static int charOffset = 31;
  private static int keyA = -2103441405;
  private static int keyB = -438752751;

  /** Computes a keyed MAC of {@code data} using {@code key}. */
  public static byte[] mac(byte[] key, byte[] data) {
    int state = guard;
    int step = ((state | 0x1d) << 1) - (state ^ 0x1d);
    int next = step % 128;
    cursor = next;
    int xorLen = step % 2;
    // Checks run in order: key non-null, key non-empty, data non-null, data non-empty; empty data
    // gets the same exception as null data.
    if ((key != null ? 0 : 1) != 1) {
      next += 58;
      int afterNull = next - 1;
      int counter = guard = afterNull % 128;
      if ((afterNull % 2 != 0 ? 1 : 0) != 0) {
        int rawDataLen = key.length;
        throw null;
      }
      if (key.length != 0) {
        if ((data != null ? 1 : 0) != 0) {
          int dataStep = counter + 1;
          cursor = dataStep % 128;
          int dataParity = dataStep % 2;
          if (data.length != 0) {
            // The whole key array becomes the key parameter for the MAC.
            ByteInputStream bInstream = new ByteInputStream(key, 0, key.length);
            HmacDigest digest = new HmacDigest();
            KeyedHash mac = new KeyedHash(digest);
            // The MAC is keyed before any data is fed in.
            mac.init(bInstream);
            mac.update(data, 0, data.length);
            // The tag buffer is sized by the digest's getDigestSize, and doFinal fills it from
            // offset 0.
            byte[] result = new byte[digest.getDigestSize()];
            mac.doFinal(result, 0);
            int doneStep = cursor + 15;
            guard = doneStep % 128;
            int doneParity = doneStep % 2;
            return result;
          }
        }
        throw new IllegalArgumentException(decodeString(-32, 2103441416, (byte) 0, (short) 116, 438752824).intern());
      }
    }
    // A null or empty key ends here with its own message.
    throw new IllegalArgumentException(decodeString(-32, 2103441405, (byte) 0, (short) 119, 438752824).intern());
  }

  /** Hashes {@code clearText} with the plain digest. */
  public static byte[] digest(byte[] clearText) {
    int state = guard;
    int step = (state & 0x51) + (state | 0x51);
    cursor = step % 128;
    if ((step % 2 == 0 ? 2 : 41) == 2) {
      throw null;
    }
    // Only null is rejected; an empty array is hashed as zero bytes of input.
    if (clearText == null) {
      throw new IllegalArgumentException(decodeString(-32, 2103441428, (byte) 0, (short) 5, 438752819).intern());
    }
    HashDigest messageDigest = new HashDigest();
    messageDigest.update(clearText, 0, clearText.length);
    // Sized by getDigestSize and filled by doFinal from offset 0.
    byte[] inputHashByteStream = new byte[messageDigest.getDigestSize()];
    messageDigest.doFinal(inputHashByteStream, 0);
    int doneStep = guard + 28 - 1;
    cursor = doneStep % 128;
    int doneParity = doneStep % 2;
    return inputHashByteStream;
  }

  public static KeyedHash newMac() {
    // The returned KeyedHash has not been initialised; mac shows the order of use: init with a key
    // parameter, then update, then doFinal.
    KeyedHash mac = new KeyedHash(new HmacDigest());
    int step = guard + 114 - 1;
    cursor = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 0) {
      ((MacHelper) null).superHashCode();
      throw null;
    }
    return mac;
  }

  /** Decodes an encoded message from the key tables. */
  private static String decodeString(int length, int start, byte mask, short shift, int base) {
    StringBuilder decodedString = new StringBuilder();
    int offset = charOffset;
    // With the length -32 passed throughout this class and charOffset 31, count is -1, which marks
    // that the real length is stored in the key tables.
    int count = length + offset;
    int negativeChar;
    if (count == -1) {
      negativeChar = 1;
    } else {
      negativeChar = 0;
    }
    if ((negativeChar != 0 ? 0 : 1) != 1) {
      byte[] keys = byteKeys;
      if (keys != null) {
        int step = guard + 15;
        cursor = step % 128;
        int falseInterruptVar = step % 2;
        // The table entry at keyA + start, plus charOffset, gives the message length.
        count = (byte) (keys[keyA + start] + offset);
      } else {
        count = (short) (shortKeys[keyA + start] + offset);
      }
    }
    if (count > 0) {
      int index = start + count - 2 + keyA + ((negativeChar != 0 ? 93 : 11) != 93 ? 0 : 1);
      // The first character comes straight from base + keyB; later ones are built relative to it.
      char cc = (char) (base + keyB);
      decodedString.append(cc);
      int step = guard + 101;
      cursor = step % 128;
      int falseInterruptVar = step % 2;
      // Each further character is the previous one adjusted by a table value combined with shift
      // and mask, so the characters form a running sum; index moves back by one in the shortKeys
      // path and the odd-step byteKeys path.
      for (int i = 1; (i < count ? 1 : 0) == 1; i++) {
        byte[] keys = byteKeys;
        int nextIndex;
        int nextChar;
        short value;
        if (keys != null) {
          int keyStep = guard + 63;
          cursor = keyStep % 128;
          if (keyStep % 2 == 0) {
            nextIndex = index + 21;
            nextChar = cc - ((byte) (keys[index] << shift) & mask);
          } else {
            nextIndex = index - 1;
            value = (byte) (keys[index] + shift);
            nextChar = cc + (value ^ mask);
          }
        } else {
          short[] shorts = shortKeys;
          nextIndex = index - 1;
          value = (short) (shorts[index] + shift);
          nextChar = cc + (value ^ mask);
        }
        cc = (char) nextChar;
        index = nextIndex;
        decodedString.append(cc);
      }
    }
    return decodedString.toString();
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
