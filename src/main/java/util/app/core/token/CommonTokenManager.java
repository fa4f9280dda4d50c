package util.app.core.token;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Set;

import util.token.storage.StorageProvider;

/**
 * The tokens of every kind, as the SDK's token storage holds them by name.
 */
public class CommonTokenManager {

    public Set<String> getTokenNames() throws IdpException {
        return StorageProvider.getInstance().getKeys();
    }

    public void removeToken(String name) throws IdpException {
        StorageProvider.getInstance().remove(name);
    }
}
