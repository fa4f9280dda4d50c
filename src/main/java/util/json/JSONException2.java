/*
 * Exception for JSON errors, built from a message or from another throwable whose text is read by
 * reflection and which getCause then returns.
 */
package util.json;

import java.lang.reflect.InvocationTargetException;

public class JSONException2 extends Exception
{
  public static final byte[] ENCODED = {};
  public static final int MARKER;
  private Throwable wrapped;

  static
  {
    MARKER = 191;
  }

  public JSONException2(String s)
  {
    super(s);
  }

  public JSONException2(Throwable cause)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    super(reflectText(cause));
    this.wrapped = cause;
  }

  @Override
  public Throwable getCause()
  {
    return this.wrapped;
  }

  // calls the no-argument Throwable method named by decode() on the given throwable
  private static String reflectText(Throwable paramThrowable)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    try
    {
      Class localClass = Throwable.class;
      byte b1 = (byte) 0;
      byte b2 = b1;
      return (String) localClass.getMethod(decode(b1, b2, b2), (Class[]) null).invoke(paramThrowable, (Object[]) null);
    }
    catch (Throwable localThrowable)
    {
      // Reflection wraps the invoked method's exception in InvocationTargetException, so that
      // cause is rethrown when present; otherwise the reflection failure itself is rethrown.
      Throwable localCause = localThrowable.getCause();
      if (localCause != null)
        throw rethrow(localCause);
      throw rethrow(localThrowable);
    }
  }

  /**
   * Builds a byte string of length 10 minus twice lengthKey; each byte after the first is the
   * previous value minus the next byte of ENCODED minus 7.
   */
  private static String decode(byte lengthKey, short offsetKey, short valueKey) {
    byte[] data = ENCODED;
    int pos = 3 - offsetKey * 4;
    int value = valueKey * 2 + 103;
    int length = 10 - lengthKey * 2;
    byte[] out = new byte[length];
    int last = length - 1;
    int index;
    if (data == null) {
      int start = pos;
      index = 0;
      value = last + -start - 7;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) value;
      pos++;
      if (index == last)
        return new String(out, 0);
      index++;
      value = value + -data[pos] - 7;
    }
  }

  /**
   * The cast to T is erased at run time, so any throwable, checked or not, leaves undeclared; the
   * return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T) paramThrowable;
  }
}
