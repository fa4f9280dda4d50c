package util.storage;

import java.util.HashMap;
import java.util.Map;

import util.sdk.core.storage.SecureStorage;
import util.sdk.core.storage.SecureWriter;
import util.sdk.core.storage.StorageKey;

/**
 * The secure storage of one provisioning session, held in memory: the entries written are read
 * back under the same key's name.
 */
public class SessionKeys implements SecureStorage, SecureWriter {

    private final Map<String, byte[]> entries = new HashMap<>();

    @Override
    public byte[] read(StorageKey key) {
        byte[] data = entries.get(key.getName());
        return data != null ? data.clone() : null;
    }

    @Override
    public void update(StorageKey key, byte[] data) {
        entries.put(key.getName(), data != null ? data.clone() : null);
    }
}
