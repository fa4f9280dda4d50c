package com.welrotec.idp.mobile;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.LegacyTokenConfigurationBuilder;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.cipher.CipherUtil;
import util.sdk.core.padding.BytePadding;
import util.a.y.fingerprint.FingerprintToken;
import util.a.y.fingerprint.Token2;
import util.a.y.fingerprint.TokenFactory;
import util.a.y.protocol.ProvisioningSender;
import util.fingerprint.PolicyFlags;
import util.provisioning.OtpProvisioner;
import util.provisioning2.ProvisioningPayload;
import util.provisioning2.ResultSource;
import util.secret.SecureBytes;
import util.token.provision.ProvisioningHandler;

@RunWith(RobolectricTestRunner.class)
public class ProvisioningJobTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test(timeout = 20000)
    public void legacyConfigurationProvisionsAToken() throws Exception {
        // a legacy payload: format 1, readout key, version 1, then the seed encrypted under the
        // key its second and third parts make
        byte[] first = new byte[28];
        first[0] = 1;
        first[1] = 9;
        first[2] = 9;
        first[3] = 1;
        byte[] seed = CipherUtil.encrypt(new byte[]{7, 7, 7}, BytePadding.pad(new byte[]{1}, new byte[]{2}));
        System.arraycopy(seed, 0, first, 4, 16);
        ProvisioningPayload payload = (ProvisioningPayload) new LegacyTokenConfigurationBuilder(
                new SecureBytes(first, false), new SecureBytes(new byte[]{1}, false), new SecureBytes(new byte[]{2}, false)).build();
        DeviceFingerprintTokenPolicy policy = new DeviceFingerprintTokenPolicy(false, DeviceFingerprintSource.DEFAULT);
        FingerprintToken token = new FingerprintToken(policy, 3);
        new OtpProvisioner(payload.openSession("token1"), token)
                .register("token1", MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion());
        Token2 stored = TokenFactory.lookupToken("token1");
        assertEquals(1, stored.getMode());
        assertEquals(3, stored.getStatus());
        assertEquals(PolicyFlags.toFlags(policy) & 0xff, stored.getFlags());
    }

    @Test(timeout = 20000)
    public void aFailedResolveReachesTheRegisteringCaller() throws Exception {
        IdpProvisioningException failure = new IdpProvisioningException("no session");
        ResultSource failing = () -> {
            throw failure;
        };
        FingerprintToken token = new FingerprintToken(new DeviceFingerprintTokenPolicy(false, DeviceFingerprintSource.DEFAULT), 3);
        for (ProvisioningHandler handler : new ProvisioningHandler[]{
                new OtpProvisioner(failing, token), new ProvisioningSender(failing, token)}) {
            try {
                handler.register("token1", MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V1.getVersion());
                throw new AssertionError("registered without a session");
            } catch (IdpProvisioningException e) {
                assertSame(failure, e);
            }
        }
    }
}
