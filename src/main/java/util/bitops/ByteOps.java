/*
 * Byte-array helpers: wipe overwrites a buffer, isValid and allNonZero classify an array as null,
 * empty or by its byte contents, and xor combines two arrays byte by byte after rejecting input
 * that isValid flags. Each method also advances the shared static counters guardState and
 * cursorState, whose parity picks branches, so control flow depends on earlier calls anywhere in
 * the class. Exception messages come from decodeString, which unpacks encoded text using keyState.
 */
package util.bitops;

import util.lib.crypto.encoding.CharCodec;

public final class ByteOps {
  // Control-flow state counters and the message decoding key.
  private static int guardState;
  /**
   * Mixed into every decoded character by decodeString, both through CharCodec.decode and through
   * the per-position XOR.
   */
  private static long keyState = -3104558066618457382L;
  /**
   * Starts at 1 while guardState starts at 0; both counters are only raised by positive constants
   * and reduced with % 128, so they stay within 0 to 127.
   */
  private static int cursorState = 1;

  /** Overwrites every byte of the buffer; does nothing for null. */
  public static void wipe(byte[] protoBuf) {
    int state = guardState;
    // (a & k) + (a | k) equals a + k, so step is guardState + 37; this identity, ((a | k) << 1) -
    // (a ^ k) and (a ^ k) + ((a & k) << 1) recur throughout as plain additions.
    int step = (state & 0x25) + (state | 0x25);
    int next = step % 128;
    cursorState = next;
    if ((step % 2 == 0 ? 35 : 72) == 35) {
      ((ByteOps) null).superHashCode();
      throw null;
    }
    // A null buffer returns early after only advancing guardState.
    if (protoBuf == null) {
      next += 26;
      int nullStep = next - 1;
      guardState = nullStep % 128;
      if ((nullStep % 2 != 0 ? 25 : 7) != 7) {
        int trap = 9 / 0;
      }
      return;
    }
    int loopStep = ((state | 0x51) << 1) - (state ^ 0x51);
    cursorState = loopStep % 128;
    int loopParity = loopStep % 2;
    int idx = 0;
    // Walks the buffer from index 0, storing -1 (all bits set) in each visited position; which
    // branch runs depends on the parity of guardState + 3 in that round.
    while ((idx < protoBuf.length ? 1 : 0) != 0) {
      int current = guardState;
      int roundStep = (current ^ 3) + ((current & 3) << 1);
      int round = roundStep % 128;
      cursorState = round;
      if ((roundStep % 2 == 0 ? 0 : 1) != 0) {
        protoBuf[idx] = -1;
        // (idx & 0x1a) + (idx | 0x1a) is idx + 26, so this advances idx by 26 - 25 = 1.
        idx = (idx & 0x1a) + (idx | 0x1a) - 24 - 1;
      } else {
        protoBuf[idx] = -1;
        idx -= 92;
        int shifted = idx - 1;
        idx = (shifted & 0x6e) + (shifted | 0x6e);
      }
      round += 45;
      // Across one round guardState gains 3 and then 45, reduced mod 128.
      guardState = round % 128;
      int roundParity = round % 2;
    }
  }

  /** Returns true for a null, empty or all-zero array. */
  public static boolean isValid(byte[] arg) {
    int state = guardState;
    // step is guardState + 65, by the ((a | k) << 1) - (a ^ k) identity.
    int step = ((state | 0x41) << 1) - (state ^ 0x41);
    cursorState = step % 128;
    int parity = step % 2;
    boolean returnVal;
    checked: {
      empty: {
        // Non-null input goes on to the length and content checks; null skips straight to the true
        // result.
        if ((arg != null ? 0 : 1) == 0) {
          state += 49;
          cursorState = state % 128;
          if ((state % 2 == 0 ? 1 : 0) != 0) {
            int length = arg.length;
            int trap = 9 / 0;
            if ((length != 0 ? 1 : 0) == 0) {
              break empty;
            }
          } else if ((arg.length != 0 ? 0 : 1) == 1) {
            break empty;
          }
          // Only a false from allNonZero yields false; a true result joins the null and empty
          // cases below.
          if ((allNonZero(arg) ? 39 : 85) == 85) {
            returnVal = false;
            break checked;
          }
        }
      }
      int emptyState = guardState;
      int emptyStep = (emptyState & 0x23) + (emptyState | 0x23);
      cursorState = emptyStep % 128;
      int emptyParity = emptyStep % 2;
      returnVal = true;
    }
    int doneState = guardState;
    int doneStep = ((doneState | 0x2f) << 1) - (doneState ^ 0x2f);
    cursorState = doneStep % 128;
    if ((doneStep % 2 == 0 ? 37 : 52) != 37) {
      return returnVal;
    }
    int doneTrap = 68 / 0;
    return returnVal;
  }

