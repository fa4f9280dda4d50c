package util.token.securestorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.HashSet;
import java.util.Set;

import util.token.storage.SecureStorage;

/**
 * The SDK's token storage: the app's private preferences file of this name, read through the
 * context the SDK was given.
 */
public class SecureStorageImpl implements SecureStorage {
    private static final String FILE = "util.token.securestorage";

    private SharedPreferences preferences() throws IdpStorageException {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            throw new IdpStorageException("no application context");
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Override
    public Set<String> getKeys() throws IdpStorageException {
        return new HashSet<>(preferences().getAll().keySet());
    }

    @Override
    public boolean containsKey(String key) throws IdpStorageException {
        return preferences().contains(key);
    }

    @Override
    public void remove(String key) throws IdpStorageException {
        if (!preferences().edit().remove(key).commit()) {
            throw new IdpStorageException("could not remove " + key);
        }
    }
}
