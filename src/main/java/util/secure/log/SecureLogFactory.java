package util.secure.log;

import com.thalesgroup.welrotec.securelog.SecureLog;
import com.thalesgroup.welrotec.securelog.SecureLogConfig;

import util.lib.core.securelog.CipherFactory;

public class SecureLogFactory {
  private static int flowState = 1;
  private static int flowSeed;

  public static SecureLog create(SecureLogConfig paramSecureLogConfig) {
    SecureLog localSecureLog = new CipherFactory(paramSecureLogConfig);
    int i = 67 + flowSeed;
    flowState = i % 128;
    int j = i % 2;
    // flowSeed is never assigned, so the sum stays odd and this trap is skipped
    if (j == 0) {
      ((SecureLogFactory) null).baseHashCode();
      throw null;
    }
    return localSecureLog;
  }

  private int baseHashCode() {
    return super.hashCode();
  }
}
