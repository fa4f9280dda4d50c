package util.sdk.core.storage;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.keystore2.ProvisioningException;

/**
 * Reads the entries of a token's secure storage.
 */
public interface SecureStorage {
    byte[] read(StorageKey key)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;
}
