package util.sdk.core.storage;

/**
 * The key of one entry of a token's secure storage. Its name is a one-character prefix and the
 * entry's number, counted from 1.
 */
public final class StorageKey {
    private final String name;

    public StorageKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
