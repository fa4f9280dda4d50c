package util.keystore2;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.EnumSet;
import java.util.Set;

import util.sdk.internal.features.Feature;
import util.storage.PasswordManagerApi;

/**
 * The SDK's state and its background thread, on whose handler the periodic security check
 * (DelayedCleanupTask) runs. The state checks tell whether the SDK has been wiped; the code has no
 * step that wipes it, so they hold false. It also keeps the features activated for this
 * installation; the code has no step that activates one, so none is.
 */
public final class CleanupScheduler {

    private static final CleanupScheduler INSTANCE = new CleanupScheduler();

    private static HandlerThread thread;
    private static Handler handler;
    private static Runnable cleanupTask;

    private boolean terminated;

    private final Set<Feature> enabledFeatures = EnumSet.noneOf(Feature.class);

    private PasswordManagerApi passwordManager;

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

    /** Whether the feature is activated for this installation (services refuse to start if not). */
    public boolean isEnabled(Feature feature) {
        return enabledFeatures.contains(feature);
    }

    /**
     * The SDK's password manager, which the key stores read their secrets from. The code has no
     * concrete password manager yet, so none is held (null).
     */
    public PasswordManagerApi getPasswordManager() {
        return passwordManager;
    }

    /** The periodic security check that runs on {@link #handler()}. */
    public static synchronized Runnable cleanupTask() {
        if (cleanupTask == null) {
            cleanupTask = new DelayedCleanupTask();
        }
        return cleanupTask;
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
