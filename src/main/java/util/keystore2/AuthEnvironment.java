package util.keystore2;

import java.security.SecureRandom;
import java.util.List;

import util.core.security.report.DetectionReporter;

/**
 * The SDK's environment: its source of randomness (fill returns 0, the success code of the SDK's
 * native calls), the lock on its key material and its hold on the detection engine
 * ({@link RequestExecutor}).
 */
public class AuthEnvironment {

    public static final AuthEnvironment DEFAULT = new AuthEnvironment();

    public static final AuthEnvironment instance = DEFAULT;

    private boolean locked;

    private final SecureRandom random = new SecureRandom();

    public int fill(byte[] bytes) {
        random.nextBytes(bytes);
        return 0;
    }

    public int nextInt() {
        return random.nextInt();
    }

    public long nextLong() {
        return random.nextLong();
    }

    /** Scans the classes for hooked methods; the answer as {@link RequestExecutor#inspectClasses}. */
    public byte[] scan(boolean declaredOnly, byte[] buffer, List classes) {
        return RequestExecutor.INSTANCE.inspectClasses(declaredOnly, buffer, classes);
    }

    /** A scan came back clean: the engine keeps its record. */
    public void handleDetection(DetectionReporter reporter) {
        RequestExecutor.INSTANCE.submit(reporter);
    }

    /** Ends an operation: the records of the clean scans made for it no longer hold. */
    public static void reset() {
        RequestExecutor.INSTANCE.clearReports();
    }

    /** Marks the key material locked (SecureStore does so before it removes it). */
    public synchronized void lock() {
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
    }
}
