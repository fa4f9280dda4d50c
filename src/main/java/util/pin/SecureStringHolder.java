/*
 * Holds four SecureString secrets and a retry count behind getters and setters, and wipe() clears
 * every non-null secret. The label and the alias keys are built at runtime by decodeString from a
 * static char table and a fixed long constant. loadAlias and storeAlias pass such a key and the
 * given value to the inherited setPair.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * SecureString-based SecretHolder implementation.
 */
class SecureStringHolder extends AbstractSecretStore implements SecretHolder {

    public static byte[] buffer = null;

    public static int DEFAULT_LIMIT;

    private static char[] charTable;

    private static long mixKey;

    private SecureString primarySecret = null;

    private SecureString secondarySecret = null;

    /**
     * Starts at 10, and the setter stores any int unchecked.
     */
    private int retryCount = 10;

    private SecureString tertiarySecret = null;

    /**
     * Each instance takes its default secret from PinDefaults when it is constructed. The other
     * three secrets stay null until they are set.
     */
    private SecureString defaultSecret =
            PinDefaults.defaultSecret();

    static {
        // Runs before charTable and mixKey are assigned, so it must not call decodeString.
        initTables();
        charTable = new char[]{};
        mixKey = 7998694192484685931L;
    }

    public SecureStringHolder() {
    }

    @Override
    public String getLabel() {
        // Uses the first 24 table entries (offsets 0 to 23). intern() makes equal results share
        // one instance.
        return decodeString((char) 0x25f0, 24, 0).intern();
    }

    public SecureString getPrimarySecret() {
        return primarySecret;
    }

    public void setPrimarySecret(SecureString primary) {
        this.primarySecret = primary;
    }

    public SecureString getSecondarySecret() {
        return secondarySecret;
    }

    public void setSecondarySecret(SecureString secondarySecret) {
        this.secondarySecret = secondarySecret;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public SecureString getTertiarySecret() {
        return tertiarySecret;
    }

    public void setTertiarySecret(SecureString tertiarySecret) {
        this.tertiarySecret = tertiarySecret;
    }

    public SecureString getDefaultSecret() {
        return defaultSecret;
    }

    public void setDefaultSecret(SecureString aDefault) {
        this.defaultSecret = aDefault;
    }

    public void loadAlias(String pcard) {
        // Takes 7 entries from offset 24, right after the label's range.
        setPair(decodeString((char) 0x7e34, 7, 24).intern(), pcard); // NON-NLS
    }

    public void storeAlias(String pcard) {
        // Takes 10 entries from offset 31, the range that follows loadAlias's key.
        setPair(decodeString((char) 0, 10, 31).intern(), pcard); // NON-NLS
    }

    /**
     * Decodes {@code length} characters of the shared table starting at {@code offset}.
     */
    private static String decodeString(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds before XOR, so each char is entry ^ (i*mixKey) ^ key, cut to
            // the low 16 bits. At i=0 this is just entry ^ key.
            chars[i] = (char) (charTable[offset + i] ^ i * mixKey ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void wipe() {
        // Null checks let wipe run on a partly filled holder. The fields keep their references
        // after wiping.
        if (primarySecret != null) {
            primarySecret.wipe();
        }
        if (secondarySecret != null) {
            secondarySecret.wipe();
        }
        if (tertiarySecret != null) {
            tertiarySecret.wipe();
        }
        if (defaultSecret != null) {
            defaultSecret.wipe();
        }
    }

    private static void initTables() {
        buffer = new byte[]{};
        DEFAULT_LIMIT = 159;
    }
}
