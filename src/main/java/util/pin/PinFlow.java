package util.pin;

import java.util.EnumMap;
import java.util.Map;

import util.secret.SecureText;

/**
 * The state a DSKPP provisioning with PINs starts from: the values the protocol session sends,
 * each under its key, the secret ones kept as secure text.
 */
public class PinFlow {

    public enum StateKey {
        URL, SEED, KEY, SEED_TEXT, USER_ID, DEVICE_ID, APP_ID, TIMEOUT, LOCALE, MODE, FLAGS, OPTIONS,
        REQUEST_ID, LABEL, CHANNEL, CLIENT_ID, SESSION_TOKEN
    }

    private final Map<StateKey, SecureText> secrets = new EnumMap<>(StateKey.class);
    private final Map<StateKey, String> values = new EnumMap<>(StateKey.class);

    public void put(StateKey key, SecureText value) {
        secrets.put(key, value);
    }

    public void putString(StateKey key, String value) {
        values.put(key, value);
    }
}
