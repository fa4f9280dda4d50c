/*
 * Supplies an empty SecureByteArray, a SecureBytes over a zero-length array, whenever ॱ is asked
 * for an instance of a type. ॱ reads stateB and writes stateA. newEmptyByteArray reads that stateA
 * and writes stateB. The calls therefore form a chain through the two static counters.
 */
package util.sdk.core.json;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.lang.reflect.Type;

import util.a.y.dh.i;
import util.secret.SecureBytes;

public class SecureByteArrayCreator implements i {
  
  public SecureByteArrayCreator() {
  }

  public SecureByteArray newEmptyByteArray(Type type) {
    // The true flag is forwarded to SecureBytes together with a fresh empty array. The counter
    // update below does not change the returned object.
    SecureBytes bytes = new SecureBytes(new byte[0], true);
    int counter = stateA;
    int flipped = counter ^ 0x21;
    int carry = (counter & 0x21) << 1;
    int next = (flipped ^ carry) + ((carry & flipped) << 1);
    stateB = next % 128;
    int parity = next % 2;
    return bytes;
  }
  
  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;
  
  @Override
  public Object ॱ(Type type)
  {
    // next equals stateB + 107. On the first call this is 108, so odd is 0, the division branch is
    // skipped, and stateA becomes 108.
    int counter = stateB;
    int low = counter & 0x6b;
    int high = -(-(counter ^ 0x6b | low));
    int next = (low ^ high) + ((high & low) << 1);
    stateA = next % 128;
    int odd = next % 2 != 0 ? 1 : 0;
    SecureByteArray array = newEmptyByteArray(type);
    if (odd != 0) {
      int crash = 32 / 0;
    }
    int after = stateA;
    // afterNext equals stateA + 89. After a first call's 108 this is 197, which is odd, so the
    // check picks 40 and the array is returned.
    int shifted = (after ^ 0x59 | after & 0x59) << 1;
    int negated = -(~after & 0x59 | after & ~0x59);
    int afterNext = (shifted & negated) + (shifted | negated);
    stateB = afterNext % 128;
    if ((afterNext % 2 == 0 ? 55 : 40) != 40) {
      int crash = 20 / 0;
    }
    return array;
  }
}
