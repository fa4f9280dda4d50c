/*
 * Holds a seed, salt and key, and on build wraps them in a ProvisioningPayload that is returned as
 * a ProvisioningConfiguration.
 */
package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.io.UnsupportedEncodingException;

import util.provisioning2.ProvisioningPayload;

public class LegacyTokenConfigurationBuilder {
    private SecureByteArray seed;
    private SecureByteArray salt;
    private SecureByteArray key;



    public LegacyTokenConfigurationBuilder(SecureByteArray seed, SecureByteArray salt, SecureByteArray key) {
        this.seed = seed;
        this.salt = salt;
        this.key = key;
    }

    /**
     * Each call makes a new payload from the same three held references; this class makes no
     * copies of the arrays.
     */
    public ProvisioningConfiguration build() throws UnsupportedEncodingException {
        ProvisioningConfiguration payload = new ProvisioningPayload(seed, salt, key);
        return payload;

    }
}
