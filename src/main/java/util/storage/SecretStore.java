/*
 * Fetches a secret by key as a SecureByteArray, or deletes it; either call may throw
 * PasswordManagerException.
 */
package util.storage;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

public interface SecretStore {

    SecureByteArray getSecret(String key) throws PasswordManagerException;

    void delete(String key) throws PasswordManagerException;

}
