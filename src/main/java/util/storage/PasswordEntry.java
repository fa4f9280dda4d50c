/*
 * Keeps one credential entry: an alias, a cached password string and a flag saying whether a
 * caller secret protects it, plus a session opened from a PasswordSessionHelper under that alias.
 * One constructor rebuilds an entry from a PreferenceStore; the other creates one under a fresh
 * alias, unlocks its session, writes 128 random bytes into it and persists. writeSecret and
 * release bracket session use with a nesting counter, so each writeSecret should be matched by one
 * release. Wherever a secret is null, a temporary substitute built from a decoded constant is used
 * and wiped afterwards.
 */
package util.storage;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;

import util.sdk.core.cipher.CharCipher;
import util.crypto2.CipherSession;
import util.entropy.EntropySource;
import util.sdk.core.encoding.Base64Encoder;
import util.keystore2.ProvisioningException;
import util.secret.SecureBytes;
import util.secret.SecureText;

/**
 * Wraps credential material stored under an alias, backed by a session.
 */
public final class PasswordEntry {
    /**
     * Shared byte argument passed both to applyDigest at creation and to decryptBlob in
     * loadSecret, so both calls use identical bytes.
     */
    private static final byte[] emptyBytes = decode("")
            .intern()
            .getBytes();

    private final String alias;
    private final PasswordSessionHelper vault;
    private final PreferenceStore store;

    private String password;
    private boolean hasSecret;
    private CipherSession handle;
    /**
     * Nesting count of open writeSecret uses; 0 means none, and release resets the session only
     * when the count drops from 1 to 0.
     */
    private int pendingWrites;

    /**
     * Reconstructs an entry from persisted preference attributes.
     */
    PasswordEntry(PreferenceStore preferences, PasswordSessionHelper
            helper, String alias) throws PasswordManagerException {
        pendingWrites = 0;
        this.store = preferences;
        this.vault = helper;
        this.alias = alias;
        // Password and secret flag are read under the same alias that persist passes to
        // storeFlagged.
        this.password = preferences.getStringOrEmpty(alias);
        this.hasSecret = preferences.getBoolean2(alias);
        handle = helper.openSession(alias);
    }

    /**
     * Creates a new entry under a generated alias and stores random material in its session.
     */
    PasswordEntry(PreferenceStore preferences, PasswordSessionHelper
            helper, String pwd, SecureString secret, boolean lockAtBoot)
            throws PasswordManagerException, ProvisioningException {
        pendingWrites = 0;
        this.store = preferences;
        this.vault = helper;
        // A fresh id from the store becomes the alias, so this constructor never takes an alias
        // from the caller.
        this.alias = preferences.generateId();
        this.password = pwd;
        this.handle = helper.openSession(alias);
        // Only a caller-supplied secret counts as protection; a null secret leaves hasSecret false
        // even though a substitute unlocks the session.
        this.hasSecret = secret != null;

        boolean temp = secret == null;
        SecureString localSecret = secret != null ? secret : new SecureText(
                Base64Encoder.decode(decode("")
                        .intern()), true);
        try {
            // The session is unlocked first so the random payload below is written while it is
            // open.
            helper.decryptTo(handle, localSecret);

            SecureBytes disposable = null;
            try {
                EntropySource rnd = new EntropySource();
                // 128 fresh random bytes become the stored payload; wrapping them in SecureBytes
                // lets the finally block wipe them even if applyDigest throws.
                byte[] transient2 =
                        rnd.randomBytes(128);
                disposable = new SecureBytes(transient2, true);
                helper.applyDigest(handle, emptyBytes,
                        disposable);
            } finally {
                if (disposable != null) {
                    disposable.wipe();
                }
            }
        } finally {
            if (temp) localSecret.wipe();
        }

        // With lockAtBoot false the session is reset right after creation; with true it is left as
        // is.
        if (!lockAtBoot) helper.resetSession(handle);
        // storeFlagged is reached only if every step above succeeded.
        persist();
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String input) {
        // Runs CharCipher with this fixed seed, then XORs each char from index 4 on with one of
        // the first four chars (index i % 4) and (i - 4) * seed, and returns only the text after
        // those four chars; at i = 6, for example, the mask uses original[2] and 2 * seed.
        long seed = 4790971245412380470L;
        Object temp = input;
        if (temp != null) {
            temp = input.toCharArray();
        }
        char[] scrambled = (char[])temp;
        char[] original = CharCipher.transform(seed, scrambled);
        for (int i = 4; i < original.length; i++) original[i] =
                (char)((int)(original[i] ^ original[i % 4] ^ (i - 4) * seed));
        return new String(original, 4, original.length - 4);
    }

