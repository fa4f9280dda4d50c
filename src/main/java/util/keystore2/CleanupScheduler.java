package util.keystore2;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's state and its background thread, on whose handler the periodic security check
 * (DelayedCleanupTask) runs. The state checks tell whether the SDK has been wiped; the code has no
 * step that wipes it, so they hold false.
 */
public final class CleanupScheduler {

    private static final CleanupScheduler INSTANCE = new CleanupScheduler();

    private static HandlerThread thread;
    private static Handler handler;

    private boolean terminated;

    private CleanupScheduler() {}

    public static CleanupScheduler getInstance() {
        return INSTANCE;
    }

    public static CleanupScheduler get() {
        return INSTANCE;
    }

    public static CleanupScheduler getStatus() {
        return INSTANCE;
    }

    public static synchronized HandlerThread handlerThread() {
        if (thread == null) {
            thread = new HandlerThread("idp-cleanup");
            thread.start();
        }
        return thread;
    }

    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(handlerThread().getLooper());
        }
        return handler;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public boolean isShutdown() {
        return terminated;
    }

    public boolean isCleanedUp() {
        return terminated;
    }

    public boolean checkState() {
        return terminated;
    }

    public boolean isPending() {
        return terminated;
    }

    public boolean isLocked() {
        return terminated;
    }

    public boolean isEmpty() {
        return terminated;
    }

    public boolean isActive() {
        return terminated;
    }
}
