/*
 * Wraps a per-alias CipherSession as a store that maps byte-array keys to secret byte values. The
 * constructor opens the session. initialize then reads a secret from the password manager, builds
 * a CipherBase from it and passes that to the session through init. The store, lookup and removal
 * methods first check CleanupScheduler's status and throw IllegalSdkStateException once it reports
 * terminated; they then call the shared handle. The intermediate byte arrays that carry keys and
 * values are wiped after use. Every method also rewrites the static counters branchSeed and
 * branchState, which all instances share, with add-equivalent bit arithmetic reduced mod 128.
 */
package util.keystore;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util.crypto.codec.FingerprintUtils;
import util.crypto2.Algorithm;
import util.crypto2.CipherBase;
import util.crypto2.CipherSession;
import util.crypto2.CryptoException;
import util.crypto2.Mode;
import util.crypto2.SessionFactory;
import util.sdk.core.errors.IllegalSdkStateException;
import util.keystore2.CleanupScheduler;
import util.secret.ByteArrays;
import util.secret.SecureBytes;
import util.crypto.spi.BytesProvider;
import util.storage.PasswordManagerApi;
import util.core.natives.codec.CharMixer2;

/**
 * Encrypted key-value store bound to an alias. Its cipher session is keyed with a secret
 * read from the password manager.
 */
public class SecureStore {

    /**
     * Read only by buildMethodName, which starts at index 4 - offset * 4; initTables assigns it
     * during static initialization.
     */
    public static byte[] decryptTable = null;
    public static int tableOffset = 0;
    // key characters for decryptString, set by initKeyChars()
    private static char keyC;
    private static char keyA;
    private static char keyB;
    private static char keyD;
    // counters updated by the branch bookkeeping in every method
    private static int branchSeed;
    private static int branchState;

    /**
     * Passed with the alias to SessionFactory.createSession in the constructor, so every instance
     * opens its session in the same mode.
     */
    protected static final Mode provider;
    /**
     * Stays null until initialize runs createSession; it is then handed to handle.init.
     */
    protected CipherBase session = null;
    protected String alias;
    /**
     * Opened in the constructor and used by every store, lookup and removal call; refresh closes
     * it.
     */
    protected CipherSession handle;

    static {
        // initTables and initKeyChars must run before any decryptString or buildMethodName call,
        // and the static initializer runs them before the first instance exists.
        initTables();
        branchSeed = 0;
        branchState = 1;
        initKeyChars();
        provider = Mode.DEFAULT;
        int seed = branchSeed;
        int low = seed & 0x75;
        // Because low is a subset of high, next equals 2 * (seed | 0x75) - (seed ^ 0x75), which is
        // seed + 117; with seed 0, next is 117 and branchState becomes 117.
        int high = -(-(seed | 0x75));
        int next = ((low | high) << 1) - (high ^ low);
        branchState = next % 128;
        // With next at 117, which is odd, the condition is false and class initialization
        // completes.
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
    }

    public SecureStore(String alias) throws CryptoException {
        // The termination check comes before the session is created, so no handle is opened after
        // shutdown.
        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        // The alias is passed to requireNonEmpty inside a one-element array.
        ByteArrays.requireNonEmpty(new String[]{alias});
        this.alias = alias;
        this.handle = SessionFactory.createSession(provider, alias);
    }

    /**
     * Reads the key secret, builds the cipher configuration from it plus bytesProvider, and
     * initializes the handle with it. A CryptoException from any of these steps is rethrown as
     * DeviceFingerprintException, keeping its error code and message and using it as the cause.
     */
    public void initialize(BytesProvider bytesProvider) throws PasswordManagerException, DeviceFingerprintException, CryptoException {
        int seed = branchSeed;
        // This equals seed + 47, using the identity a + b = 2 * (a | b) - (a ^ b).
        int next = ((seed | 0x2f) << 1) - (seed ^ 0x2f);
        branchState = next % 128;
        boolean terminated;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            terminated = CleanupScheduler.getStatus().isTerminated();
        } else {
            terminated = CleanupScheduler.getStatus().isTerminated();
            int fault = 14 / 0;
        }

