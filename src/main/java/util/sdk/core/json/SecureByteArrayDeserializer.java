/*
 * Reads a JSON element as a string and turns it into a SecureByteArray with
 * ByteArrays.fromEncoded. The second argument to fromEncoded is built at runtime by decodeChars.
 * Before that, a static int method is located by reflection using names that decodeBytes rebuilds
 * from keyData. That method's result, together with View.resolveSize, sets decodeChars' seed and
 * length. UnsupportedEncodingException becomes q, and any other throwable leaves unchanged through
 * sneakyThrow.
 */
package util.sdk.core.json;

import android.text.TextUtils;
import android.view.View;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import util.a.y.dh.j;
import util.a.y.dh.m;
import util.a.y.dh.o;
import util.a.y.dh.q;
import util.secret.ByteArrays;

public class SecureByteArrayDeserializer implements m {

  public SecureByteArrayDeserializer() {
  }

  public SecureByteArray readSecureByteArray(final o json, final Type type, final j context)
      throws q {
    try {
      int counter = stateA;
      int shifted = (counter ^ 0x41 | counter & 0x41) << 1;
      int negated = -(~counter & 0x41 | counter & ~0x41);
      // next equals stateA + 65 and sets stateB. decodeChars then rewrites both counters.
      int next = (shifted ^ negated) + ((negated & shifted) << 1);
      stateB = next % 128;
      int parity = next % 2;
      // ˊ() on ॱˋ() supplies the encoded text that fromEncoded converts.
      final String value = json.ॱˋ().ˊ();
      SecureByteArray array;
      try {
        final int pixel = View.resolveSize(0, 0);
        int pixelShift = (pixel ^ 0xd469 | pixel & 0xd469) << 1;
        int pixelMix = -(pixel & ~0xd469 | 0xd469 & ~pixel);
        // seed is built from resolveSize's result and 0xd469. decodeChars XORs it into every char
        // it produces.
        final char seed = (char) (((pixelShift | pixelMix) << 1) - (pixelMix ^ pixelShift));
        int mode;
        try {
          // Looks up a static int method by reflection; both names are decoded from keyData.
          Object[] args = {0};
          byte[] data = keyData;
          byte classKey = (byte) -data[2];
          Class<?> target = Class.forName(decodeBytes(classKey, (byte) classKey, (byte) data[21]));
          byte methodKey = (byte) data[21];
          mode = (Integer) target.getMethod(decodeBytes(methodKey, (byte) methodKey, (byte) -data[2]), int.class)
              .invoke(null, args);
        } catch (Throwable e) {
          // Reflection wraps exceptions raised by the invoked method in InvocationTargetException.
          // Rethrowing getCause() passes the original exception to the outer catch instead of the
          // wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // These steps simplify to ((mode + 20) >> 6) + 5. For mode 0 that gives (20 >> 6) + 5 = 5,
        // matching the five entries in charTable.
        int modeMask = mode & 0x14;
        int modeMix = -(-(mode ^ 0x14 | modeMask));
        int shiftedMode = -(-((modeMask ^ modeMix) + ((modeMix & modeMask) << 1) >> 6));
        int lengthMask = shiftedMode & 5;
        int lengthMix = -(-(shiftedMode ^ 5 | lengthMask));
        // The third decodeChars argument simplifies to -lastIndexOf(...) - 1. offset + len must
        // stay within charTable or indexing fails.
        array = ByteArrays.fromEncoded(value,
            decodeChars(seed, (lengthMask ^ lengthMix) + ((lengthMix & lengthMask) << 1),
                -1 - ~-TextUtils.lastIndexOf("", '0') - 1).intern());
      } catch (final UnsupportedEncodingException e) {
        throw new q(e);
      }
      // On a first call, decodeChars starts with stateA at 48. If it writes at least one char it
      // leaves stateA at 48 + 17 + 7 = 72, so step is 155, which is odd, and the array is
      // returned.
      int step = stateA + 83;
      stateB = step % 128;
      if ((step % 2 == 0 ? 73 : 97) == 73) {
        throw null;
      }
      return array;
    } catch (Throwable thrown) {
      // The catch covers everything thrown above, including checked causes from the reflective
      // call, and rethrows it unwrapped even though the method declares only q.
      throw sneakyThrow(thrown);
    }
  }

  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;

  @Override
  public Object ˎ(o json, Type type, j context) throws q
  {
    int counter = stateB;
    // next equals stateB + 47. ˎ must set stateA before readSecureByteArray and decodeChars read
    // it.
    int next = (counter ^ 0x2f) + ((counter & 0x2f) << 1);
    stateA = next % 128;
    int parity = next % 2;
    SecureByteArray array = readSecureByteArray(json, type, context);
    // afterNext equals stateA + 47 and becomes stateB, which the next ˎ call reads.
    int after = stateA;
    int low = after & 0x2f;
    int shifted = (after ^ 0x2f | low) << 1;
    int negated = -((after | 0x2f) & ~low);
    int afterNext = (shifted & negated) + (negated | shifted);
    stateB = afterNext % 128;
    int afterParity = afterNext % 2;
    return array;
  }

  /**
   * keyData is assigned in the static initializer. decodeBytes reads the array through this field
   * each time it runs.
   */
  public static byte[] keyData = null;
  public static int keyDataMarker;
  private static void initKeyData() {
    keyData = new byte[]{56, -114, -1, -90, 15, -8, 16, -1,
                        -4, -3, -52, 67, 6, -67, 36, 36,
                        -1, -10, 4, 16, 2, 0, 17, -30,
                        22, 12, -11, -2, 5, -18, 36, -7,
                        8, 5, -7, 13, 7};
    keyDataMarker = 102;
  }
  /**
   * decodeChars reads charTable entries offset through offset + len - 1 and XORs each one to
   * produce a char.
   */
  private static char[] charTable = new char[]{'\uD43C', '\u34CD', '\u15CF', '\u7694', '\u5791'};
  /**
   * For char i, the long product i * mixMask is XORed in and then cut to its low 16 bits. Because
   * the product is 0 for i = 0, char 0 depends only on charTable and the seed.
   */
  private static long mixMask = 7366491104177545456L;

  // Rebuilds an embedded string from keyData.
  private static String decodeBytes(final short act, final int len, final int str) {
    // position = 21 - len * 17 is the first keyData index read, current = str * 6 + 97 is the
    // first byte written, and size = act + 17 is the output length. Each later byte equals the
    // previous one plus keyData[position] - 2, with position advancing by one.
    int position = 21 - len * 17;
    int current = str * 6 + 97;
    int size = act + 17;
    byte[] data = keyData;
    byte[] result = new byte[size];
    build: {
      int delta;
      int written;
      if (data == null) {
        delta = position;
        written = 0;
      } else {
        int slot = 0;
        written = slot + 1;
        result[slot] = (byte) current;
        if (written == size) {
          break build;
        }
        delta = data[position];
      }
      while (true) {
        position++;
        current = current + delta - 2;
        int slot = written;
        written = slot + 1;
        result[slot] = (byte) current;
        if (written == size) {
          break;
        }
        delta = data[position];
      }
    }
    // The String(byte[], int) constructor places 0 in each char's high byte, so every byte,
    // including negative ones, maps to a char from 0 to 255.
    return new String(result, 0);
  }

  private static String decodeChars(final char index, final int len, final int offset) {
    // stateB is set from stateA once on entry and again for each char. At the end stateA becomes
    // stateB + 7.
    int step = stateA + 105;
    stateB = step % 128;
    int parity = step % 2;
    final char[] result = new char[len];
    for (int i = 0; (i < len ? 0 : 1) == 0; i++) {
      int loopStep = stateA + 17;
      stateB = loopStep % 128;
      int loopParity = loopStep % 2;
      result[i] = (char) (int) (charTable[offset + i] ^ i * mixMask ^ index);
    }
    String text = new String(result);
    int endStep = stateB + 7;
    stateA = endStep % 128;
    int endParity = endStep % 2;
    return text;
  }

  /**
   * The unchecked cast to T is erased at runtime, so the original throwable is thrown as is. The
   * declared RuntimeException return type is never actually produced.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // The static initializer runs when the class initializes, before any instance method can call
    // decodeBytes.
    initKeyData();
  }

}
