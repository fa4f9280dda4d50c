package com.welrotec.idp.mobile.authentication.mode.biometric;

import com.welrotec.idp.mobile.authentication.AuthInput;

/**
 * The input a biometric authentication gives on success.
 */
public interface BiometricAuthInput extends AuthInput {
}
