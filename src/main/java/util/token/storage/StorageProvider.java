/*
 * Lazily builds one shared SecureStorageImpl; synchronization ensures concurrent first calls still
 * create only one.
 */
package util.token.storage;

public final class StorageProvider {
    private static SecureStorage INSTANCE;

    public static synchronized SecureStorage getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new util.token.securestorage.SecureStorageImpl();
        }
        return INSTANCE;
    }
}
