package util.security.keystore;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import util.sdk.core.cipher.CharCipher2;
import util.keystore2.CleanupScheduler;
import util.keystore2.ProvisioningException;
import util.secret.CipherStream;
import util.storage.PasswordManagerApi;
import util.storage.SecretStore;

// Caches key material read from the password manager and drops it again when notified.
public final class KeyHolder
        implements Observer {
    private static char keyChar;
    private static char[] alphabet;
    protected static CipherStream keyHolder = null;
    protected static PasswordManagerApi keyProvider = null;
    private static int opIndex = 1;
    private static int opCounter;
    private static KeyHolder instance;

    static {
        initTables();
        final int next = opCounter + 0x49;
        opIndex = next % 128;
        final int parity = next % 2;
    }

    protected KeyHolder() {
        final PasswordManagerApi passwordManager = (PasswordManagerApi) CleanupScheduler.getInstance().getPasswordManager();
        keyProvider = passwordManager;
        keyProvider.addObserver(this);
    }

    public static byte[] getKey(final String alias) throws PasswordManagerException, ProvisioningException {
        final int next = KeyHolder.opCounter + 1;
        KeyHolder.opIndex = next % 128;
        final int parity = next % 2;
        loadKey(alias);
        final byte[] key = KeyHolder.keyHolder.getData();
        final int after = KeyHolder.opIndex + 96 - 1;
        KeyHolder.opCounter = after % 128;
        final int afterParity = after % 2;
        return key;
    }

    protected static void loadKey(final String alias) throws PasswordManagerException, ProvisioningException {
        final int start = KeyHolder.opCounter + 23;
        int counter = start % 128;
        KeyHolder.opCounter = counter;
        final int startParity = start % 2;
        SecureByteArray secret = null;
        try {
            if (KeyHolder.keyHolder == null) {
                counter += 30;
                final int step = counter - 1;
                KeyHolder.opIndex = step % 128;
                final int stepParity = step % 2;
                if (KeyHolder.instance == null) {
                    KeyHolder.instance = new KeyHolder();
                    final int created = KeyHolder.opIndex + 82 - 1;
                    KeyHolder.opCounter = created % 128;
                    final int createdParity = created % 2;
                }
                secret = ((SecretStore) CleanupScheduler.getInstance().getPasswordManager()).getSecret(alias);
                KeyHolder.keyHolder = new CipherStream(secret.toByteArray(), true);
                final int loaded = KeyHolder.opIndex + 0x19;
                KeyHolder.opCounter = loaded % 128;
                final int loadedParity = loaded % 2;
            }
        } catch (Throwable t) {
            // the secret is wiped on failure as well
            if (secret != null) {
                secret.wipe();
                final int failed = KeyHolder.opCounter + 4 - 1;
                KeyHolder.opIndex = failed % 128;
                final int failedParity = failed % 2;
            }
            throw t;
        }
        if (secret != null) {
            final int wipe = KeyHolder.opCounter + 0x41;
            KeyHolder.opIndex = wipe % 128;
            final int wipeParity = wipe % 2 == 0 ? 0 : 1;
            secret.wipe();
            if (wipeParity == 0) {
                ((KeyHolder) null).hashCode();
                throw null;
            }
            final int wiped = KeyHolder.opCounter + 0x6e - 1;
            KeyHolder.opIndex = wiped % 128;
            final int wipedParity = wiped % 2;
        }
        final int end = KeyHolder.opIndex + 38 - 1;
        KeyHolder.opCounter = end % 128;
        if (end % 2 != 0) {
            final int unused = 73 / 0;
        }
    }

    public static void deleteKey(final String alias) throws IOException {
        final int start = KeyHolder.opCounter + 0x45;
        KeyHolder.opIndex = start % 128;
        final int startParity = start % 2;
        clear();
        final SecretStore st = (SecretStore) CleanupScheduler.getInstance().getPasswordManager();
        try {
            st.delete(alias);
            final int deleted = KeyHolder.opCounter + 0x47;
            KeyHolder.opIndex = deleted % 128;
            final int deletedParity = deleted % 2;
        }
        catch (PasswordManagerException ex) {
            // a failed deletion is ignored
        }
        final int end = KeyHolder.opIndex + 0x3D;
        KeyHolder.opCounter = end % 128;
        final int endParity = end % 2;
    }

    public static void clear() {
        final int next = KeyHolder.opCounter + 0x2B;
        int counter = next % 128;
        KeyHolder.opIndex = counter;
        final int branch;
        if (next % 2 == 0) {
            branch = 66;
        }
        else {
            branch = 88;
        }
        cleared: {
            if (branch != 66) {
                if (KeyHolder.keyHolder == null) {
                    break cleared;
                }
            }
            else {
                final CipherStream current = KeyHolder.keyHolder;
                final int unused = 83 / 0;
                if (current == null) {
                    break cleared;
                }
            }
            counter += 121;
            KeyHolder.opCounter = counter % 128;
            final int parity = counter % 2;
            KeyHolder.keyHolder.wipe();
            KeyHolder.keyHolder = null;
            KeyHolder.keyProvider.deleteObserver(KeyHolder.instance);
            KeyHolder.instance = null;
            final int released = KeyHolder.opIndex + 5;
            KeyHolder.opCounter = released % 128;
            final int releasedParity = released % 2;
        }
        final int end = KeyHolder.opCounter + 0x49;
        KeyHolder.opIndex = end % 128;
        final int endParity = end % 2;
    }

    @Override
    public synchronized void update(final Observable observable, final Object o) {
        if (o instanceof String) {
            final String string = (String) o;
            final int length = 4 - TextUtils.indexOf("", '0');
            final int shift = 50 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            final String text = "\u0001\u0002\0\u0005\u0080";
            final String expected = decode(length, (byte) shift, text).intern();
            if (string.equals(expected)) {
                final int step = KeyHolder.opIndex + 39;
                KeyHolder.opCounter = step % 128;
                final int stepParity = step % 2;
                clear();
            }
        }
        final int end = KeyHolder.opIndex + 39;
        KeyHolder.opCounter = end % 128;
        if (end % 2 == 0) {
            return;
        }
        ((KeyHolder) null).hashCode();
        throw null;
    }

    // Decodes the text two characters at a time against the alphabet table.
    private static String decode(int length, final byte shift, final String encoded) {
        char[] input = null;
        if (encoded != null) {
            final int step = KeyHolder.opIndex + 49;
            KeyHolder.opCounter = step % 128;
            if (step % 2 != 0) {
                input = encoded.toCharArray();
                final int unused = 53 / 0;
            }
            else {
                input = encoded.toCharArray();
            }
        }
        final char[] table = alphabet;
        final char key = keyChar;
        final char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                final char first = input[i];
                final char second = input[i + 1];
                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[i + 1] = (char) (second - shift);
                }
                else {
                    final int row1 = CharCipher2.rowOf(first, key);
                    final int column1 = CharCipher2.columnOf(first, key);
                    final int row2 = CharCipher2.rowOf(second, key);
                    final int column2 = CharCipher2.columnOf(second, key);
                    if (column1 == column2) {
                        final int nextRow1 = CharCipher2.next(row1, key);
                        final int nextRow2 = CharCipher2.next(row2, key);
                        final int index1 = CharCipher2.cellIndex(nextRow1, column1, key);
                        final int index2 = CharCipher2.cellIndex(nextRow2, column2, key);
                        output[i] = table[index1];
                        output[i + 1] = table[index2];
                    }
                    else if (row1 == row2) {
                        final int nextColumn1 = CharCipher2.next(column1, key);
                        final int nextColumn2 = CharCipher2.next(column2, key);
                        final int index1 = CharCipher2.cellIndex(row1, nextColumn1, key);
                        final int index2 = CharCipher2.cellIndex(row2, nextColumn2, key);
                        output[i] = table[index1];
                        output[i + 1] = table[index2];
                        final int step = KeyHolder.opIndex + 125;
                        KeyHolder.opCounter = step % 128;
                        final int stepParity = step % 2;
                    }
                    else {
                        final int index1 = CharCipher2.cellIndex(row1, column2, key);
                        final int index2 = CharCipher2.cellIndex(row2, column1, key);
                        output[i] = table[index1];
                        output[i + 1] = table[index2];
                    }
                }
                final int next = KeyHolder.opCounter + 85;
                KeyHolder.opIndex = next % 128;
                final int nextParity = next % 2;
            }
        }
        return new String(output);
    }

    static void initTables() {
        keyChar = '\u0003';
        alphabet = new char[] { 'T', 'O', 'K', 'E', 'N', 'U', 'V', 'W', 'X' };
    }
}
