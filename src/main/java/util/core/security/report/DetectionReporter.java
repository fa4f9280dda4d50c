package util.core.security.report;

/**
 * Handed to the detection engine ({@code util.keystore2.RequestExecutor#submit}) when an
 * integrity scan comes back clean; the engine keeps it as the record of that scan.
 */
public class DetectionReporter {
    private final long createdAt = System.currentTimeMillis();

    public long getCreatedAt() {
        return createdAt;
    }
}
