package util.provisioning2;

/**
 * The provisioning session of a legacy payload. The native library that provisions the token from
 * the payload's parts can't be had; the session gives an empty result.
 */
public class CredentialsImpl implements NativeHelper {
    private final ProvisioningPayload payload;

    public CredentialsImpl(ProvisioningPayload payload) {
        this.payload = payload;
    }

    @Override
    public ProvisionResult resolve() {
        return new ProvisionResult();
    }
}
