package com.welrotec.idp.mobile.otp.oath.soft;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.AuthMode;
import com.welrotec.idp.mobile.authentication.Authenticatable;
import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.oath.OathToken;

import java.util.Set;

/**
 * A software OATH token, protected by a PIN and optionally by further authentication modes.
 */
public interface SoftOathToken extends OathToken, Authenticatable {
    int getUserTokenId();

    void changePin(PinAuthInput oldPin, PinAuthInput newPin) throws IdpException;

    void upgradeToMultiAuthMode(PinAuthInput currentPin) throws IdpException;

    boolean isMultiAuthModeEnabled() throws IdpException;

    void activateAuthMode(AuthMode mode, AuthInput authInput) throws IdpException;

    void deactivateAuthMode(AuthMode mode) throws IdpException;

    Set<AuthMode> getActivatedModes() throws IdpException;
}
