package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welrotec.idp.mobile.otp.OtpModule;
import com.welrotec.idp.mobile.otp.cap.CapService;

import org.junit.Test;

public class CapServiceTest {

    @Test
    public void givesTheTokenManagerAndFactory() {
        CapService service = CapService.create(OtpModule.create());
        assertNotNull(service.getTokenManager());
        assertNotNull(service.getFactory());
        try {
            CapService.create(null);
            throw new AssertionError("created without a module");
        } catch (IllegalArgumentException expected) {
            assertEquals("argument 0 is null", expected.getMessage());
        }
    }
}
