package util.fingerprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;

import org.junit.Test;

/** Token fingerprint policy to flag byte and back. */
public class PolicyFlagsTest {

    @Test
    public void policyRoundTripsThroughItsFlagByte() {
        byte[] data = {9, 8};
        DeviceFingerprintTokenPolicy policy = new DeviceFingerprintTokenPolicy(true,
                new FlaggedFingerprintSource(true, data, DeviceFingerprintSource.Type.SOFT,
                        DeviceFingerprintSource.Type.HARDWARE_KEY));

        byte flags = PolicyFlags.toFlags(policy);
        assertEquals((byte) 0x9d, flags);

        DeviceFingerprintTokenPolicy back = PolicyFlags.fromFlags(data, flags);
        assertTrue(back.isFailIfInvalid());
        FlaggedFingerprintSource source = (FlaggedFingerprintSource) back.getDeviceFingerprintSource();
        assertTrue(source.getFlag());
        assertTrue(source.isActive(DeviceFingerprintSource.Type.SOFT));
        assertTrue(source.isActive(DeviceFingerprintSource.Type.HARDWARE_KEY));
        assertFalse(source.isActive(DeviceFingerprintSource.Type.SERVICE));
        assertArrayEquals(data, source.getCustomData());
    }
}
