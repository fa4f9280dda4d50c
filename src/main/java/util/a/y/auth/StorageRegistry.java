package util.a.y.auth;

/**
 * The one blob store of the biometric auth modes.
 */
public final class StorageRegistry {

    private static BlobStore store;

    private StorageRegistry() {}

    public static synchronized BlobStore get() {
        if (store == null) {
            store = new BlobDatabaseHelper();
        }
        return store;
    }
}
