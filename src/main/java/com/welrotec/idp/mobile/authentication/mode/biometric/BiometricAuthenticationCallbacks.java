package com.welrotec.idp.mobile.authentication.mode.biometric;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Receives the events of a biometric authentication.
 */
public interface BiometricAuthenticationCallbacks {
    void onSuccess(BiometricAuthInput input);

    void onError(IdpException exception);

    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded();
}
