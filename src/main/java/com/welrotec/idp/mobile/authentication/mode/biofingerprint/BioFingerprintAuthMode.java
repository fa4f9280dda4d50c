package com.welrotec.idp.mobile.authentication.mode.biofingerprint;

import com.welrotec.idp.mobile.authentication.AuthMode;

/**
 * The fingerprint authentication mode.
 */
@Deprecated
public interface BioFingerprintAuthMode extends AuthMode {
}