        if (terminated) {
            String message = decryptString("").intern();
            Object[] args = new Object[0];
            throw new IllegalSdkStateException(message, args);
        }

        byte[] keyBytes = null;
        try {
            // The order matters. createSession needs the fetched bytes, and handle.init reads
            // this.session, which only createSession assigns.
            keyBytes = this.fetchKeyBytes();
            this.createSession(keyBytes, bytesProvider);
            this.handle.init(this.session);
        } catch (CryptoException error) {
            int code = error.getErrorCode();
            String message;
            try {
                // getMethod with null parameter types looks up a public no-argument method whose
                // name buildMethodName(0, 0, 0) produces. invoke with null arguments calls that
                // method on the caught exception, and the result is cast to String.
                message = (String) CryptoException.class.getMethod(buildMethodName(0, (byte) 0, (byte) 0), null).invoke(error, null);
            } catch (Throwable failure) {
                // unwrap the exception raised by the reflected method
                Throwable cause = failure.getCause();
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // the cause is rethrown when present; otherwise the lookup or access failure
                // itself is rethrown.
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(failure);
            }

            throw new DeviceFingerprintException(code, error, message);
        } finally {
            // This runs on success, on CryptoException and on any other failure, so the fetched
            // key bytes do not outlive this call.
            ByteArrays.wipe(keyBytes);
        }

