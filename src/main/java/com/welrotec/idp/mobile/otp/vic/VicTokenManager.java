package com.welrotec.idp.mobile.otp.vic;

import com.welrotec.idp.mobile.otp.TokenManager;

/**
 * Creates and keeps VIC tokens.
 */
public interface VicTokenManager extends TokenManager {
}
