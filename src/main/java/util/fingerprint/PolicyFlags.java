package util.fingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;

import util.sdk.core.crypto.DesEncryption;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for converting a token policy to a flag byte value and back.
 *
 */
public final class PolicyFlags {

	/**
	 * Convert the given policy to a flag byte.
	 */
    public static byte toFlags(DeviceFingerprintTokenPolicy policy) {
        // Bit layout: 7 fail-if-invalid, 0 source flag, 1 SERVICE, 2 SOFT, 3 custom data present,
        // 4 HARDWARE_KEY; bits 5 and 6 stay zero.
        int flags = 0;

        DeviceFingerprintSource source = policy.getDeviceFingerprintSource();

        // Store policy
        if (policy.isFailIfInvalid()) {
            flags |= (1 << 7);
        }

        // Store source flag
        if (source instanceof FlaggedFingerprintSource) {
            if (((FlaggedFingerprintSource) source).getFlag()) {
                flags |= (1 << 0);
            }
        } else if (DesEncryption.isFlag()) {
            flags |= (1 << 0);
        }

        // Store service source if present
        if (source.isActive(DeviceFingerprintSource.Type.SERVICE)) {
            flags |= (1 << 1);
        }

        // Store soft source if present
        if (source.isActive(DeviceFingerprintSource.Type.SOFT)) {
            flags |= (1 << 2);
        }

        // Store custom data associated with some fingerprint source if present
        if (source.getCustomData() != null) {
            flags |= (1 << 3);
        }

        // Store hardware token source if present
        if (source.isActive(DeviceFingerprintSource.Type.HARDWARE_KEY)) {
            flags |= (1 << 4);
        }

        // Only the low eight bits are kept, so setting bit 7 makes the byte negative: 0x83 becomes
        // -125.
        return (byte) flags;
    }

	/**
	 * Reconstruct a policy from the given flag byte. The custom data flag is not
	 * read; the given data is always used as the source's custom data.
	 */
    public static DeviceFingerprintTokenPolicy fromFlags(byte[] data, byte flags) {
        // The byte widens to a sign-extended int, so masking with ~0x7f leaves exactly -128 when
        // bit 7 is set and 0 otherwise.
        List<DeviceFingerprintSource.Type> types = new ArrayList<>();

        // Restore policy
        boolean failIfInvalid = (flags & ~0x7f) == -128;

        // Restore source flag
        boolean flag = (flags & 1) == 1;

        // Restore active sources
        if ((flags & (1 << 1)) != 0) {
            types.add(DeviceFingerprintSource.Type.SERVICE);
        }
        if ((flags & (1 << 2)) != 0) {
            types.add(DeviceFingerprintSource.Type.SOFT);
        }
        if ((flags & (1 << 4)) != 0) {
            types.add(DeviceFingerprintSource.Type.HARDWARE_KEY);
        }

        // If none of bits 1, 2 or 4 is set, an empty type array is passed.
        return new DeviceFingerprintTokenPolicy(failIfInvalid,
                new FlaggedFingerprintSource(flag, data, types.toArray(new DeviceFingerprintSource.Type[0])));
    }
}
