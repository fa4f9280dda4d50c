package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;

/**
 * Receives the PINs the user entered for a server PIN request: the server PIN and the token's
 * own (local) PIN.
 */
public interface DskppServerPinCallback {
    void onPinEntered(PinAuthInput serverPin, PinAuthInput localPin);

    void onPinEntryCancelled();
}
