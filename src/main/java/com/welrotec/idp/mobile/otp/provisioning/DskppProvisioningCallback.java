package com.welrotec.idp.mobile.otp.provisioning;

/**
 * Receives the events of a DSKPP provisioning.
 */
public interface DskppProvisioningCallback {
    void onLocalPinRequested(String sessionId, DskppPinPolicy policy, DskppLocalPinCallback callback);

    void onKeyProvisioned(String sessionId, DskppKeyInformation keyInformation);
}
