package util.net.conn;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import util.keystore2.CleanupScheduler;
import util.net.client.api.ConnectionException;
import util.net.client.model.Listener;
import util.net.client.model.response.ErrorResponse;

/**
 * The connection's environment: its executor, the context (session) of an exchange, the content
 * of the last fetch (retried once if the server is unavailable) and the digest of the content.
 */
public class ConnectionManager {
    private static final String VERSION = "1";
    private static final int UNAVAILABLE = 503;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private byte[] tracked;

    public static String getVersion() {
        return VERSION;
    }

    /** Refuses when the SDK has been wiped. */
    public void checkState() throws ConnectionException {
        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new ConnectionException("the SDK has been wiped");
        }
    }

    /** The context (session) of the exchange: its listener's key names it. */
    public String resolve(String key) {
        return key;
    }

    public synchronized void track(byte[] content) {
        tracked = content.clone();
    }

    /** Whether a fetch the server couldn't answer is sent again (once per tracked content). */
    public synchronized boolean shouldRetry(ErrorResponse response, byte[] content, Listener listener) {
        if (response != null && response.getStatus() == UNAVAILABLE && Arrays.equals(tracked, content)) {
            tracked = null;
            return true;
        }
        return false;
    }

    public MessageDigest getDigester() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public Executor getExecutor() {
        return executor;
    }
}
