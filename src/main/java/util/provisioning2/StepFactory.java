package util.provisioning2;

import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import util.sdk.internal.net.HttpClient;

/**
 * The provisioner of a mobile provisioning protocol version: V1 and V2 build the
 * {@link ProvisioningPacket} ({@link DefaultProvisioner}), V3 unwraps the
 * {@link SessionSnapshotImpl} ({@link ProvisioningCrypto}). No provisioner of the files handles
 * another version.
 */
public final class StepFactory {
    private StepFactory() {
    }

    public static BaseProvisioner createStep(int version) {
        if (version == MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion()
                || version == MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V2.getVersion()) {
            return new DefaultProvisioner(version);
        }
        if (version == MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion()) {
            return new ProvisioningCrypto();
        }
        throw new IllegalArgumentException("no provisioner for protocol version " + version);
    }

    /** The provisioner of an online session; the exchange itself runs in the session's handler. */
    public static BaseProvisioner createStepFor(int version, HttpClient connector, String activationCode) {
        return createStep(version);
    }
}