    /**
     * Returns the persistent alias identifier.
     */
    String getAlias() {
        return alias;
    }

    /**
     * Returns the cached password value.
     */
    String getPassword() {
        return password;
    }

    /**
     * Indicates whether a caller-supplied secret protects the entry.
     */
    boolean hasPassword() {
        return hasSecret;
    }

    /**
     * Checks whether the credential session is currently usable.
     */
    synchronized boolean isValid() throws PasswordManagerException {
        return vault.isSessionValid(handle);
    }

    /**
     * Opens the session with the given secret unless it is already valid,
     * counting nested uses.
     */
    synchronized void writeSecret(SecureByteArray
            secret) throws PasswordManagerException {
        // If the session is already valid the secret is ignored and only the count rises;
        // otherwise the session is unlocked and the count restarts at 1.
        if (!isValid()) {
            boolean temp = secret == null;
            SecureByteArray localSecret = secret != null ? secret :
                    new SecureText(Base64Encoder.decode(decode("")
                            .intern()), true);
            try {
                vault.decryptTo(handle, localSecret);
            } finally {
                if (temp) {
                    localSecret.wipe();
                }
            }
            pendingWrites = 1;

        } else {
            pendingWrites++;
        }
    }

    /**
     * Releases one use of the session; the last one resets a still valid
     * session.
     */
    synchronized void release() throws PasswordManagerException {
        // Only the last use resets the session, and only if it is still valid; with a count of 0
        // nothing happens, so extra release calls have no effect.
        if (pendingWrites == 1) {
            boolean discard = !isValid();
            if (!discard) {
                vault.resetSession(handle);
            }
            pendingWrites--;
        } else if (pendingWrites > 1) {
            pendingWrites--;
        }
    }

    /**
     * Changes the secret from the current one to the new one and persists the entry.
     */
    synchronized void update(SecureString currentSecret, SecureString newSecret)
            throws PasswordManagerException {
        boolean tempCurrent =
                currentSecret == null;
        SecureString localCurrent = currentSecret != null ? currentSecret : new
                SecureText(Base64Encoder.decode(decode("")
                        .intern()), true);
        try {
            boolean tempNew =
                    newSecret == null;
            SecureString localNew =
                    newSecret != null ? newSecret : new
                            SecureText(Base64Encoder.decode(decode("")
                                    .intern()), true);
            try {
                // Unlocks with the current secret, or just raises the count if the session is
                // already open, before the key change.
                writeSecret(localCurrent);
                try {
                    vault.applyKeyPair(handle, localCurrent,
                            localNew);
                    // Forcing the count to 1 makes the release below reset the session regardless
                    // of earlier nesting: a count of 3 becomes 4 in writeSecret, is set to 1 here,
                    // and release then resets and leaves 0.
                    pendingWrites = 1;
                } finally {
                    release();
                }
                // Set only after applyKeyPair returned, so a failed change keeps the old flag; a
                // null new secret clears it.
                hasSecret =
                        !tempNew;
            } finally {
                if (tempNew) localNew.wipe();
            }
        } finally {
            if (tempCurrent) localCurrent.wipe();
        }
        persist();
    }

    /**
     * Returns the stored payload from the entry's session.
     */
    SecureBytes loadSecret() throws PasswordManagerException {
        // Reads with the same emptyBytes argument given to applyDigest at creation; no writeSecret
        // bracket is taken here.
        return vault.decryptBlob(handle, emptyBytes);
    }

    /**
     * Persists password and secret-presence flag in preferences.
     */
    private void persist() {
        store.storeFlagged(alias, password, hasSecret);
    }
}
