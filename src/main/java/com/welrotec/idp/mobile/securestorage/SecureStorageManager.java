package com.welrotec.idp.mobile.securestorage;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

/**
 * Opens, checks and destroys property storages.
 */
public interface SecureStorageManager {
    PropertyStorage getPropertyStorage(String tag, DeviceFingerprintSource deviceFingerprintSource)
            throws IdpSecureStorageException;

    PropertyStorage getPropertyStorage(String tag) throws IdpSecureStorageException;

    boolean hasPropertyStorage(String tag) throws IdpSecureStorageException;

    void destroyPropertyStorage(String tag) throws IdpSecureStorageException;
}
