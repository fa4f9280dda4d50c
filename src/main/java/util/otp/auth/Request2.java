/*
 * An AuthInput that can give itself to native code as a JNA Pointer.
 */
package util.otp.auth;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.sun.jna.Pointer;

public interface Request2 extends AuthInput {
    Pointer toPointer();
}
