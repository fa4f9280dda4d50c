package util.sdk.core.storage;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.keystore2.ProvisioningException;

/**
 * Writes the entries of a token's secure storage.
 */
public interface SecureWriter {
    void update(StorageKey key, byte[] data)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;
}
