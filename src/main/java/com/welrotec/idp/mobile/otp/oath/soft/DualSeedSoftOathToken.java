package com.welrotec.idp.mobile.otp.oath.soft;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * A software OATH token with two seeds, one selected at a time.
 */
public interface DualSeedSoftOathToken extends SoftOathToken {
    void selectKey(int keyId) throws IdpException;
}
