/*
 * Declares a callback contract for PIN policy handling: describing and applying a policy, checking
 * a PIN against a list of named PINs and returning an int, and reporting status messages.
 */
package util.pin;

import android.util.Pair;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppPinPolicy;

import java.util.List;

public interface PinPolicyListener
{
  String describePolicy(DskppPinPolicy p);
  
  int checkPins(SecureString pin, List<Pair<String, SecureString>> pins);

  void onStatus(String msg);
  
  void applyPolicy(DskppPinPolicy p);
}
