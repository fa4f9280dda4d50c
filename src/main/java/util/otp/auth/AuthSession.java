/*
 * Declares an AuthMode that supplies a PinVerifier and two calls, startAuth with a string and
 * continueAuth with a string and AuthInput; both may throw IdpAuthException.
 */
package util.otp.auth;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.AuthMode;
import com.welrotec.idp.mobile.authentication.IdpAuthException;

public interface AuthSession extends AuthMode {
    PinVerifier getVerifier();

    void startAuth(String str) throws IdpAuthException;

    void continueAuth(String str, AuthInput authInput) throws IdpAuthException;
}
