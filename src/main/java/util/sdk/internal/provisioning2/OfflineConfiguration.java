package util.sdk.internal.provisioning2;

import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

import util.provisioning2.KeySource;
import util.secret.SecureBytes;

/**
 * The configuration of an offline provisioning: the protocol version and the secrets the token is
 * derived from (a primary, an optional and a final secret).
 */
public class OfflineConfiguration implements ProvisioningConfiguration, KeySource {
    private final int version;
    private final SecureBytes primarySecret;
    private final SecureBytes optionalSecret;
    private final SecureBytes finalSecret;

    public OfflineConfiguration(int version, SecureBytes primarySecret, SecureBytes finalSecret) {
        this(version, primarySecret, null, finalSecret);
    }

    public OfflineConfiguration(int version, SecureBytes primarySecret, SecureBytes optionalSecret,
            SecureBytes finalSecret) {
        if (primarySecret == null || primarySecret.length() == 0) {
            throw new IllegalArgumentException("the primary secret is empty");
        }
        if (finalSecret == null || finalSecret.length() == 0) {
            throw new IllegalArgumentException("the final secret is empty");
        }
        this.version = version;
        this.primarySecret = primarySecret;
        this.optionalSecret = optionalSecret;
        this.finalSecret = finalSecret;
    }

    @Override
    public SecureBytes getPrimary() {
        return primarySecret;
    }

    /** The final secret. */
    @Override
    public SecureBytes getSecondary() {
        return finalSecret;
    }

    @Override
    public SecureBytes getOptional() {
        return optionalSecret;
    }

    @Override
    public int getCount() {
        return version;
    }
}
