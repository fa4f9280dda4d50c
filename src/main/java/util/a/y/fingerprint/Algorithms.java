package util.a.y.fingerprint;

import util.sdk.core.storage.StorageKey;

/**
 * The entries a provisioning writes into a token's storage. DEFAULT_KEY is the device fingerprint
 * key, which is kept unencrypted in its own slot.
 */
public final class Algorithms {
    public static final StorageKey MODE = new StorageKey("k1");
    public static final StorageKey SESSION_ID = new StorageKey("k2");
    public static final StorageKey ALG_A = new StorageKey("k3");
    public static final StorageKey ALG_B = new StorageKey("k4");
    public static final StorageKey ALG_C = new StorageKey("k5");
    public static final StorageKey DEFAULT_MODE = new StorageKey("k6");
    public static final StorageKey DEFAULT_KEY = new StorageKey("k7");
    public static final StorageKey SEED = new StorageKey("k8");

    private Algorithms() {
    }
}
