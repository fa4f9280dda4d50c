/*
 * Writes a SecureByteArray as a JSON primitive that holds the string from ByteArrays.toEncoded, or
 * returns null for a null array. ˏ casts the source and delegates to serializeByteArray. The two
 * methods hand the static counters stateA and stateB back and forth on every call.
 */
package util.sdk.core.json;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.lang.reflect.Type;

import util.a.y.dh.o;
import util.a.y.dh.p;
import util.a.y.dh.s;
import util.a.y.dh.t;
import util.secret.ByteArrays;

/**
 * A JSON serializer used for SecureByteArray objects.
 */
public class SecureByteArraySerializer implements t {

  public SecureByteArraySerializer() {
  }

  public o serializeByteArray(SecureByteArray array, Type type, s context) {
    int counter = stateB;
    int low = counter & 0x73;
    int high = ~low & (counter | 0x73);
    int doubled = low << 1;
    // These steps reduce to next = stateB + 115. On a first call stateB is 23, giving 138, so
    // stateA becomes 10.
    int next = ((high | doubled) << 1) - (doubled ^ high);
    stateA = next % 128;
    int parity = next % 2;
    if ((array == null ? 1 : 0) != 1)
    {
      p primitive = new p(ByteArrays.toEncoded(array));
      int after = stateA;
      int afterLow = after & 0xd;
      int afterHigh = -(-(after | 0xd));
      // afterNext equals stateA + 13. With a first call's 10 it is 23, which is odd, so the check
      // picks 99 and primitive is returned.
      int afterNext = (afterLow ^ afterHigh) + ((afterHigh & afterLow) << 1);
      stateB = afterNext % 128;
      if ((afterNext % 2 == 0 ? 21 : 99) == 21) {
        // Always throws a NullPointerException.
        ((SecureByteArraySerializer) null).superHashCode();
        throw null;
      }
      return primitive;
    }
    // For a null array the result is null. nullNext works out to stateB + 59, and finalNext to
    // that value mod 128 plus 109; these only advance the counters.
    int nullStep = (counter ^ 0x3c) + ((counter & 0x3c) << 1);
    int nullNext = ((nullStep | 0xffffffff) << 1) - ~nullStep;
    int nullState = nullNext % 128;
    stateA = nullState;
    int nullParity = nullNext % 2;
    int finalNext = ((nullState | 0x6d) << 1) - (nullState ^ 0x6d);
    stateB = finalNext % 128;
    int finalParity = finalNext % 2;
    return null;
  }

  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;
  
  @Override
  public o ˏ(Object src, Type type, s context)
  {
    int counter = stateA;
    int shifted = (counter ^ 0x17 | counter & 0x17) << 1;
    int negated = -(~counter & 0x17 | counter & ~0x17);
    // next equals stateA + 23. On the first call stateA is 0, so stateB becomes 23 before
    // serializeByteArray reads it.
    int next = (shifted ^ negated) + ((negated & shifted) << 1);
    stateB = next % 128;
    int parity = next % 2;
    // A src that is not a SecureByteArray fails this cast with a ClassCastException.
    o element = serializeByteArray((SecureByteArray) src, type, context);
    int step = stateB + 16;
    // (step & ~0) + (step | -1) equals step - 1, so stateA ends as stateB + 15.
    int after = (step & ~0) + (step | 0xffffffff);
    stateA = after % 128;
    int afterParity = after % 2;
    return element;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
