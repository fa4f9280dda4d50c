/*
 * Contract for a key-based store that lists, tests and removes keys; every operation may throw
 * IdpStorageException.
 */
package util.token.storage;

import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.Set;

public interface SecureStorage {
    Set<String> getKeys() throws IdpStorageException;
    boolean containsKey(String str) throws IdpStorageException;
    void remove(String key) throws IdpStorageException;
}