        int start = branchSeed;
        // sum is start + 48. Since (sum | -1) << 1 is -2 and -2 - ~sum equals sum - 1, incremented
        // is start + 47; for example, start 10 gives 58 and then 57.
        int sum = (start ^ 0x30) + ((start & 0x30) << 1);
        int incremented = ((sum | 0xffffffff) << 1) - ~sum;
        int state = incremented % 128;
        branchState = state;
        int stateParity = incremented % 2;
        // The next three lines compute state + 37 as 2 * (state | 0x25) - (state ^ 0x25).
        int doubled = (state ^ 0x25 | state & 0x25) << 1;
        int negated = -(~state & 0x25 | state & ~0x25);
        int result = ((doubled | negated) << 1) - (doubled ^ negated);
        branchSeed = result % 128;
        int resultParity = result % 2;
    }

    // decodes an obfuscated string two characters at a time
    private static String decryptString(String encryptedString) {
        // Decodes the input two chars at a time through CharMixer2.mix, using the key chars in the
        // order A, B, D, C. The first decoded char is a length, and the result is that many chars
        // after it. For example, if decoded[0] is 5, the result is decoded[1] through decoded[5].
        // The input length must be even, and the stored length must not exceed the decoded length
        // minus one.
        Object source = encryptedString;
        if (encryptedString != null) {
            // Adds 125 to the counter.
            int next = branchState + 125;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                encryptedString.toCharArray();
                throw null;
            }

            source = encryptedString.toCharArray();
            int after = branchSeed + 103;
            branchState = after % 128;
            int afterParity = after % 2;
        }

        char[] chars = (char[]) source;
        char[] decrypted = new char[chars.length];
        char[] pair = new char[2];

        for (int i = 0; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            // mix rewrites pair in place, which is why both slots are copied back right after the
            // call.
            CharMixer2.mix(pair, keyA, keyB, keyD, keyC);
            decrypted[i] = pair[0];
            decrypted[i + 1] = pair[1];
            int step = branchSeed + 13;
            branchState = step % 128;
            int stepParity = step % 2;
        }

        // The length is the numeric value of a char, so a string of up to 65535 chars can be
        // encoded.
        int size = decrypted[0];
        return new String(decrypted, 1, size);
    }

    /**
     * Builds this.session from the raw key bytes, the default algorithm and two named entries. The
     * first entry carries bytesProvider and the second carries null. Both names are decoded on
     * each call, and intern returns the JVM's canonical copy of each.
     */
    private void createSession(byte[] keyBytes, BytesProvider bytesProvider) {
        // Adds 51 to the counter.
        int next = branchState + 51;
        branchSeed = next % 128;
        int parity = next % 2;
        this.session = CipherBase.wrap(keyBytes).append(Algorithm.DEFAULT)
                .put(decryptString("").intern(), bytesProvider)
                .put(decryptString("").intern(), null).build();
        int seed = branchSeed;
        int low = seed & 0x5b;
        int rest = (seed | 0x5b) & ~low;
        int carry = low << 1;
        // rest is seed ^ 0x5b and carry is 2 * (seed & 0x5b), so sum is seed + 91.
        int sum = (rest ^ carry) + ((rest & carry) << 1);
        branchState = sum % 128;
        if ((sum % 2 == 0 ? 39 : 53) != 53) {
            ((SecureStore) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns a byte copy of the secret read from the password manager and wipes the
     * SecureByteArray it came from. The caller owns the returned array and must wipe it, which
     * initialize does. If reading or copying fails, the secret is wiped if it was read, and the
     * original throwable is rethrown unchanged.
     */
    private byte[] fetchKeyBytes() throws PasswordManagerException {
        int seed = branchSeed;
        int flipped = seed & ~0x53 | ~seed & 0x53;
        int carry = (seed & 0x53) << 1;
        // flipped + carry is (seed ^ 0x53) + 2 * (seed & 0x53), which is seed + 83.
        int sum = ((flipped | carry) << 1) - (carry ^ flipped);
        branchState = sum % 128;
        int parity = sum % 2;
        SecureByteArray secret = null;
        Throwable failure;
        // A break out of this labeled block skips the return and goes to the cleanup that wipes
        // the secret and rethrows.
        fetch:
        {
            if ((parity == 0 ? 0 : 1) == 1) {
                PasswordManagerApi passwordManager = (PasswordManagerApi) CleanupScheduler.getInstance().getPasswordManager();
                byte[] keyBytes;
                int missing;
                try {
                    // The secret's name is decoded and interned before each lookup.
                    secret = passwordManager.readSecret(decryptString("").intern());
                    keyBytes = secret.toByteArray();
                    missing = secret == null ? 1 : 0;
                } catch (Throwable error) {
                    failure = error;
                    break fetch;
                }

                if (missing != 1) {
                    secret.wipe();
                    int step = branchState + 26 - 1;
                    branchSeed = step % 128;
                    int stepParity = step % 2;
                }

                int step = branchState + 18 - 1;
                branchSeed = step % 128;
                int stepParity = step % 2;
                return keyBytes;
            }

            PasswordManagerApi passwordManager = (PasswordManagerApi) CleanupScheduler.getInstance().getPasswordManager();
            try {
                secret = passwordManager.readSecret(decryptString("").intern());
                secret.toByteArray();
            } catch (Throwable error) {
                failure = error;
                break fetch;
            }

            ((SecureStore) null).hashCode();
            throw null;
        }

        // secret is non-null here only when readSecret succeeded but the byte copy then threw.
        if (secret != null) {
            secret.wipe();
            int start = branchSeed;
            int low = start & 0x7b;
            int mixed = start ^ 0x7b | low;
            int result = ((low | mixed) << 1) - (mixed ^ low);
            branchState = result % 128;
            int resultParity = result % 2;
        }

        // sneakyThrow lets the captured Throwable escape although only PasswordManagerException is
        // declared; the throw keyword makes the compiler treat this point as the end of the
        // method.
        throw sneakyThrow(failure);
    }

    public void refresh() {
        // Sets next to branchSeed + 117, which is the same update removeKey performs.
        int next = branchSeed + 118 - 1;
        branchState = next % 128;
        int parity = next % 2;

        // Closes the handle. Callers do not learn whether the close succeeded.
        try {
            this.handle.close();
            int step = branchState + 36 - 1;
            branchSeed = step % 128;
            int stepParity = step % 2;
        } catch (CryptoException ignored) {
            // close failures are ignored
        }

        int seed = branchSeed;
        int low = seed & 0x75;
        // (seed ^ 0x75 | low) is seed | 0x75, and (seed & b) + (seed | b) equals seed + b, so sum
        // is seed + 117.
        int sum = low + (seed ^ 0x75 | low);
        branchState = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            int fault = 23 / 0;
        }
    }

    /**
     * Drains the handle's key list into a new HashSet, then clears the drained list; if draining
     * or copying throws, it clears whatever list was obtained and rethrows.
     */
    public Set<byte[]> getKeys() throws CryptoException {
        int seed = branchSeed;
        // Equals seed + 83.
        int sum = ((seed | 0x53) << 1) - (seed ^ 0x53);
        branchState = sum % 128;
        int branch = sum % 2 == 0 ? 0 : 1;
        ArrayList<byte[]> keys = null;
        if (branch == 0) {
            CleanupScheduler.getStatus().isTerminated();
            throw null;
        }

        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        HashSet<byte[]> keySet;
        int present;
        try {
            keys = this.handle.drain();
            // Arrays keep Object's identity-based equals and hashCode. Two arrays with equal
            // contents therefore both stay in the set, and contains on the result finds a key only
            // by the same array instance.
            keySet = new HashSet<>(keys);
            present = keys != null ? 65 : 94;
        } catch (Throwable error) {
            if (keys != null) {
                keys.clear();
                int start = branchSeed;
                int mixed = ((start ^ 0x61 | start & 0x61) << 1) - (~start & 0x61 | start & ~0x61);
                branchState = mixed % 128;
                int mixedParity = mixed % 2;
            }

            // Java's precise rethrow lets a Throwable be rethrown here because the try body can
            // throw only CryptoException or unchecked exceptions.
            throw error;
        }

        if (present == 65) {
            int start = branchState;
            int low = start & 0x11;
            int mixed = ((start ^ 0x11 | low) << 1) - ((start | 0x11) & ~low);
            branchSeed = mixed % 128;
            int mixedParity = mixed % 2;
            // Clearing empties only the list; the set still holds the same array objects, which
            // are not wiped.
            keys.clear();
            int after = branchState;
            int afterLow = after & 0x4b;
            int afterSum = afterLow + (after ^ 0x4b | afterLow);
            branchSeed = afterSum % 128;
            int afterParity = afterSum % 2;
        }

        int end = branchState;
        int endSum = (end ^ 0x21) + ((end & 0x21) << 1);
        branchSeed = endSum % 128;
        if ((endSum % 2 != 0 ? 19 : 68) == 19) {
            ((SecureStore) null).hashCode();
            throw null;
        }

        return keySet;
    }

    /**
     * Looks up the value for key through handle.process and returns it wrapped in SecureBytes. A
     * null from process is reported as CryptoException.
     */
    public SecureByteArray retrieve(byte[] key) throws CryptoException {
        int seed = branchState;
        // sum is seed + 114, and the second step subtracts one, so incremented is seed + 113.
        int sum = ((seed | 0x72) << 1) - (seed ^ 0x72);
        int incremented = ((sum | 0xffffffff) << 1) - ~sum;
        branchSeed = incremented % 128;
        int parity = incremented % 2;
        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        ByteArrays.requireNonNull(new Object[]{key});
        byte[] value = null;
        SecureBytes result;
        try {
            value = this.handle.process(key);
            if (value == null) {
                throw new CryptoException(decryptString("").intern());
            }

            result = new SecureBytes(value, false);
        } finally {
            // The raw array from process is wiped on both paths, after the wrapper has been built
            // or the exception raised.
            ByteArrays.wipe(value);
        }

        int end = branchSeed;
        int endSum = (end ^ 0x1f) + ((end & 0x1f) << 1);
        branchState = endSum % 128;
        if ((endSum % 2 == 0 ? 26 : 89) != 89) {
            ((SecureStore) null).hashCode();
            throw null;
        }

        return result;
    }

    /**
     * Writes key and value through handle.apply. wipeValue decides whether the caller's
     * SecureByteArray is wiped afterwards, and that holds on success and on failure alike.
     */
    public void store(byte[] key, SecureByteArray value, boolean wipeValue) throws CryptoException {
        int seed = branchState;
        // (seed & 0x51) + (seed | 0x51) is seed + 81.
        int sum = (seed & 0x51) + (seed | 0x51);
        branchSeed = sum % 128;
        int parity = sum % 2;
        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        ByteArrays.requireNonNull(new Object[]{key});
        ByteArrays.requireNonNull(new Object[]{value});
        byte[] valueBytes = null;
        try {
            // toByteArray yields the array that this method owns; it is wiped on the failure path
            // and again after a successful apply.
            valueBytes = value.toByteArray();
            this.handle.apply(key, valueBytes);
        } catch (Throwable error) {
            ByteArrays.wipe(valueBytes);
            if (wipeValue) {
                value.wipe();
                int start = branchState;
                int low = start & 0x27;
                int mixed = start ^ 0x27 | low;
                int result = ((low | mixed) << 1) - (mixed ^ low);
                branchSeed = result % 128;
                int resultParity = result % 2;
            }

            throw error;
        }

        ByteArrays.wipe(valueBytes);
        // The condition holds exactly when wipeValue is true.
        if ((wipeValue ? 0 : 1) != 1) {
            int start = branchSeed;
            int either = start | 0x49;
            int doubled = either << 1;
            int negated = -(~(start & 0x49) & either);
            int result = (doubled & negated) + (negated | doubled);
            branchState = result % 128;
            int marker = result % 2 == 0 ? 0 : 17;
            value.wipe();
            if (marker == 0) {
                int fault = 5 / 0;
            }

            int after = branchState;
            int afterSum = ((after | 0x4e) << 1) - (after ^ 0x4e);
            int afterIncremented = ((afterSum | 0xffffffff) << 1) - ~afterSum;
            branchSeed = afterIncremented % 128;
            int afterParity = afterIncremented % 2;
        }

        int end = branchState;
        int endDoubled = (end ^ 0x17 | end & 0x17) << 1;
        int endNegated = -(~end & 0x17 | end & ~0x17);
        int endSum = (endDoubled ^ endNegated) + ((endNegated & endDoubled) << 1);
        branchSeed = endSum % 128;
        int endParity = endSum % 2;
    }

    /**
     * Returns the handle's isReady result after the termination check.
     */
    public boolean isEmpty() throws CryptoException {
        int seed = branchSeed;
        // Equals seed + 17.
        int sum = (seed ^ 0x11) + ((seed & 0x11) << 1);
        branchState = sum % 128;
        int parity = sum % 2;
        boolean terminated = CleanupScheduler.getStatus().isTerminated();
        if (terminated) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        boolean ready = this.handle.isReady();
        int end = branchSeed;
        int flipped = end & ~0x57 | ~end & 0x57;
        int carry = (end & 0x57) << 1;
        int endSum = ((flipped | carry) << 1) - (carry ^ flipped);
        branchState = endSum % 128;
        if ((endSum % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }

        return ready;
    }

    /**
     * Returns the handle's isFinished result after the termination check.
     */
    public boolean isInitialized() throws CryptoException {
        int seed = branchState;
        int flipped = seed & ~0x69 | ~seed & 0x69;
        int carry = (seed & 0x69) << 1;
        int sum = (flipped & carry) + (carry | flipped);
        branchSeed = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) == 0) {
            CleanupScheduler.getStatus().isTerminated();
            ((SecureStore) null).hashCode();
            throw null;
        }

        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        boolean finished = this.handle.isFinished();
        int end = branchSeed;
        int endSum = (end ^ 0x47) + ((end & 0x47) << 1);
        branchState = endSum % 128;
        int endParity = endSum % 2;
        return finished;
    }

    /**
     * Calls handle.write for the key only when containsKey finds it, so an absent key causes no
     * write call. The presence check drains and scans the whole key list.
     */
    public void removeIfPresent(byte[] key) throws CryptoException {
        int seed = branchState;
        // Equals seed + 95.
        int sum = (seed & 0x5f) + (seed | 0x5f);
        branchSeed = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) == 1) {
            CleanupScheduler.getStatus().isTerminated();
            throw null;
        }

        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        ByteArrays.requireNonNull(new Object[]{key});
        // The ternary yields 82 when containsKey is true, so the write branch runs only for a
        // present key.
        if ((this.containsKey(key) ? 82 : 1) != 1) {
            int start = branchSeed;
            int low = start & 0x4f;
            int mixed = -(-(start ^ 0x4f | low));
            int result = ((low | mixed) << 1) - (mixed ^ low);
            branchState = result % 128;
            if ((result % 2 == 0 ? 37 : 15) != 15) {
                this.handle.write(key);
                int fault = 73 / 0;
            } else {
                this.handle.write(key);
            }
        }

        int end = branchSeed;
        int endLow = end & 0x35;
        int endSum = ((end ^ 0x35 | endLow) << 1) - ((end | 0x35) & ~endLow);
        branchState = endSum % 128;
        int endParity = endSum % 2;
    }

    /**
     * Unlike removeIfPresent, this passes the key to handle.write without checking whether it is
     * present.
     */
    public void removeKey(byte[] key) throws CryptoException {
        int next = branchSeed + 118 - 1;
        branchState = next % 128;
        int parity = next % 2;
        if (CleanupScheduler.getStatus().isTerminated()) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        ByteArrays.requireNonNull(new Object[]{key});
        this.handle.write(key);
        int end = branchState;
        int doubled = (end | 0x31) << 1;
        int negated = -(~end & 0x31 | end & ~0x31);
        int endSum = (doubled ^ negated) + ((negated & doubled) << 1);
        branchSeed = endSum % 128;
        int endParity = endSum % 2;
    }

    /**
     * Calls handle.flush once the store is not terminated.
     */
    public void clear() throws CryptoException {
        int seed = branchSeed;
        int low = seed & 0x6b;
        int rest = (seed | 0x6b) & ~low;
        int carry = low << 1;
        int sum = (rest ^ carry) + ((rest & carry) << 1);
        branchState = sum % 128;
        boolean terminated;
        if ((sum % 2 == 0 ? 84 : 27) != 27) {
            terminated = CleanupScheduler.getStatus().isTerminated();
            int fault = 21 / 0;
        } else {
            terminated = CleanupScheduler.getStatus().isTerminated();
        }

        if (terminated) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        this.handle.flush();
        int step = branchState + 53 - 1;
        // (step | -1) << 1 is -2, so next is step - 1, which is branchState + 51.
        int next = ((step | 0xffffffff) << 1) - ~step;
        branchSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * Reports whether any stored key has the same contents as key by draining the handle's key
     * list and scanning it. The drained list is cleared afterwards on success, and also on failure
     * when a list was obtained.
     */
    public boolean containsKey(byte[] key) throws CryptoException {
        int seed = branchState;
        int low = seed & 9;
        int doubled = (seed ^ 9 | low) << 1;
        int negated = -((seed | 9) & ~low);
        // This works out to seed + 9, again by 2 * (a | b) - (a ^ b).
        int sum = (doubled & negated) + (negated | doubled);
        branchSeed = sum % 128;
        int marker = sum % 2 != 0 ? 58 : 12;
        List<byte[]> keys = null;
        if (marker != 12) {
            CleanupScheduler.getStatus().isTerminated();
            ((SecureStore) null).hashCode();
            throw null;
        }

        boolean terminated = CleanupScheduler.getStatus().isTerminated();
        if (terminated) {
            throw new IllegalSdkStateException(decryptString("").intern());
        }

        ByteArrays.requireNonNull(new Object[]{key});
        boolean found;
        int missing;
        try {
            keys = this.handle.drain();
            // The scan compares contents with Arrays.equals, so a fresh array with the same bytes
            // matches, unlike a lookup in the set getKeys returns.
            found = this.listContains(keys, key);
            missing = keys == null ? 1 : 0;
        } catch (Throwable error) {
            if (keys != null) {
                keys.clear();
                int start = branchState;
                int flipped = start ^ 9;
                int result = ((start & 9 | flipped) << 1) - flipped;
                branchSeed = result % 128;
                int resultParity = result % 2;
            }

            throw error;
        }

        if (missing != 1) {
            int step = branchSeed + 30;
            int incremented = ((step | 0xffffffff) << 1) - ~step;
            branchState = incremented % 128;
            int incrementedParity = incremented % 2;
            // The key arrays themselves are not wiped; only the list is emptied.
            keys.clear();
            int after = branchSeed;
            int afterLow = after & 0x67;
            int afterMixed = -(-(after ^ 0x67 | afterLow));
            int afterSum = (afterLow ^ afterMixed) + ((afterMixed & afterLow) << 1);
            branchState = afterSum % 128;
            int afterParity = afterSum % 2;
        }

        int end = branchSeed;
        int endLow = end & 0xb;
        int endDoubled = (end ^ 0xb | endLow) << 1;
        int endNegated = -((end | 0xb) & ~endLow);
        int endSum = (endDoubled & endNegated) + (endNegated | endDoubled);
        branchState = endSum % 128;
        if ((endSum % 2 == 0 ? 72 : 92) != 92) {
            throw null;
        }

        return found;
    }

    /**
     * Scans keys in order and stops at the first element whose contents equal key. An empty list
     * skips the loop and yields false. Arrays.equals also treats two null arrays as equal.
     */
    private boolean listContains(List<byte[]> keys, byte[] key) {
        int seed = branchState;
        boolean match = true;
        int sum = ((seed ^ 0x7d | seed & 0x7d) << 1) - (~seed & 0x7d | seed & ~0x7d);
        branchSeed = sum % 128;
        if ((sum % 2 != 0 ? 22 : 74) == 22) {
            keys.iterator();
            throw null;
        }

        Iterator<byte[]> iterator = keys.iterator();
        while ((iterator.hasNext() ? 66 : 64) != 64) {
            int start = branchSeed;
            // Equals start + 47.
            int step = (start ^ 0x30) + ((start & 0x30) << 1) - 1;
            branchState = step % 128;
            int stepParity = step % 2;
            boolean equals = Arrays.equals(iterator.next(), key);
            int other = 88;
            if ((equals ? 69 : 88) != 88) {
                int found = branchState;
                int foundSum = (found ^ 0xf) + ((found & 0xf) << 1);
                branchSeed = foundSum % 128;
                return (foundSum % 2 == 0 ? 87 : other) != 87 ? false : match;
            }

            int next = branchState + 9 - 1;
            // (next & ~0) is next and (next | -1) is -1, so decremented is next - 1.
            int decremented = (next & ~0) + (next | 0xffffffff);
            branchSeed = decremented % 128;
            int decrementedParity = decremented % 2;
        }

        int end = branchState;
        int endDoubled = (end ^ 0x53 | end & 0x53) << 1;
        int endNegated = -(~end & 0x53 | end & ~0x53);
        int endSum = (endDoubled & endNegated) + (endNegated | endDoubled);
        branchSeed = endSum % 128;
        int endParity = endSum % 2;
        return false;
    }

    /**
     * Delegates to FingerprintUtils.readFingerprintList with the alias and handle; unlike the
     * store methods, it makes no termination check.
     */
    public List<byte[]> loadKeyList() throws CryptoException {
        int seed = branchSeed;
        // (seed ^ 0x1f) - ~x - 1 equals (seed ^ 0x1f) + x, so with x = 2 * (seed & 0x1f) the sum
        // is seed + 31.
        int sum = (seed ^ 0x1f) - ~((seed & 0x1f) << 1) - 1;
        branchState = sum % 128;
        if ((sum % 2 == 0 ? 95 : 2) != 2) {
            FingerprintUtils.readFingerprintList(this.alias, this.handle);
            throw null;
        }

        List<byte[]> keys = FingerprintUtils.readFingerprintList(this.alias, this.handle);
        int end = branchState;
        int endSum = ((end ^ 0xd | end & 0xd) << 1) - (~end & 0xd | end & ~0xd);
        branchSeed = endSum % 128;
        if ((endSum % 2 != 0 ? 69 : 45) == 69) {
            ((SecureStore) null).hashCode();
            throw null;
        }

        return keys;
    }

    /**
     * Passes the alias, the handle and data to FingerprintUtils.readFingerprint and returns its
     * result, with no termination check.
     */
    public byte[] encryptData(byte[] data) throws CryptoException {
        int seed = branchState;
        // ~-x equals x - 1, so subtracting it and then 1 removes x = seed ^ 0x1f; the result is 2
        // * (seed | 0x1f) - (seed ^ 0x1f), which is seed + 31.
        int sum = ((seed ^ 0x1f | seed & 0x1f) << 1) - ~-(~seed & 0x1f | seed & ~0x1f) - 1;
        branchSeed = sum % 128;
        int branch = sum % 2 != 0 ? 0 : 1;
        String keyAlias = this.alias;
        CipherSession cipherSession = this.handle;
        if (branch == 0) {
            FingerprintUtils.readFingerprint(keyAlias, cipherSession, data);
            ((SecureStore) null).hashCode();
            throw null;
        }

        byte[] encrypted = FingerprintUtils.readFingerprint(keyAlias, cipherSession, data);
        int end = branchSeed;
        int endSum = (end & 0x71) + (end | 0x71);
        branchState = endSum % 128;
        int endParity = endSum % 2;
        return encrypted;
    }

    /**
     * Returns FingerprintUtils.verifyFingerprint applied to the handle and data, with no
     * termination check.
     */
    public boolean verify(byte[] data) throws CryptoException {
        int seed = branchState;
        int low = seed & 0x3f;
        int rest = (seed | 0x3f) & ~low;
        int carry = low << 1;
        // rest is seed ^ 0x3f and carry is 2 * (seed & 0x3f), so sum is their total, seed + 63.
        int sum = ((rest | carry) << 1) - (rest ^ carry);
        branchSeed = sum % 128;
        int parity = sum % 2;
        boolean valid = FingerprintUtils.verifyFingerprint(this.handle, data);
        int end = branchSeed;
        int endSum = (end & 0x6b) + (end | 0x6b);
        branchState = endSum % 128;
        if ((endSum % 2 == 0 ? 74 : 88) != 88) {
            int fault = 94 / 0;
        }

        return valid;
    }

    /**
     * Returns FingerprintUtils.applyFingerprint applied to the handle and data, with no
     * termination check.
     */
    public byte[] decryptData(byte[] data) throws CryptoException {
        int seed = branchSeed;
        // Equals seed + 39.
        int sum = (seed ^ 0x27) + ((seed & 0x27) << 1);
        branchState = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            FingerprintUtils.applyFingerprint(this.handle, data);
            ((SecureStore) null).hashCode();
            throw null;
        }

        byte[] decrypted = FingerprintUtils.applyFingerprint(this.handle, data);
        int end = branchSeed;
        int low = end & 0x45;
        int high = -(-(end | 0x45));
        int endSum = (low & high) + (high | low);
        branchState = endSum % 128;
        int endParity = endSum % 2;
        return decrypted;
    }

    private static void initTables() {
        decryptTable = new byte[]{};
        tableOffset = 191;
    }

    // builds the name of a reflectively called method from decryptTable
    private static String buildMethodName(int offset, byte start, byte count) {
        // Builds a name of length bytes. The first byte is start * 3 + 103, and each later byte is
        // the previous one plus the table entry at position, minus 7, with position moving forward
        // one entry each time. With the arguments 0, 0 and 0 this gives a ten-byte name that reads
        // table entries from index 4.
        int current = start * 3 + 103;
        int length = 10 - count * 3;
        int position = 4 - offset * 4;
        byte[] table = decryptTable;
        byte[] name = new byte[length];
        int written;
        if (table == null) {
            position++;
            current = length + current - 7;
            written = 0;
        } else {
            written = 0;
        }

        while (true) {
            int nextWritten = written + 1;
            // Each byte is stored before the length check, so exactly length bytes are written and
            // length - 1 table entries are read.
            name[written] = (byte) current;
            if (nextWritten == length) {
                // The String(byte[], int hibyte) constructor builds each char as (hibyte << 8) |
                // (b & 0xff); with hibyte 0, every byte maps to a char from 0 to 255.
                return new String(name, 0);
            }

            byte delta = table[position];
            position++;
            current = current + delta - 7;
            written = nextWritten;
        }
    }

    static void initKeyChars() {
        // These fixed values are the four key chars that decryptString hands to CharMixer2.mix, in
        // the order A, B, D, C.
        keyA = 14382;
        keyD = 3323;
        keyC = 10553;
        keyB = 65088;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure means the cast to T is not checked at run time, so any Throwable passes
        // through. Declaring RuntimeException as the return type lets callers write throw
        // sneakyThrow(x) and satisfy flow analysis.
        throw (T) thrown;
    }
}