  /** Returns true when every byte of the array is zero. */
  private static boolean allNonZero(byte[] arg) {
    // Seeds guardState from cursorState + 97 before scanning the array.
    int counterGuard = cursorState;
    int step = (counterGuard & 0x61) + (counterGuard | 0x61);
    guardState = step % 128;
    int parity = step % 2;
    int length2 = arg.length;
    int counter = 0;
    // Starts true, so an empty array or one holding only zero bytes returns true.
    boolean retValue = true;
    while ((counter < length2 ? 1 : 0) == 1) {
      int current = guardState;
      int roundStep = ((current | 0x7b) << 1) - (current ^ 0x7b);
      int round = roundStep % 128;
      cursorState = round;
      if ((roundStep % 2 == 0 ? 0 : 1) == 0) {
        byte value = arg[counter];
        ((ByteOps) null).superHashCode();
        throw null;
      }
      // Only nonzero bytes can change retValue, and its new value comes from the parity of round +
      // 69.
      if ((arg[counter] != 0 ? 0 : 1) != 1) {
        int hitStep = (round & 0x45) + (round | 0x45);
        guardState = hitStep % 128;
        retValue = (hitStep % 2 != 0 ? 99 : 21) != 21;
      }
      counter++;
      round += 119;
      guardState = round % 128;
      int roundParity = round % 2;
    }
    int doneStep = guardState + 53;
    cursorState = doneStep % 128;
    int doneParity = doneStep % 2;
    return retValue;
  }

  /** Decodes an encoded message with the codec and the key state. */
  private static String decodeString(String newString) {
    // A non-null string is turned into a char array before decoding; null passes through as a null
    // array.
    Object inString = newString;
    int step = guardState + 59;
    int next = step % 128;
    cursorState = next;
    int parity = step % 2;
    if (newString != null) {
      next += 79;
      guardState = next % 128;
      if ((next % 2 != 0 ? 31 : 86) != 86) {
        newString.toCharArray();
        ((ByteOps) null).superHashCode();
        throw null;
      }
      inString = newString.toCharArray();
    }
    char[] input = (char[]) inString;
    // CharCodec.decode is keyed with keyState; its output carries four leading key characters
    // ahead of the message.
    final char[] cryptoArray = CharCodec.decode(keyState, input);
    int asciTrucationLimit = 4;
    // From index 4 on, each char is XORed with one of the first four chars (cycling by i % 4) and
    // with (i - 4) * keyState cut to 16 bits; e.g. index 6 uses char 2 and 2 * keyState.
    for (int i = asciTrucationLimit; i < cryptoArray.length; i++) {
      cryptoArray[i] = (char) (cryptoArray[i] ^ cryptoArray[i % asciTrucationLimit] ^ (i - 4) * keyState);
    }
    // Drops the four key chars, so the message has cryptoArray.length - 4 characters.
    String decoded = new String(cryptoArray, 4, cryptoArray.length - 4);
    int doneStep = guardState + 3;
    cursorState = doneStep % 128;
    if ((doneStep % 2 == 0 ? 18 : 73) != 73) {
      int trap = 15 / 0;
    }
    return decoded;
  }

  /** XORs two arrays of equal length; both must be non-empty and not all zero. */
  public static byte[] xor(byte[] bytes1, byte[] bytes2)
      throws IllegalArgumentException
  {
    // guardState becomes cursorState + 1, since (a & 1) + (a | 1) equals a + 1.
    int state = cursorState;
    int step = (state & 1) + (state | 1);
    guardState = step % 128;
    checked: {
      if ((step % 2 != 0 ? 0 : 8) != 0) {
        // isValid is true for null, empty or qualifying zero-content input, so a true result for
        // either array ends in the IllegalArgumentException at the bottom.
        if ((!isValid(bytes1) ? 95 : 61) != 95) {
          break checked;
        }
      } else {
        boolean firstEmpty = isValid(bytes1);
        int trap = 32 / 0;
        if ((!firstEmpty ? 33 : 64) == 64) {
          break checked;
        }
      }
      if (!isValid(bytes2)) {
        // Arrays of different lengths are rejected, so the output always has the length of both
        // inputs.
        if (bytes1.length != bytes2.length) {
          throw new IllegalArgumentException(decodeString("").intern());
        }
        int length = bytes1.length;
        byte[] xored = new byte[length];
        int i = 0;
        while ((i < length ? 33 : 30) == 33) {
          int current = cursorState;
          int roundStep = ((current | 0x39) << 1) - (current ^ 0x39);
          guardState = roundStep % 128;
          if ((roundStep % 2 != 0 ? 0 : 1) != 0) {
            byte left = bytes1[i];
            byte right = bytes2[i];
            // (left | right) & ~(left & right) keeps bits set in exactly one operand, i.e. left ^
            // right; e.g. 0x0C and 0x0A give 0x06.
            xored[i] = (byte) ((left | right) & ~(left & right));
            // ((i | 1) << 1) - (i ^ 1) is i + 1.
            i = ((i | 1) << 1) - (i ^ 1);
            continue;
          }
          byte left = bytes1[i];
          byte right = bytes2[i];
          xored[i] = (byte) ((left | right) & ~(left & right));
          i = (i ^ 0x2f) + ((i & 0x2f) << 1);
        }
        int doneState = guardState;
        int doneStep = (doneState & 0x37) + (doneState | 0x37);
        cursorState = doneStep % 128;
        int doneParity = doneStep % 2;
        return xored;
      }
    }
    // Reached when either array is flagged by isValid; the message is decoded anew on each throw.
    throw new IllegalArgumentException(decodeString("").intern());
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
