package util.bridge;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthService;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRule;

import java.util.ArrayList;
import java.util.List;

import util.sdk.core.cipher.CharCipher;

/**
 * Holds the pin rules and provides methods to set and get them.
 */
public class PinRules {
    protected static final List<PinRule> defaultRules;
    static {
        defaultRules = new ArrayList<PinRule>(PinAuthService.DEFAULT_PIN_RULES);
    }

    /**
     * Replaces the stored {@link List} of {@link PinRule}.
     * @param rules the new rules, must not be null
     */
    public static void setRules(List<PinRule> rules) {
        if (rules == null)
            throw new IllegalArgumentException(decodeString("").intern());

        defaultRules.clear();
        defaultRules.addAll(rules);
    }

    public static List<PinRule> getRules() {
        return new ArrayList<PinRule>(defaultRules);
    }

    private static long key;

    static {
        initKey();
    }

    private static String decodeString(String input) {
        char[] data = input == null ? null : input.toCharArray();

        data = CharCipher.decrypt(key, data);

        // The first four chars are a mask for the rest, which is also salted with the key.
        for (int i = 4; i < data.length; i++) {
            data[i] ^= data[i % 4];
            data[i] ^= (i - 4) * key;
        }

        return new String(data, 4, data.length - 4);
    }

    static void initKey() {
        key = 8698214873338217560L;
    }
}
