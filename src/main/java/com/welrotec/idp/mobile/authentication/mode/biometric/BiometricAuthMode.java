package com.welrotec.idp.mobile.authentication.mode.biometric;

import com.welrotec.idp.mobile.authentication.AuthMode;

/**
 * The biometric authentication mode.
 */
public interface BiometricAuthMode extends AuthMode {
}
