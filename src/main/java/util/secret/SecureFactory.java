/*
 * Implements SecureContainerFactory by wrapping strings and encoded bytes in SecureText and raw
 * buffers in SecureBytes. The one-argument fromString builds a second string with decode, whose
 * arguments come from arithmetic on several Android framework results. It passes that string as
 * the alias to the two-argument fromString. decode builds characters from the KEY table, or from
 * mShortKey when KEY is null. Every method advances the static counters stateA and stateB.
 */
package util.secret;

import android.media.AudioTrack;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureContainerFactory;
import com.welrotec.idp.mobile.core.util.SecureString;

public final class SecureFactory implements SecureContainerFactory {

  // Counters that drive the parity checks in each method.
  private static int stateA;
  private static int stateB = 1;

  /**
   * decode adds KEY_OFFSET to dstBegin to form table indexes, and adds KEY_SEED to pass to form
   * the first character.
   */
  private static final int KEY_OFFSET = -773116264;
  private static final int KEY_SEED = -1593404821;

  private static final byte[] KEY = new byte[] {
      (byte) 0xA1,
      (byte) 0xE3,
      0x4F,
      0x3A,
      0x37
  };
  /**
   * decode adds KEY_BASE to srcBegin to get the number of characters to emit, and also to a table
   * entry when the count is read from the table.
   */
  private static final int KEY_BASE = 0x64;

  /** Table read by {@code decode} when {@code KEY} is null. */
  private static short[] mShortKey = null;

  @Override
  public SecureString fromString(final String string) {
    int counter = stateA;
    int one = 1;
    // next equals stateA + 19, and its remainder mod 128 becomes stateB.
    int next = (counter ^ 0x13) + ((counter & 0x13) << 1);
    stateB = next % 128;
    int parity = next % 2;
    // Each decode argument below is derived from one of these framework results by add-and-mask
    // identities. For example, ~sizeArg + (sizeArg << 1) equals sizeArg - 1, and ((a | b) << 1) -
    // (a ^ b) equals a + b.
    int lastIndex = -TextUtils.lastIndexOf("", '0', 0);
    int sizeArg = -102 - (~lastIndex & ~0 | lastIndex & 0);
    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
    int packedSign = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
    int packedMask = packedSign & 0x58;
    int fling = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
    int flingMask = fling & 0x2e14d168;
    int flingMix = fling ^ 0x2e14d168 | flingMask;
    float minVolume = AudioTrack.getMinVolume();
    int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
    int volumeMask = volumeSign & 0x70;
    int toa = -(-PhoneNumberUtils.toaFromString(""));
    int toaMix = ~toa & 0x5ef96d69 | 0xa1069296 & toa;
    int toaShift = -(-((toa & 0x5ef96d69) << 1));
    // decode's output is interned and used as the alias for the two-argument overload. The
    // SecureText built there is what this method returns.
    SecureString result = fromString(string,
        decode(~sizeArg + ((sizeArg & ~0) << 1), (byte) (((packedSign | 0x58) & ~packedMask) - ~(packedMask << 1) - 1),
            (flingMask & flingMix) + (flingMix | flingMask), (short) (volumeMask + (volumeSign ^ 0x70 | volumeMask)),
            ((toaMix | toaShift) << 1) - (toaShift ^ toaMix)).intern());
    int after = stateB;
    // afterNext equals stateB + 95. The result is returned at once when afterNext is even.
    int afterNext = (after ^ 0x5f) + ((after & 0x5f) << 1);
    stateA = afterNext % 128;
    if ((afterNext % 2 != 0 ? 0 : one) != 0) {
      return result;
    }
    int crash = 49 / 0;
    return result;
  }

  @Override
  public SecureString fromString(final String string, final String alias) {
    SecureText text = new SecureText(string, alias);
    int counter = stateB;
    // These steps add 11 to stateB. When stateB is 1 this gives 12, which is even, and the text is
    // returned.
    int flipped = counter & ~0xb | ~counter & 0xb;
    int carry = (counter & 0xb) << 1;
    int next = (flipped ^ carry) + ((carry & flipped) << 1);
    stateA = next % 128;
    if ((next % 2 == 0 ? 0 : 1) != 0) {
      int crash = 10 / 0;
    }
    return text;
  }

