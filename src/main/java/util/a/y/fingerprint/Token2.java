/*
 * Accessor-only interface for the native objects that TokenFactory returns from createToken,
 * lookupToken and getToken, each backed by a KeyHandle. It offers scalar accessors, byte-array
 * accessors for a nonce, data and a hash, and a size array, plus a validity test and a status
 * code. Most methods declare the same four checked exceptions, so callers must handle storage,
 * password-manager, device-fingerprint and provisioning failures on every read; getNonce declares
 * none and getHash declares only IdpException.
 */
package util.a.y.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.keystore2.ProvisioningException;

public interface Token2
{
	byte[] getNonce();

	int getVersion() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	int[] getSizes() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	int getLength() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	byte[] getData() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	int getType() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	int getFlags() throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException;

	byte getTag() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	int getCount() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	byte getMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException;

	boolean isValid() throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException;

	int getStatus() throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException;

	byte[] getHash() throws IdpException;
}
