/*
 * Supplies an empty SecureString, a SecureText over a zero-length array with false as its flag,
 * whenever ॱ asks for an instance. ॱ and newEmptySecureString each advance stateA or stateB, and
 * the value left in stateB decides which of ॱ's checks is taken.
 */
package util.sdk.core.json;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.lang.reflect.Type;

import util.a.y.dh.i;
import util.secret.SecureText;

public class SecureStringCreator implements i {

  public SecureStringCreator(){
  }

  public SecureString newEmptySecureString(Type type) {
    SecureText text = new SecureText(new byte[0], false);
    int counter = stateA;
    int flipped = counter ^ 0x59;
    // This reduces to next = stateA + 89. During a first call stateA is still 0, so next is 89,
    // which is odd, and the text is returned at once.
    int next = ((counter & 0x59 | flipped) << 1) - ~-flipped - 1;
    stateB = next % 128;
    if ((next % 2 == 0 ? 0 : 1) != 0) {
      return text;
    }
    int crash = 24 / 0;
    return text;
  }

  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;
  
  @Override
  public Object ॱ(Type type)
  {
    int counter = stateA;
    // mixed equals stateA + 96, and ~mixed + (mixed << 1) equals mixed - 1, so next is stateA +
    // 95. On a first call this is 95, which is odd, so the early branch is skipped.
    int mixed = ((counter | 0x60) << 1) - (counter ^ 0x60);
    int next = ~mixed + ((mixed & ~0) << 1);
    stateB = next % 128;
    if ((next % 2 == 0 ? 77 : 65) != 65) {
      newEmptySecureString(type);
      throw null;
    }
    SecureString securestring = newEmptySecureString(type);
    // step equals stateB + 101. After newEmptySecureString sets stateB to 89 on a first call, step
    // is 190, which is even, so the check picks 59 and the result is returned.
    int step = stateB + 101;
    stateA = step % 128;
    if ((step % 2 != 0 ? 84 : 59) != 59) {
      int crash = 38 / 0;
    }
    return securestring;
  }
}
