package util.keystore2;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.SecurityDetectionService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import util.core.security.report.DetectionReporter;

/**
 * The SDK's detection engine. A scan looks for hooked methods: a hooking framework turns the
 * methods it hooks into native ones, so a native method on one of the app's classes (not the
 * platform's) is taken as a hook. The answer is three indices into the caller's buffer: all zero
 * when nothing was found, else three distinct indices whose values read third &lt; first &lt;
 * second (first the threshold, second the maximum, third the number of hooked methods found,
 * capped below the threshold).
 */
public final class RequestExecutor {
    public static final RequestExecutor INSTANCE = new RequestExecutor();

    /** The failure status of the SDK's native calls, given when a scan can't read a class. */
    private static final int SCAN_FAILED = -1;
    private static final byte THRESHOLD = 50;
    private static final byte MAXIMUM = 100;

    private final List<DetectionReporter> reporters = new ArrayList<>();
    private boolean hooked;

    private RequestExecutor() {
    }

    public byte[] inspectClasses(boolean declaredOnly, byte[] buffer, List classes) {
        int found = 0;
        for (Object type : classes) {
            found += countHooked((Class<?>) type, declaredOnly);
        }
        return answer(buffer, found);
    }

    /** As {@link #inspectClasses} over the objects' classes; a class that can't be read fails the scan. */
    public byte[] inspectObjects(boolean declaredOnly, byte[] buffer, List objects, Object owner) throws IdpException {
        int found = 0;
        for (Object object : objects) {
            if (object != null) {
                try {
                    found += countHooked(object instanceof Class ? (Class<?>) object : object.getClass(), declaredOnly);
                } catch (LinkageError | SecurityException e) {
                    throw new IdpException(SCAN_FAILED, e);
                }
            }
        }
        return answer(buffer, found);
    }

    /**
     * Whether the app runs inside another app (a virtual environment): the app's data directory
     * is then the host's, which isn't named after the app's package.
     */
    public SecurityDetectionService.DetectorResult detect() {
        android.content.Context context = ApplicationContextHolder.getContext();
        String dataDir = context.getApplicationInfo().dataDir;
        return dataDir != null && dataDir.contains(context.getPackageName())
                ? SecurityDetectionService.DetectorResult.NEGATIVE
                : SecurityDetectionService.DetectorResult.POSITIVE;
    }

    /** Hooking was found and the app didn't choose to go on: the reports kept so far no longer hold. */
    public synchronized void handleHooking() {
        hooked = true;
        reporters.clear();
    }

    public synchronized boolean isHooked() {
        return hooked;
    }

    public synchronized void clearReports() {
        reporters.clear();
    }

    public synchronized void submit(DetectionReporter reporter) {
        if (!hooked) {
            reporters.add(reporter);
        }
    }

    private static int countHooked(Class<?> type, boolean declaredOnly) {
        int found = 0;
        if (type.getClassLoader() == Object.class.getClassLoader()) {
            // the platform's own classes, whose native methods are genuine
            return found;
        }
        for (Method method : declaredOnly ? type.getDeclaredMethods() : type.getMethods()) {
            if (Modifier.isNative(method.getModifiers()) && method.getDeclaringClass() == type) {
                found++;
            }
        }
        return found;
    }

    private static byte[] answer(byte[] buffer, int found) {
        if (found == 0) {
            return new byte[]{0, 0, 0};
        }
        buffer[1] = THRESHOLD;
        buffer[2] = MAXIMUM;
        buffer[3] = (byte) Math.min(found, THRESHOLD - 1);
        return new byte[]{1, 2, 3};
    }
}
