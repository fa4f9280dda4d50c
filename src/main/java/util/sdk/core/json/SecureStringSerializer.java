/*
 * Writes a SecureString as a JSON primitive that holds its toString() text, or returns null for a
 * null value. ˏ casts the source and delegates to serializeString. Each method writes the counter
 * the other reads: ˏ sets stateA from stateB, and serializeString sets stateB from stateA.
 */
package util.sdk.core.json;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.lang.reflect.Type;

import util.a.y.dh.o;
import util.a.y.dh.p;
import util.a.y.dh.s;
import util.a.y.dh.t;

/**
 * A JSON serializer used for SecureString objects.
 */
public class SecureStringSerializer implements t {
  // Counters that drive the parity checks in each method.
  private static int stateA = 1;
  private static int stateB = 0;
  
  @Override
  public o ˏ(Object src, Type type, s context)
  {
    int counter = stateB;
    int shifted = (counter | 0x15) << 1;
    int negated = -(counter ^ 0x15);
    // This reduces to next = stateB + 21. On the first call it is 21, which is odd, so marker is
    // 79 and the division after serializeString is skipped.
    int next = ((shifted | negated) << 1) - (negated ^ shifted);
    stateA = next % 128;
    int marker = next % 2 == 0 ? 96 : 79;
    int zero = 0;
    o element = serializeString((SecureString) src, type, context);
    if (marker != 79) {
      int crash = 62 / 0;
    }
    int after = stateB;
    int low = after & 0x71;
    // afterNext equals stateB + 113. After a first call leaves stateB at 72 it is 185, which is
    // odd, so the throw is skipped and element is returned.
    int afterNext = low + (after ^ 0x71 | low);
    stateA = afterNext % 128;
    if ((afterNext % 2 == 0 ? 1 : zero) == 1) {
      throw null;
    }
    return element;
  }
  
  public o serializeString(SecureString string, Type type, s context)
  {
    int counter = stateA;
    int one = 1;
    // next equals stateA + 51. From a first call's 21 it is 72, which becomes stateB.
    int next = counter + 52 - 1;
    stateB = next % 128;
    int parity = next % 2;
    if ((string == null ? 0 : 1) != 1)
    {
      // On the null path, counter becomes stateA + 55 and nullNext works out to stateA + 53. From
      // a first call's 21 that is 74, which is even, so the check picks 14 and null is returned.
      counter += 55;
      int step = counter - 1;
      int nullNext = ((step | 0xffffffff) << 1) - ~step;
      stateB = nullNext % 128;
      if ((nullNext % 2 != 0 ? 50 : 14) == 50) {
        // Always throws a NullPointerException.
        ((SecureStringSerializer) null).superHashCode();
        throw null;
      }
      return null;
    }
    // The JSON value is exactly the text that SecureString.toString() returns for this object.
    p primitive = new p(string.toString());
    int after = stateB;
    // afterNext equals stateB + 23. A first call gives 95, which is odd, so primitive is returned.
    int afterNext = (after ^ 0x17) + ((after & 0x17) << 1);
    stateA = afterNext % 128;
    if ((afterNext % 2 == 0 ? 0 : one) != 0) {
      return primitive;
    }
    int crash = 57 / 0;
    return primitive;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
