package util.sdk.core.store;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.keystore2.ProvisioningException;
import util.sdk.core.storage.StorageKey;

/**
 * Loads and stores the data blobs of a token's storage entries.
 */
public interface BlobStore {
    byte[] load(StorageKey id)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

    void store(StorageKey id, byte[] data)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;
}
