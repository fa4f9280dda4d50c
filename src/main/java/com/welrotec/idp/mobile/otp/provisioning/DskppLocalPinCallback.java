package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;

/**
 * Receives the PIN the user chose for a token being provisioned.
 */
public interface DskppLocalPinCallback {
    void onPinEntered(PinAuthInput pin);

    void onPinEntryCancelled();
}
