package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * What the DSKPP server tells about a provisioned key.
 */
public class DskppKeyInformation {
    private final SecureString keyId;
    private final SecureString serialNumber;
    private final SecureString applicationId;
    private final SecureString userAlias;
    private final SecureString label;
    private final SecureString keyName;
    private final SecureString keyAlias;

    public DskppKeyInformation(SecureString keyId, SecureString serialNumber, SecureString applicationId,
            SecureString userAlias, SecureString label, SecureString keyName, SecureString keyAlias) {
        this.keyId = keyId;
        this.serialNumber = serialNumber;
        this.applicationId = applicationId;
        this.userAlias = userAlias;
        this.label = label;
        this.keyName = keyName;
        this.keyAlias = keyAlias;
    }
}
