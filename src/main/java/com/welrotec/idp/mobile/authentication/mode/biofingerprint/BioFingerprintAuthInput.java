package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.authentication.AuthInput;

/**
 * The input a fingerprint authentication gives on success.
 */
@Deprecated
public interface BioFingerprintAuthInput extends AuthInput {
}
