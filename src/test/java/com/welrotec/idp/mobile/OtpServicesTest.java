package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welrotec.idp.mobile.otp.OtpModule;
import com.welrotec.idp.mobile.otp.cap.CapService;
import com.welrotec.idp.mobile.otp.oath.OathService;

import org.junit.Test;

public class OtpServicesTest {

    @Test
    public void capServiceGivesTheTokenManagerAndFactory() {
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

    @Test
    public void oathServiceGivesTheTokenManagerAndFactory() {
        OathService service = OathService.create(OtpModule.create());
        assertNotNull(service.getTokenManager());
        assertNotNull(service.getFactory());
    }
}
