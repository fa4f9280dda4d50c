package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.authentication.AuthInput;

/**
 * A PIN entered by the user.
 */
public interface PinAuthInput extends AuthInput {
    PinAuthInput clone();

    boolean equals(PinAuthInput other);
}
