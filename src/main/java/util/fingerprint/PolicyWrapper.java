package util.fingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;

/**
 * A token's device fingerprint policy as the two byte arrays a token is created with: the flag
 * byte ({@link PolicyFlags#toFlags}) and the source's custom data (empty when it has none).
 */
public final class PolicyWrapper {
    private final byte[] flags;
    private final byte[] customData;

    public PolicyWrapper(DeviceFingerprintTokenPolicy policy) {
        this.flags = new byte[]{PolicyFlags.toFlags(policy)};
        DeviceFingerprintSource source = policy.getDeviceFingerprintSource();
        byte[] data = source.getCustomData();
        this.customData = data != null ? data : new byte[0];
    }

    public byte[] getBytesA() {
        return flags;
    }

    public byte[] getBytesB() {
        return customData;
    }
}
