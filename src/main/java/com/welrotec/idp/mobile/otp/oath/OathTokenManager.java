package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.otp.TokenManager;

/**
 * Creates and keeps OATH tokens.
 */
public interface OathTokenManager extends TokenManager {
}
