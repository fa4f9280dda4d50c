package com.welrotec.idp.mobile.otp.cap;

import com.welrotec.idp.mobile.otp.TokenManager;

/**
 * Creates and keeps CAP tokens.
 */
public interface CapTokenManager extends TokenManager {
}
