package com.welrotec.idp.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.welrotec.idp.mobile.authentication.AuthenticationModule;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthService;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.a.y.auth.BioAuthInput;

/**
 * The services are made as the SDK's users make them; both stop at a blank hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricServicesTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void biometricServiceStopsAtItsBlankTable() {
        try {
            BiometricAuthService.create(new AuthenticationModule());
            fail("created with a blank table");
        } catch (ArrayIndexOutOfBoundsException blank) {
            assertStopsAt(blank, BiometricAuthService.class, "create", 41);
        }
    }

    @Test
    public void bioFingerprintServiceStopsAtItsBlankKey() {
        try {
            BioFingerprintAuthService.create(new AuthenticationModule());
            fail("created with a blank key");
        } catch (ArrayIndexOutOfBoundsException blank) {
            assertStopsAt(blank, BioFingerprintAuthService.class, "decryptString", 93);
            assertEquals(50, blank.getStackTrace()[1].getLineNumber());
        }
    }

    @Test
    public void authInputWipesTheFingerprintDataItReplaces() {
        BioAuthInput input = new BioAuthInput("user");
        assertNotNull(input.toPointer());
        byte[] first = {1, 2, 3};
        input.storeBytes(first);
        input.storeBytes(new byte[]{4});
        assertArrayEquals(new byte[3], first);
        input.wipe();
    }

    private static void assertStopsAt(Throwable thrown, Class<?> type, String method, int line) {
        StackTraceElement top = thrown.getStackTrace()[0];
        assertEquals(type.getName(), top.getClassName());
        assertEquals(method, top.getMethodName());
        assertEquals(line, top.getLineNumber());
    }
}
