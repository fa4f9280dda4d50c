package util.storage;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.Observable;

/**
 * The password manager as the key stores see it: it hands out secrets by name (the same object is
 * used as a {@link SecretStore}) and notifies its observers when the secrets change.
 */
public abstract class PasswordManagerApi extends Observable implements SecretStore {

    public SecureByteArray readSecret(String key) throws PasswordManagerException {
        return getSecret(key);
    }
}
