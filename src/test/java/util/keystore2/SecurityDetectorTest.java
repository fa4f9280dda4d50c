package util.keystore2;

import static org.junit.Assert.assertEquals;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.SecurityDetectionService.DetectorResult;
import com.welrotec.idp.mobile.core.util.SecureList;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityDetectorTest {

    /** A class of the app with a native method, as a hooking framework leaves a hooked one. */
    public static class Hooked {
        public native void run();
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test(timeout = 20000)
    public void checksOnResumeFindNothingOnACleanHost() throws Exception {
        ApplicationContextHolder.setContext(RuntimeEnvironment.getApplication());
        assertEquals(DetectorResult.NEGATIVE, SecurityDetector.checkHooking());
        assertEquals(DetectorResult.NEGATIVE, SecurityDetector.checkVirtualEnvironment());
        assertEquals(DetectorResult.NEGATIVE, SecurityDetector.checkDebugger());
    }

    @Test(timeout = 20000)
    public void runDetectionIsPositiveOnlyForAHookedObject() throws Exception {
        assertEquals(DetectorResult.NEGATIVE,
                SecurityDetector.runDetection(new SecureList<>(Arrays.asList((Object) new Object[0], this))));
        assertEquals(DetectorResult.POSITIVE,
                SecurityDetector.runDetection(new SecureList<>(Arrays.asList((Object) this, new Hooked()))));
    }
}
