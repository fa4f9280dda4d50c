package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import android.os.CancellationSignal;

import com.welrotec.idp.mobile.authentication.Authenticatable;

/**
 * Runs a fingerprint authentication for an {@link Authenticatable}.
 */
@Deprecated
public abstract class BioFingerprintContainer {
    public abstract void authenticateUser(Authenticatable authenticatable, CancellationSignal cancellationSignal,
            BioFingerprintAuthenticationCallbacks callbacks);
}
