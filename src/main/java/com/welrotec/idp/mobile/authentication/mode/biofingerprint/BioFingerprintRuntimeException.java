package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

/**
 * A fingerprint authentication was started in a state that does not allow it.
 */
@Deprecated
public class BioFingerprintRuntimeException extends IdpRuntimeException {
    private final int code;

    public BioFingerprintRuntimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
