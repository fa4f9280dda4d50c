/*
 * Converts a JSON element into a java.util.Date, reading its value as a long count of milliseconds
 * since the epoch. ˎ delegates to readDate, and both methods write the static counter stateA.
 */
package util.sdk.core.json;

import java.lang.reflect.Type;
import java.util.Date;

import util.a.y.dh.j;
import util.a.y.dh.m;
import util.a.y.dh.o;
import util.a.y.dh.q;

public class DateDeserializer implements m {
  // Counters that drive the parity checks in each method.
  private static int stateA = 0;
  private static int stateB = 1;
  
  @Override
  public Object ˎ(o json, Type type, j context) throws q
  {
    // This class never assigns stateB, so next is always 1 + 71 = 72 and even is always 1, which
    // means the division branch is never taken.
    int counter = stateB;
    int flipped = counter ^ 0x47;
    int shifted = (counter & 0x47 | flipped) << 1;
    int negated = -flipped;
    int next = (shifted & negated) + (shifted | negated);
    stateA = next % 128;
    int even = next % 2 != 0 ? 0 : 1;
    Date date = readDate(json, type, context);
    if (even != 1) {
      int crash = 32 / 0;
    }
    return date;
  }
  
  public Date readDate(o json, Type type, j context)
      throws q
  {
    // The long from ॱˋ().ˏ() is passed straight to Date(long). Date(long) takes milliseconds since
    // the epoch.
    long time = json.ॱˋ().ˏ();
    Date date = new Date(time);
    int step = stateB + 88;
    // (step & ~0) + (step | -1) equals step - 1. With stateB fixed at 1, next is 88, which is
    // even, so the throw is never reached.
    int next = (step & ~0) + (step | 0xffffffff);
    stateA = next % 128;
    if ((next % 2 != 0 ? 0 : 1) == 0) {
      throw null;
    }
    return date;
  }
}
