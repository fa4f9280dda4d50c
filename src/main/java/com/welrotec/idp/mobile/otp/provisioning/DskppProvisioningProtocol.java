package com.welrotec.idp.mobile.otp.provisioning;

/**
 * The versions of the DSKPP provisioning protocol.
 */
public enum DskppProvisioningProtocol {
    PROVISIONING_PROTOCOL_V1(1);

    private final int version;

    DskppProvisioningProtocol(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
