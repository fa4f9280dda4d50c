package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Receives the events of a fingerprint authentication.
 */
@Deprecated
public interface BioFingerprintAuthenticationCallbacks {
    void onStartFPSensor();

    void onSuccess(BioFingerprintAuthInput input);

    void onError(IdpException exception);

    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded();
}
