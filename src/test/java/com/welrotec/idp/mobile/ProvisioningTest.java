package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welrotec.idp.mobile.otp.provisioning.DskppPolicyParser;
import com.welrotec.idp.mobile.otp.provisioning.LegacyTokenConfigurationBuilder;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;
import com.welrotec.idp.mobile.otp.provisioning.OfflineTokenConfigurationBuilder;

import org.junit.Test;

import util.keystore2.ProvisioningException;
import util.provisioning2.PinProvisioningSession;
import util.provisioning2.ProvisioningPayload;
import util.secret.SecureBytes;

public class ProvisioningTest {

    @Test
    public void dskppPolicyStringIsReadAsItsBits() {
        assertEquals("1234", DskppPolicyParser.parseDskppPolicyString("1234").toString());
        try {
            DskppPolicyParser.parseDskppPolicyString("policy");
            throw new AssertionError("a policy that is not a number was read");
        } catch (IllegalArgumentException expected) {
            // not a decimal number
        }
    }

    @Test
    public void offlineBuilderBuildsFromTheSecrets() {
        assertNotNull(new OfflineTokenConfigurationBuilder(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3,
                new SecureBytes(new byte[]{1, 2}, true), new SecureBytes(new byte[]{3}, true)).build());
        try {
            new OfflineTokenConfigurationBuilder(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3,
                    new SecureBytes(new byte[]{1}, true), new SecureBytes(new byte[0], true)).build();
            throw new AssertionError("built without a final secret");
        } catch (IllegalArgumentException expected) {
            // the final secret is empty
        }
    }

    @Test
    public void legacyBuilderBuildsFromAVersionOneSeed() throws Exception {
        byte[] seed = new byte[28];
        seed[0] = 1;
        ProvisioningPayload payload = (ProvisioningPayload) new LegacyTokenConfigurationBuilder(
                new SecureBytes(seed, false), new SecureBytes(new byte[]{1}, false), new SecureBytes(new byte[]{2}, false)).build();
        assertEquals(1, payload.getVersion());
        assertEquals(28, payload.getFirstPart().length());
    }

    @Test
    public void wipingASessionMadeFromAnErrorClearsNothing() {
        PinProvisioningSession session = PinProvisioningSession.fromError(new ProvisioningException(1, "failed"));
        session.wipe();
        assertEquals(1, session.getError().getCode());
    }
}