  @Override
  public SecureString fromByteArray(final byte[] encoded, final boolean clear) {
    SecureText text = new SecureText(encoded, clear);
    int counter = stateB;
    int low = counter & 0x3f;
    // These steps reduce to next = stateB + 63. When stateB is 1 this gives 64, which is even, so
    // the throw is skipped.
    int shifted = (counter ^ 0x3f | low) << 1;
    int negated = -((counter | 0x3f) & ~low);
    int next = (shifted & negated) + (negated | shifted);
    stateA = next % 128;
    if ((next % 2 != 0 ? 1 : 0) == 1) {
      throw null;
    }
    return text;
  }

  @Override
  public SecureByteArray createByteArray(final byte[] buf, final boolean makeCopy) {
    SecureBytes bytes = new SecureBytes(buf, makeCopy);
    int counter = stateB;
    // next equals stateB + 113 and only updates stateA. buf and makeCopy go to SecureBytes
    // unchanged.
    int next = (counter ^ 0x71) + ((counter & 0x71) << 1);
    stateA = next % 128;
    int parity = next % 2;
    return bytes;
  }

  // Rebuilds an embedded string from the KEY (or mShortKey) table.
  private static String decode(final int srcBegin, final byte key, final int dstBegin, final short actionKey,
      final int pass) {
    final StringBuilder builder = new StringBuilder();
    int base = KEY_BASE;
    // size is the output length. Only when srcBegin + KEY_BASE is exactly -1 is the length read
    // instead from the table entry at KEY_OFFSET + dstBegin, plus KEY_BASE.
    int size = srcBegin + base;
    int shouldDo;
    if (size == -1) {
      shouldDo = 1;
    } else {
      shouldDo = 0;
    }
    if ((shouldDo != 0 ? 43 : 70) != 70) {
      // The table lookup for the length is reached only when step = stateB + 45 is even.
      int step = stateB + 45;
      stateA = step % 128;
      if (step % 2 != 0) {
        // Always throws a NullPointerException.
        ((SecureFactory) null).superHashCode();
        throw null;
      }
      byte[] table = KEY;
      if (table != null) {
        size = (byte) (table[KEY_OFFSET + dstBegin] + base);
      } else {
        size = (short) (mShortKey[KEY_OFFSET + dstBegin] + base);
      }
    }
    // A size of zero or less returns an empty string.
    if ((size > 0 ? 21 : 97) == 21) {
      // The first index read is dstBegin + size - 2 + KEY_OFFSET, plus 1 when the length came from
      // the table. Each later character then reads the entry one position lower.
      int start = dstBegin + size - 2 + KEY_OFFSET;
      int extra;
      if ((shouldDo != 0 ? 23 : 18) != 23) {
        extra = 0;
      } else {
        int step = stateB + 53;
        stateA = step % 128;
        int parity = step % 2;
        extra = 1;
      }
      int index = start + extra;
      // Char 0 is pass + KEY_SEED cut to 16 bits. Each later char adds (entry + actionKey) ^ key
      // to the previous one, and char arithmetic wraps modulo 65536.
      char current = (char) (pass + KEY_SEED);
      builder.append(current);
      for (int it = 1; it < size; it++) {
        byte[] table = KEY;
        int nextIndex;
        short delta;
        // The byte path truncates table[index] + actionKey to a signed byte, and the short path to
        // a signed short. That value is sign-extended before being XORed with key.
        if ((table != null ? 0 : 1) != 1) {
          nextIndex = index - 1;
          delta = (byte) (table[index] + actionKey);
        } else {
          short[] shortTable = mShortKey;
          nextIndex = index - 1;
          delta = (short) (shortTable[index] + actionKey);
        }
        current += delta ^ key;
        index = nextIndex;
        builder.append(current);
      }
    }
    return builder.toString();
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
