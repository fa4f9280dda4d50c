package com.welrotec.idp.mobile.otp.vic;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * Verifies the issuer code of a VIC token.
 */
public interface VicDevice {
    boolean verifyIssuerCode(SecureString issuerCode, AuthInput authInput) throws IdpException;

    boolean isVerifyBlocked() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException;

    boolean isVerifyLastAttempt() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException;
}
