/*
 * Stand-in for the OATH token manager facade over the idp-shared native library (which can't be
 * had): OathService hands it out as its OathTokenManager. The native library keeps the OATH tokens;
 * nothing calls a member of the manager yet, so the stand-in has none.
 */
package util.sdk.internal.callbacks;

import com.welrotec.idp.mobile.otp.oath.OathTokenManager;

public class NativeBridge implements OathTokenManager {
}
