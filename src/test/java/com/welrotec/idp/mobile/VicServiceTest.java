package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.welrotec.idp.mobile.otp.OtpModule;
import com.welrotec.idp.mobile.otp.vic.VicService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIC: the service needs its feature activated for this installation, and nothing in the SDK
 * activates one, so create refuses. The refusal's message is decoded from a blank table
 * (VicService.java:23), where it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class VicServiceTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void createRefusesWhenTheFeatureIsNotActivated() {
        try {
            VicService.create(OtpModule.create());
            fail("created without activation");
        } catch (ArrayIndexOutOfBoundsException stop) {
            StackTraceElement decode = stop.getStackTrace()[0];
            StackTraceElement refusal = stop.getStackTrace()[1];
            assertEquals("decryptString", decode.getMethodName());
            assertEquals("<init>", refusal.getMethodName());
            assertEquals(23, refusal.getLineNumber());
        }
    }
}
