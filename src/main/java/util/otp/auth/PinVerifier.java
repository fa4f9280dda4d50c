/*
 * Declares a boolean string check and a reset taking a string; both may throw IdpAuthException.
 */
package util.otp.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

public interface PinVerifier {

    boolean verify(String str) throws IdpAuthException;

    void resetPin(String str) throws IdpAuthException;
}
