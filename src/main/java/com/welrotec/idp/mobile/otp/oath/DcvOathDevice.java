package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * Computes dynamic card verification values from an OATH token.
 */
public interface DcvOathDevice {
    SecureString getDcv(AuthInput authInput) throws IdpException;

    int getLastDcvLifespan();
}
