package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * Computes the OTPs of an OATH token.
 */
public interface OathDevice {
    SecureString getTotp(AuthInput authInput) throws IdpException;

    int getLastOtpLifespan();
}
