/*
 * Writes a Date as a JSON primitive that holds its millisecond time, or returns null for a null
 * Date. ˏ casts the source to Date and calls serializeDate. The counters are shared across calls:
 * serializeDate stores its result in stateB, and the next call to ˏ reads that value for its
 * parity test.
 */
package util.sdk.core.json;

import java.lang.reflect.Type;
import java.util.Date;

import util.a.y.dh.o;
import util.a.y.dh.p;
import util.a.y.dh.s;
import util.a.y.dh.t;

public class DateSerializer implements t {
  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;
  
  @Override
  public o ˏ(Object src, Type type, s context)
  {
    // next is stateB + 83. On the first call stateB is 1, so next is 84, which is even, marker is
    // 57, and the division after serializeDate is skipped.
    int counter = stateB;
    int flipped = counter & ~0x53 | ~counter & 0x53;
    int carry = (counter & 0x53) << 1;
    int next = (flipped ^ carry) + ((carry & flipped) << 1);
    stateA = next % 128;
    int marker = next % 2 != 0 ? 16 : 57;
    // Any src that is not a Date fails this cast with a ClassCastException before serialization
    // starts.
    o element = serializeDate((Date) src, type, context);
    if (marker == 16) {
      int crash = 22 / 0;
    }
    return element;
  }
  
  public o serializeDate(Date date, Type type, s context)
  {
    int counter = stateA;
    // next is stateA + 1. Its remainder mod 128 becomes stateB, and the next call to ˏ reads that
    // value.
    int next = (counter & ~1 | ~counter & 1) + ((counter & 1) << 1);
    int state = next % 128;
    stateB = state;
    int parity = next % 2;
    if ((date == null ? 61 : 44) != 61) {
      // getTime() is boxed with Long.valueOf and wrapped in p, so the JSON value is the numeric
      // epoch millisecond count.
      p primitive = new p(Long.valueOf(date.getTime()));
      int after = stateA;
      int low = after & 0x3f;
      int afterNext = low + (after ^ 0x3f | low);
      stateB = afterNext % 128;
      int afterParity = afterNext % 2;
      return primitive;
    }
    // A null Date leads here. The lines below only advance stateA and then return a null element
    // instead of a primitive.
    int low = state & 0x37;
    int nullNext = low + (state ^ 0x37 | low);
    stateA = nullNext % 128;
    if ((nullNext % 2 != 0 ? 24 : 26) == 24) {
      int crash = 14 / 0;
    }
    state += 44;
    int finalNext = ~state + ((state & ~0) << 1);
    stateA = finalNext % 128;
    if ((finalNext % 2 != 0 ? 67 : 88) != 88) {
      int crash = 56 / 0;
    }
    return null;
  }
}
