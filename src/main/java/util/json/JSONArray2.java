/*
 * Holds an ordered list of JSON values in a Vector, either empty or parsed from a tokener that
 * sits on an opening bracket. Index reads go through getRaw, which returns null when out of range;
 * getValue and getString turn that null into a JSONException2. join renders each element with
 * JsonObject.valueToString, and toString builds on join. Most methods also rewrite the static
 * counters, which feed no result.
 */
package util.json;

import java.util.Vector;

import util.core.natives.codec.CharMixer2;

public class JSONArray2 {
  // obfuscation counters: every update keeps flowCounter even and flowMarker odd,
  // so the trap branches below are not taken
  private static int flowCounter;
  private static int flowMarker = 1;
  // key characters for decode()
  private static char key0 = '\uceb9';
  private static char key1 = '\ufc06';
  private static char key2 = '\uaf90';
  private static char key3 = '\u55dc';
  /**
   * Elements in insertion order; a null element stands for an empty slot between commas.
   */
  private Vector values = new Vector();

  public JSONArray2() {
  }

  /**
   * Reads elements until a closing bracket, and accepts either a comma or a semicolon as
   * separator. For "[1,,2]" the extra comma adds a null between 1 and 2, so indexes stay aligned
   * with positions in the text.
   */
  public JSONArray2(JSONTokener paramJSONTokener) throws JSONException2 {
    this();
    if (paramJSONTokener.current() != '[') {
      String s = decode("");
      throw paramJSONTokener.syntaxError(s.intern());
    }
    if (paramJSONTokener.current() == ']')
      return;
    paramJSONTokener.next();
    while (true) {
      if (paramJSONTokener.current() == ',') {
        paramJSONTokener.next();
        this.values.addElement(null);
      } else {
        paramJSONTokener.next();
        Vector localVector = this.values;
        Object localObject = paramJSONTokener.nextValue();
        localVector.addElement(localObject);
      }
      char c = paramJSONTokener.current();
      // After an element, any character other than a separator or a closing bracket is a syntax
      // error.
      if (c != ',' && c != ';') {
        if (c != ']') {
          String s2 = decode("");
          throw paramJSONTokener.syntaxError(s2.intern());
        }
        return;
      }
      if (paramJSONTokener.current() == ']')
        return;
      paramJSONTokener.next();
    }
  }

  public Object getValue(int paramInt)
    throws JSONException2
  {
    int i = flowCounter + 55;
    flowMarker = i % 128;
    int j = i % 2;
    Object localObject1 = getRaw(paramInt);
    // getRaw gives null both for an index outside 0..size()-1 and for a stored null, so both cases
    // raise the same exception with the index in its message.
    if (localObject1 == null) {
      StringBuffer localStringBuffer = new StringBuffer()
          .append(decode("").intern())
          .append(paramInt)
          .append(decode("").intern());
      String s = localStringBuffer.toString();
      throw new JSONException2(s);
    }
    int k = flowCounter + 35;
    flowMarker = k % 128;
    if (k % 2 == 0) {
      ((JSONArray2) null).baseHashCode();
      throw null;
    }
    return localObject1;
  }

  /**
   * Passes the input through CharMixer2.mix with the four key characters two at a time, so the
   * input length must be even. The first mixed character gives the length of the text that follows
   * it.
   */
  private static String decode(String paramString) {
    char[] source = paramString != null ? paramString.toCharArray() : null;
    char[] decoded = new char[source.length];
    char[] pair = new char[2];
    int i = flowCounter + 89;
    flowMarker = i % 128;
    int j = i % 2;
    for (int k = 0; k < source.length; k += 2) {
      int m = flowMarker + 61;
      flowCounter = m % 128;
      int n = m % 2;
      pair[0] = source[k];
      int next = k + 1;
      pair[1] = source[next];
      CharMixer2.mix(pair, key0, key1, key2, key3);
      decoded[k] = pair[0];
      decoded[next] = pair[1];
    }
    // the first decoded char holds the length of the text
    return new String(decoded, 1, decoded[0]);
  }

  public String getString(int paramInt)
    throws JSONException2
  {
    int i = flowCounter + 47;
    flowMarker = i % 128;
    int j = i % 2;
    Object localObject = getValue(paramInt);
    String str = localObject.toString();
    int k = flowCounter + 21;
    flowMarker = k % 128;
    if (k % 2 == 0) {
      throw null;
    }
    return str;
  }

  /**
   * For three elements and separator ", " the result is the three rendered values with ", "
   * between each pair and none at the ends; an empty array yields an empty string.
   */
  public String join(String paramString)
    throws JSONException2
  {
    int length = size();
    StringBuffer localStringBuffer = new StringBuffer();
    int k = 0;
    while (k < length) {
      int m = flowMarker + 9;
      flowCounter = m % 128;
      int n = m % 2;
      if (k > 0)
        localStringBuffer.append(paramString);
      localStringBuffer.append(JsonObject.valueToString(this.values.elementAt(k)));
      k++;
      int i2 = flowCounter + 113;
      flowMarker = i2 % 128;
      int i3 = i2 % 2;
    }
    String str = localStringBuffer.toString();
    int i4 = flowCounter + 3;
    flowMarker = i4 % 128;
    if (i4 % 2 == 0) {
      int trap = 10 / 0;
    }
    return str;
  }

  public int size()
  {
    int i = flowMarker + 3;
    flowCounter = i % 128;
    int j = i % 2;
    int size = this.values.size();
    int k = flowMarker + 121;
    flowCounter = k % 128;
    if (k % 2 != 0) {
      int trap = 65 / 0;
    }
    return size;
  }

  public Object getRaw(int paramInt)
  {
    int i = flowMarker + 29;
    flowCounter = i % 128;
    int j = i % 2;
    Object localObject;
    // Negative or too-large indexes return null instead of raising the Vector's exception.
    if (paramInt < 0 || paramInt >= size()) {
      int k = flowMarker + 19;
      flowCounter = k % 128;
      int m = k % 2;
      localObject = null;
    } else {
      localObject = this.values.elementAt(paramInt);
    }
    return localObject;
  }

  @Override
  public String toString()
  {
    String str2;
    // Any failure while joining, such as one from an element's rendering, makes toString return
    // null rather than propagate.
    try
    {
      String str = decode("");
      str2 = new StringBuffer("").append(join(str.intern())).append(']').toString();
    }
    catch (Exception localException)
    {
      return null;
    }
    int m = flowCounter + 57;
    flowMarker = m % 128;
    int n = m % 2;
    return str2;
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
