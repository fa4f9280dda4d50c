/*
 * Holds the three settings an out-of-band configuration exposes (a root policy, a TLS
 * configuration and a device fingerprint source), set by the constructor and returned by the
 * getters. Each getter also advances the static counters stateA and stateB, which every instance
 * shares, and checks the parity of the new value. Depending on that parity, a getter returns
 * normally, throws, or makes a reflective call whose method name is built by decode from the
 * static key table.
 */
package util.keystore;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.oob.OobConfiguration;

public class OobConfigurationImpl extends OobConfiguration {
  public static int STATUS_OK = 0;
  
  public static byte[] key = null;
  
  private static int stateA;
  
  private static int stateB;
  
  private OobConfiguration.OobRootPolicy rootPolicy;
  
  private TlsConfiguration tlsConfiguration;
  
  private DeviceFingerprintSource fingerprintSource;
  
  static {
    // Runs after the field initialisers, so key and STATUS_OK end up as initTable sets them
    // (STATUS_OK becomes 100), not as null and 0.
    initTable();
    stateA = 0;
    stateB = 1;
  }
  
  public OobConfigurationImpl(OobConfiguration.OobRootPolicy rootPolicy, TlsConfiguration tlsConfiguration, DeviceFingerprintSource fingerprintSource) {
    // These defaults are replaced straight after by the arguments, so a null argument is stored as
    // null.
    this.rootPolicy = OobConfiguration.OobRootPolicy.IGNORE;
    this.tlsConfiguration = new TlsConfiguration();
    this.fingerprintSource = DeviceFingerprintSource.DEFAULT;
    this.rootPolicy = rootPolicy;
    this.tlsConfiguration = tlsConfiguration;
    this.fingerprintSource = fingerprintSource;
  }
  
  public OobConfiguration.OobRootPolicy getRootPolicy() {
    int i = stateA + 109;
    int j = i % 128;
    stateB = j;
    int k = i % 2;
    OobConfiguration.OobRootPolicy oobRootPolicy = this.rootPolicy;
    // The bit steps below add 0x51 to j. From stateA 0, j is 109 and q is 190, so stateA becomes
    // 62 and the even q lets the policy return.
    int m = j & 0x51;
    int n = (j ^ 0x51 | m) << 1;
    int p = -((j | 0x51) & ~m);
    int q = (n ^ p) + ((p & n) << 1);
    stateA = q % 128;
    if (q % 2 != 0) {
      int r = 74 / 0;
    }
    return oobRootPolicy;
  }
  
  public TlsConfiguration getTlsConfiguration() {
    try {
      int i = stateB;
      // Same as stateB + 89. With stateB 1 this gives 90, so stateA becomes 90 and m is 0.
      int j = ((i | 0x59) << 1) - (i ^ 0x59);
      int k = j % 128;
      stateA = k;
      int m = j % 2 == 0 ? 0 : 1;
      TlsConfiguration tlsConfiguration = this.tlsConfiguration;
      if (m != 0) {
        int q = 3 / 0;
      }
      // n is k + 120 and p is n - 1. From k 90, p is 209, which is odd, so stateB becomes 81 and
      // the field is returned without the reflective call.
      int n = (k & 0x78) + (k | 0x78);
      int p = (n & ~0) + (n | 0xFFFFFFFF);
      stateB = p % 128;
      if (p % 2 != 0)
        return tlsConfiguration;
      try {
        Class<Object> type = Object.class;
        byte zero = (byte)0;
        ((Integer)type.getMethod(decode(zero, zero, zero), null).invoke(null, null)).intValue();
        return tlsConfiguration;
      } catch (Throwable throwable) {
        // Reflection wraps an exception thrown by the invoked method, so the cause is rethrown
        // when present.
        Throwable cause = throwable.getCause();
        if (cause != null)
          throw cause; 
        throw throwable;
      }  
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  public DeviceFingerprintSource getFingerprintSource() {
    int i = stateA;
    // j is stateA + 23, and an even j throws NullPointerException instead of returning. For
    // example, stateA 62 gives 85, which is odd, so the source is returned.
    int j = (i & 0x17) + (i | 0x17);
    stateB = j % 128;
    if (j % 2 == 0)
      throw null;
    return this.fingerprintSource;
  }
  
  // builds a string from the lookup table
  private static String decode(byte first, short second, byte third) {
    byte[] table = key;
    // With all arguments 0 this gives 8 output bytes, a starting value of 104 and table reads at
    // indices 4 to 10, which fit the 11-entry key.
    int length = 8 - second * 4;
    int index = 4 - first * 2;
    int value = 104 - third * 2;
    byte[] out = new byte[length];
    int last = length - 1;
    int pos;
    if (table == null) {
      value = last + index + 3;
      index++;
      pos = 0;
    } else {
      pos = 0;
    }
    while (true) {
      out[pos] = (byte)value;
      int next = pos + 1;
      if (pos == last)
        return new String(out, 0); 
      // Each next byte is the previous value plus a table entry plus 3, truncated to a byte.
      value = value + table[index] + 3;
      index++;
      pos = next;
    } 
  }
  
  private static void initTable() {
    key = new byte[] { 51, 22, 4, -71, -10, 15, -14, -40, 41, -14, -2 };
    STATUS_OK = 100;
  }
  
  // throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
