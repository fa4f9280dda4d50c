/*
 * Collects a provisioning protocol and two or three secrets; build then turns them into an
 * OfflineConfiguration tagged with the protocol's version.
 */
package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import util.secret.SecureBytes;
import util.sdk.internal.provisioning2.OfflineConfiguration;

/**
 * Use the builder to build a ProvisioningConfiguration
 */
public class OfflineTokenConfigurationBuilder {
    private SecureBytes primarySecret = null;
    private SecureBytes finalSecret = null;
    private SecureBytes optionalSecret = null; //not mandatory


    private MobileProvisioningProtocol protocol;

    public OfflineTokenConfigurationBuilder(MobileProvisioningProtocol protocol, SecureByteArray primarySecret, SecureByteArray final_secret) {
        // The shorter form passes null as the optional secret, so build later takes the two-secret
        // path.
        this(protocol, primarySecret, null, final_secret);
    }


    /**
     * The casts require every non-null secret to be a SecureBytes; any other SecureByteArray type
     * fails here with ClassCastException rather than at build time.
     */
    public OfflineTokenConfigurationBuilder(MobileProvisioningProtocol protocol, SecureByteArray primarySecret, SecureByteArray optionalSecret, SecureByteArray final_secret) {
        this.protocol = protocol;
        this.primarySecret = (SecureBytes)primarySecret;
        this.optionalSecret = (SecureBytes)optionalSecret;
        this.finalSecret = (SecureBytes) final_secret;

    }

    public ProvisioningConfiguration build() {
        ProvisioningConfiguration payload = null;
        // A null optionalSecret selects the three-argument OfflineConfiguration constructor.
        // Otherwise the optional secret is passed between the primary and final secrets.
        if (optionalSecret == null)
            payload = new OfflineConfiguration(protocol.getVersion(),  primarySecret, finalSecret);
        else
            payload = new OfflineConfiguration(protocol.getVersion(), primarySecret, optionalSecret, finalSecret);
        return payload;

    }
}
