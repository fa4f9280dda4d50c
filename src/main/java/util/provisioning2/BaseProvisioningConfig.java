package util.provisioning2;

import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

/**
 * A provisioning configuration of one protocol version, which opens the session that provisions.
 */
public abstract class BaseProvisioningConfig implements ProvisioningConfiguration {
    protected final int version;

    protected BaseProvisioningConfig(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public abstract void wipe();

    public abstract ResultSource openSession(String id);
}
