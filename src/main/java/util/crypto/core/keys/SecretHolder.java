package util.crypto.core.keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import util.crypto2.NativeBridge;

/**
 * The app's own secret a secure store uses when its session names no second key source: 32 random
 * bytes made on first use and kept in the app's private preferences.
 */
public final class SecretHolder {

    private static final String PREFERENCES = "util.crypto.core.keys";
    private static final String SECRET = "secret";
    private static final SecretHolder INSTANCE = new SecretHolder();

    private SecretHolder() {
    }

    public static SecretHolder getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] getSecret() {
        Context context = NativeBridge.getInstance().getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(SECRET, null);
        if (stored == null) {
            byte[] secret = new byte[32];
            new SecureRandom().nextBytes(secret);
            stored = Base64.encodeToString(secret, Base64.NO_WRAP);
            preferences.edit().putString(SECRET, stored).apply();
        }
        return Base64.decode(stored, Base64.NO_WRAP);
    }
}
