/*
 * Static helpers around KeyHolder that use a key alias built by transformKey. readKeyMaterial
 * fetches the key bytes. storeKeyMaterial locks AuthEnvironment and then deletes the key under
 * that alias. resetKeyMaterial tries to lock, ignores a failure, and then clears KeyHolder
 * entirely.
 */
package util.keystore2;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.io.IOException;

import util.sdk.core.cipher.CharCipher;
import util.security.keystore.KeyHolder;

public final class SecureStore {
    // seed for decoding the key alias
    private static long serialVersionUID = -7809356293913649065L;
    // state for the obfuscated branch checks
    private static int i = 1;
    private static int j = 0;

    public static byte[] readKeyMaterial() throws PasswordManagerException, ProvisioningException {
        j = (i + 37) % 128;
        byte[] key = KeyHolder.getKey(transformKey("").intern());
        int check = j + 111;
        i = check % 128;
        if (check % 2 != 0) {
            return key;
        }
        int failure = 63 / 0;
        return key;
    }

    public static void storeKeyMaterial() throws IOException {
        i = (j + 13) % 128;
        AuthEnvironment.instance.lock();
        KeyHolder.deleteKey(transformKey("").intern());
        int check = i + 3;
        j = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    public static void resetKeyMaterial() {
        i = (j + 115) % 128;
        try {
            AuthEnvironment.instance.lock();
            i = (j + 107) % 128;
        } catch (Throwable e) {
            // a failed lock does not stop the reset
        }
        // Runs even when lock throws.
        KeyHolder.clear();
        i = (j + 99) % 128;
    }

    private static String transformKey(String key) {
        char[] keyChars = null;
        if (key != null) {
            keyChars = key.toCharArray();
            j = (i + 3) % 128;
        }
        char[] transformedKeyChars = CharCipher.decode(serialVersionUID, keyChars);
        for (int index = 4; index < transformedKeyChars.length; index++) {
            i = (j + 37) % 128;
            // The first four decoded chars act as a repeating key: for example, index 5 is XORed
            // with chars[1] and with 1*seed, of which only the low 16 bits remain after the cast
            // to char.
            transformedKeyChars[index] = (char) (transformedKeyChars[index] ^ transformedKeyChars[index % 4] ^ (index - 4) * serialVersionUID);
        }
        // Drops the four key chars; a decoded array of exactly four chars gives an empty alias.
        return new String(transformedKeyChars, 4, transformedKeyChars.length - 4);
    }
}
