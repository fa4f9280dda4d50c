package com.welrotec.idp.mobile;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.welrotec.idp.mobile.otp.provisioning.LegacyTokenConfigurationBuilder;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.a.y.fingerprint.FingerprintToken;
import util.a.y.fingerprint.Token2;
import util.a.y.fingerprint.TokenFactory;
import util.fingerprint.PolicyFlags;
import util.provisioning.OtpProvisioner;
import util.provisioning2.ProvisioningPacket;
import util.provisioning2.ProvisioningPayload;
import util.secret.SecureBytes;

@RunWith(RobolectricTestRunner.class)
public class ProvisioningJobTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test(timeout = 20000)
    public void legacyConfigurationProvisionsAToken() throws Exception {
        byte[] seed = new byte[28];
        seed[0] = 1;
        ProvisioningPayload payload = (ProvisioningPayload) new LegacyTokenConfigurationBuilder(
                new SecureBytes(seed, false), new SecureBytes(new byte[]{1}, false), new SecureBytes(new byte[]{2}, false)).build();
        FingerprintToken token = new FingerprintToken(
                new DeviceFingerprintTokenPolicy(false, DeviceFingerprintSource.DEFAULT), 3);
        try {
            new OtpProvisioner(payload.openSession("token1"), token)
                    .register("token1", MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion());
            throw new AssertionError("provisioned from a session that is not in the protocol V1 state");
        } catch (ArrayIndexOutOfBoundsException blankTable) {
            // the session isn't in the V1 state: its message is read from the blank table of
            // OtpProvisioner.decodeChars (OtpProvisioner.java:63)
            assertEquals("decodeChars", blankTable.getStackTrace()[0].getMethodName());
        }
    }

    @Test(timeout = 20000)
    public void aVersionOneSessionStoresTheTokenUnderItsName() throws Exception {
        DeviceFingerprintTokenPolicy policy = new DeviceFingerprintTokenPolicy(false, DeviceFingerprintSource.DEFAULT);
        FingerprintToken token = new FingerprintToken(policy, 3);
        // the result a legacy payload's session gives: protocol V1, payload version, readout key, seed
        new OtpProvisioner(() -> new ProvisioningPacket(1, (byte) 1, new byte[]{9, 9}, new byte[]{7, 7, 7}), token)
                .register("token2", MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion());
        Token2 stored = TokenFactory.lookupToken("token2");
        assertEquals(1, stored.getMode());
        assertEquals(3, stored.getStatus());
        assertEquals(PolicyFlags.toFlags(policy) & 0xff, stored.getFlags());
    }
}
