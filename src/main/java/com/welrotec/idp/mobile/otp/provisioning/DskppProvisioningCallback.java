package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.List;

/**
 * Receives the events of a DSKPP provisioning.
 */
public interface DskppProvisioningCallback {
    void onLocalPinRequested(String sessionId, DskppPinPolicy policy, DskppLocalPinCallback callback);

    void onKeyProvisioned(String sessionId, DskppKeyInformation keyInformation);

    void onServerPinRequested(String sessionId, DskppPinPolicy policy, DskppServerPinCallback callback);

    void onPolicyStringProvided(String sessionId, SecureString policy);

    /** Whether the user accepts the policy extension and its attributes. */
    boolean onPolicyExtensionProvided(String sessionId, SecureString extension, List attributes);
}
