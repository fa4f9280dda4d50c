/*
 * Declares a contract that turns a PIN plus caller-supplied derivation data into raw key bytes.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

interface PinKeyDeriver
{
  byte[] deriveKey(SecureString pin, byte[] derivationData);
}
