/*
 * Carries the result of an out-of-band message request and tells, through isMessagePending,
 * whether another message is waiting. The ErrorResponse, Notice and Frame constructors pass their
 * argument to the base class and then to initFrom, which copies the pending flag from a Packet,
 * Notice or Frame. The constructor taking only an OobException skips initFrom, so pending stays
 * false. initFrom and isMessagePending also advance static counters shared by all instances and
 * branch on their parity, sometimes into a reflective call named by decode.
 */
package util.keystore;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.OobMessageResponse;

import util.core.oob.response.model.ErrorResponse;
import util.core.oob.response.model.Frame;
import util.core.oob.response.model.Notice;
import util.core.oob.response.model.Packet;

public class OobMessageResult extends BaseListResponse implements OobMessageResponse {
  public static int STATUS_OK = 0;
  
  public static byte[] key = null;
  
  private static int stateA;
  
  private static int stateB;
  
  /**
   * Stays false unless initFrom finds a Packet, Notice or Frame response.
   */
  private boolean pending;
  
  static {
    // Placed after the field initialisers, so the key and STATUS_OK (24) it sets are not reset.
    initTable();
    stateA = 0;
    stateB = 1;
  }
  
  public OobMessageResult(ErrorResponse response, OobException error, String message) {
    super(response, error, message);
    initFrom(response);
  }
  
  public OobMessageResult(Notice notice) {
    super(notice);
    initFrom(notice);
  }
  
  public OobMessageResult(Frame frame) {
    super(frame);
    initFrom(frame);
  }
  
  public OobMessageResult(OobException error) {
    super(error);
  }
  
  private void initFrom(ErrorResponse response) {
    try {
      // opaque state counters; odd or even results pick the path
      int i = stateA;
      // j works out to stateA + 21. From stateA 0 it is 21, which is odd, so the method carries on
      // with stateB 21.
      int j = (i & 0x15) - ~(i | 0x15) - 1;
      int k = j % 128;
      stateB = k;
      if (j % 2 == 0)
        throw null;
      // A null response leaves pending false and goes straight to the final parity step.
      if (response != null) {
        // The three checks are separate ifs. A response that is an instance of more than one of
        // these types has pending set by each matching check in turn, and the last one wins.
        if (response instanceof Packet) {
          int m = (k ^ 5 | k & 5) << 1;
          int n = -(~k & 5 | k & ~5);
          // p is k + 5. With k 21 it is 26, which is even, so the flag is copied on the branch
          // without the division.
          int p = ((m | n) << 1) - (m ^ n);
          stateA = p % 128;
          if (p % 2 == 0) {
            this.pending = ((Packet)response).pending;
          } else {
            this.pending = ((Packet)response).pending;
            int q = 28 / 0;
          }
          int r = stateB;
          int s = r & 0x35;
          int t = s + (r ^ 0x35 | s);
          stateA = t % 128;
          int u = t % 2;
        }
        if (response instanceof Notice) {
          int m = stateB;
          int n = m & 0x25;
          int p = ((m | 0x25) & ~n) - ~(n << 1) - 1;
          stateA = p % 128;
          int q = p % 2;
          this.pending = ((Notice)response).pending;
          int r = stateB;
          int s = r & 0x43;
          int t = ((r | 0x43) & ~s) + (s << 1);
          stateA = t % 128;
          int u = t % 2;
        }
        if (response instanceof Frame) {
          int m = stateA;
          int n = m & 0x43;
          int p = (m ^ 0x43 | n) << 1;
          int q = -((m | 0x43) & ~n);
          // r is stateA + 67. An even r leads into the reflective call after pending has been
          // copied.
          int r = ((p | q) << 1) - (q ^ p);
          stateB = r % 128;
          boolean even = r % 2 == 0;
          this.pending = ((Frame)response).pending;
          if (even)
            try {
              Class<Object> type = Object.class;
              byte zero = (byte)0;
              ((Integer)type.getMethod(decode(zero, zero, zero), null).invoke(null, null)).intValue();
            } catch (Throwable throwable) {
              // The cause of a reflective failure is rethrown in place of the wrapper.
              Throwable cause = throwable.getCause();
              if (cause != null)
                throw cause; 
              throw throwable;
            }  
          int s = stateB + 74 - 1;
          stateA = s % 128;
          int t = s % 2;
        }
      }
      // An odd stateA + 25 returns at once; an even one makes the reflective call before
      // returning.
      int m = stateA + 25;
      stateB = m % 128;
      if (m % 2 != 0)
        return;
      try {
        Class<Object> type = Object.class;
        byte zero = (byte)0;
        ((Integer)type.getMethod(decode(zero, zero, zero), null).invoke(null, null)).intValue();
        return;
      } catch (Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (cause != null)
          throw cause; 
        throw throwable;
      }  
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  @Override
  public boolean isMessagePending() {
    int i = stateA + 98;
    int j = (i & ~0) + (i | 0xFFFFFFFF);
    int k = j % 128;
    stateB = k;
    int m = j % 2;
    boolean bool = this.pending;
    int n = k & 0x29;
    // j is stateA + 97 and p is j % 128 + 41. Only an even p returns directly; an odd p reaches
    // the division by zero, which throws ArithmeticException.
    int p = ((k ^ 0x29 | n) << 1) - ((k | 0x29) & ~n);
    stateA = p % 128;
    if (p % 2 == 0)
      return bool;
    int q = 88 / 0;
    return bool;
  }
  
  // builds a string from the lookup table
  private static String decode(byte first, short second, byte third) {
    // With all arguments 0 this gives 8 output bytes, a starting value of 104 and table indices 4
    // to 10. Here second and first are scaled by three.
    int length = 8 - second * 3;
    int index = third * 2 + 4;
    byte[] table = key;
    int value = 104 - first * 3;
    byte[] out = new byte[length];
    int last = length - 1;
    int pos;
    if (table == null) {
      index++;
      value = last + value + 3;
      pos = 0;
    } else {
      pos = 0;
    }
    while (true) {
      out[pos] = (byte)value;
      if (pos == last)
        return new String(out, 0); 
      byte delta = table[index];
      pos++;
      index++;
      // Each next byte is the previous value plus the table entry plus 3.
      value = value + delta + 3;
    } 
  }
  
  private static void initTable() {
    key = new byte[] { 121, -99, -81, 5, -10, 15, -14, -40, 41, -14, -2 };
    STATUS_OK = 24;
  }
  
  // throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
