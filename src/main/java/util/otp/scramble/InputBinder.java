package util.otp.scramble;

import com.welrotec.idp.mobile.authentication.AuthInput;

import util.device.KeyHandle;
import util.secret.ByteArrays;

/**
 * Hands an authentication input on together with the token session it is about to unlock; the
 * native token facade reads both in the call that follows.
 */
public final class InputBinder {

    private InputBinder() {
    }

    public static void bind(AuthInput authInput, KeyHandle session) {
        ByteArrays.verify(new Object[]{authInput, session});
    }

    public static void verify(AuthInput authInput, KeyHandle session) {
        ByteArrays.verify(new Object[]{authInput, session});
    }
}
