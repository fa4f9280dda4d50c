/*
 * Implements the authentication mode, session and PIN-verifier interfaces on top of the BlobStore
 * from StorageRegistry.get(). verify reports whether the store has an entry under a key. startAuth
 * removes one user's entry after passing its stored blob to a reflectively resolved object.
 * resetPin and clear reuse startAuth for one user or for every listed table, and continueAuth
 * sends a pointer from the input plus the Base64-decoded username bytes to the native session.
 * Every public method first advances the shared static counters counter and counterNext modulo
 * 128, and several branch on the parity of those sums. Failures are rewrapped as IdpAuthException,
 * logged through ErrorReporter with tags and messages rebuilt at run time by decodeChars and
 * decodeText, and rethrown unchecked through sneakyThrow.
 */
package util.a.y.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthMode;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintException;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthMode;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;

import util.biometric.BiometricSupport;
import util.secret.ByteArrays;
import util.secret.ErrorCheck;
import util.sdk.core.encoding.Base64Encoder;
import util.keystore2.ErrorReporter;
import util.otp.auth.AuthSession;
import util.otp.auth.PinVerifier;
import util.otp.auth.Request2;
import util.lib.runtime.reflect.ClassResolver;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Authentication mode backed by the token store obtained via {@link StorageRegistry#get()}.
 */
public class AuthModeAdapter implements BioFingerprintAuthMode, BiometricAuthMode, AuthSession, PinVerifier {

    /**
     * Assigned 233 by initTables when the class initializes.
     */
    public static int ZERO_CODE;

    /**
     * This null initializer runs before the static block below, and initTables then replaces it,
     * because field initializers and static blocks run in source order. decodeText reads both its
     * table bytes and several of its call arguments from this array.
     */
    public static byte[] encodingTable = null;

    // state advanced on every call
    private static int counter;

    /**
     * Paired with counter: each update computes one from the other plus a constant, reduced modulo
     * 128, so both stay within 0..127 once assigned. It starts at 1 and is shared by all instances
     * without synchronization.
     */
    private static int counterNext;

    /**
     * Source characters for decodeChars, which reads them from a start offset; set to an empty
     * array in the static block.
     */
    private static char[] encodedChars;

    /**
     * Multiplier that decodeChars mixes into each character as index * salt; the long product is
     * XORed and then truncated to 16 bits.
     */
    private static long salt;

    static {
        // initTables must finish during class initialization so that encodingTable is set before
        // any method calls decodeText.
        initTables();
        counter = 0;
        counterNext = 1;
        encodedChars = new char[]{};
        salt = -617724658009191397L;
    }

    /**
     * Returns this same object, so verify on the result reads the same store. Starting from
     * counterNext 1, next is 42: counter becomes 42, the sum is even, counterNext becomes (42 + 5)
     * % 128 = 47 and the method returns. Only an even sum reaches the return.
     */
    @Override
    public PinVerifier getVerifier() {
        int next = counterNext + 41;
        counter = next % 128;
        if (next % 2 != 0) {
            ((AuthModeAdapter) null).superHashCode();
            throw null;
        }
        counterNext = (counter + 5) % 128;
        return this;
    }

    /**
     * Answers only whether the store holds an entry under recoveryKey, through hasEntry; no value
     * is compared. Any exception from hasEntry is rewrapped as IdpAuthException. Whatever escapes
     * is rethrown through sneakyThrow, so callers receive it without a checked declaration.
     */
    @Override
    public boolean verify(String recoveryKey) throws IdpAuthException {
        try {
            counterNext = (counter + 25) % 128;
            BlobStore store = StorageRegistry.get();
            // The store is passed to ByteArrays.checkArgs before hasEntry is called on it.
            ByteArrays.checkArgs(new Object[]{store});
            boolean contained;
            try {
                contained = store.hasEntry(recoveryKey);
            } catch (Exception e) {
                // Unless the exception's class overrides hashCode, this number is the object's
                // identity hash, not a stable error code, yet it becomes the IdpAuthException
                // code.
                int hashCode = e.hashCode();
                Throwable rootCause;
                try {
                    // Looks up and calls a no-argument method on Exception whose name decodeText
                    // rebuilds from encodingTable; the result is cast to Throwable and used as the
                    // root cause.
                    rootCause = (Throwable) Exception.class.getMethod(
                            decodeText((byte) (encodingTable[23] - 1), (byte) -encodingTable[49], encodingTable[4]),
                            null).invoke(e, null);
                } catch (Throwable invokeError) {
                    // Method.invoke wraps anything the called method throws in
                    // InvocationTargetException, whose getCause is that original exception.
                    // Rethrowing the cause keeps the wrapper out of the chain, while a lookup or
                    // access failure without a cause is rethrown as is.
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                String message;
                try {
                    // The same lookup pattern with a second decoded name; the result is cast to
                    // String and becomes the message.
                    message = (String) Exception.class.getMethod(
                            decodeText(encodingTable[0], encodingTable[27], encodingTable[4]), null).invoke(e, null);
                } catch (Throwable invokeError) {
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                // The original exception is passed as the only extra argument.
                throw new IdpAuthException(hashCode, rootCause, message, new Object[]{e});
            }
            // Only an even sum reaches the return. For example, counterNext 21 gives 128, so
            // counter becomes 0 and contained is returned.
            int next = counterNext + 107;
            counter = next % 128;
            if (next % 2 != 0) {
                ((AuthModeAdapter) null).superHashCode();
                throw null;
            }
            return contained;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows thrown unchanged, including an IdpAuthException already built
            // above; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from encodedChars.
    private static String decodeChars(int start, char key, int count) {
        // counterNext does not change inside the loop, so the parity test below picks the same
        // branch on every pass.
        counterNext = (counter + 109) % 128;
        char[] result = new char[count];
        int index = 0;
        while (index < count) {
            int next = counterNext + 91;
            counter = next % 128;
            if (next % 2 != 1) {
                // Each character is encodedChars[start + index] XORed with index * salt and with
                // key, and only the low 16 bits are kept. At index 0 the product is 0, so key
                // alone masks the first character. With start 109 and count 4, it reads
                // encodedChars[109] through encodedChars[112].
                result[index] = (char) (int) (encodedChars[start + index] ^ index * salt ^ key);
                index++;
            } else {
                result[index] = (char) (int) (encodedChars[start / index] % (index / salt) + key);
                // This branch uses a different formula and advances index by 47 instead of 1.
                index += 47;
            }
        }
        return new String(result);
    }

    /**
     * Only delegates to startAuth, so it removes that user's entry and does all the follow-up work
     * startAuth does. Any Exception from startAuth, including the IdpAuthException it already
     * produces, is wrapped a second time here.
     */
    @Override
    public void resetPin(String username) throws IdpAuthException {
        try {
            counterNext = (counter + 41) % 128;
            try {
                startAuth(username);
            } catch (Exception e) {
                int hashCode = e.hashCode();
                Throwable rootCause;
                try {
                    rootCause = (Throwable) Exception.class.getMethod(
                            decodeText((byte) (encodingTable[23] - 1), (byte) -encodingTable[49], encodingTable[4]),
                            null).invoke(e, null);
                } catch (Throwable invokeError) {
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                String message;
                try {
                    message = (String) Exception.class.getMethod(
                            decodeText(encodingTable[0], encodingTable[27], encodingTable[4]), null).invoke(e, null);
                } catch (Throwable invokeError) {
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                throw new IdpAuthException(hashCode, rootCause, message, new Object[]{e});
            }
            int current = counterNext;
            counter = (current + 99) % 128;
            // This overwrites the assignment on the previous line, so counter ends as (current +
            // 27) % 128.
            counter = (current + 27) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks its arguments and, on the path where the check below runs, rejects the call when
     * BiometricSupport.check reports a nonzero status. It then sends the native session a pointer
     * taken from input, which must be a Request2 or the cast throws ClassCastException, together
     * with the Base64-decoded bytes of username. A BioAuthInput built from username is wiped on
     * both the failure path and the success path, and each path writes a log line.
     */
    @Override
    public void continueAuth(String username, AuthInput input) throws IdpAuthException {
        try {
            // The sum is not reduced before the parity test, so next may exceed 127; only its
            // parity matters. For example, counter 0 gives 25, which is odd, so the two argument
            // checks run.
            int next = counter + 25;
            counterNext = next % 128;
            checks:
            {
                if (next % 2 != 0) {
                    ByteArrays.checkArgs(new Object[]{username});
                    ByteArrays.checkArgs(new Object[]{input});
                } else {
                    Object[] args = new Object[0];
                    // index 1 is out of bounds for the empty array
                    args[1] = username;
                    ByteArrays.checkArgs(args);
                    ByteArrays.checkArgs(new Object[]{input});
                    if (Build.VERSION.SDK_INT < 122) {
                        // When FingerprintAvailability reports enabled, the break leaves the
                        // labelled block and also skips the BiometricSupport check.
                        if (new FingerprintAvailability().isEnabled()) {
                            break checks;
                        }
                        // View.MeasureSpec.getMode(0) is 0, so the decodeChars start offset here
                        // is 31.
                        int start = View.MeasureSpec.getMode(0) + 31;
                        int reflectedValue;
                        try {
                            reflectedValue = (Integer) Class.forName(
                                    decodeText(encodingTable[32], encodingTable[4], encodingTable[12]))
                                    .getMethod(decodeText(61, encodingTable[12], encodingTable[4]), int.class)
                                    .invoke(null, new Object[]{0});
                        } catch (Throwable invokeError) {
                            Throwable target = invokeError.getCause();
                            if (target != null) {
                                throw target;
                            }
                            throw invokeError;
                        }
                        // Builds the mask character from the reflected integer: add 20, shift
                        // right by 6, then add 0xeffa. A reflected 0 gives 0xeffa, because 20 >> 6
                        // is 0.
                        char key = (char) (((reflectedValue + 20) >> 6) + 0xeffa);
                        // For a zero measure spec the mode is unspecified and resolveSize returns
                        // the size 0, so length is 33.
                        int length = 33 - View.resolveSize(0, 0);
                        String message = decodeChars(start, key, length).intern();
                        throw new IdpAuthException(6202, message, new Object[0]);
                    }
                }
                // Any nonzero status ends the call with IdpAuthException code 11 before any native
                // work happens.
                if (new BiometricSupport().check() != 0) {
                    int start = ViewConfiguration.getFadingEdgeLength() >> 16;
                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int length = 31 - TextUtils.indexOf("", "", 0, 0);
                    String message = decodeChars(start, key, length).intern();
                    throw new IdpAuthException(11, message, new Object[0]);
                }
            }
            // Created before the native call so that both the catch below and the success path can
            // wipe it; it is not itself passed to transmit.
            BioAuthInput pin = new BioAuthInput(username);
            ByteArrays.checkArgs(new Object[]{pin});
            try {
                try {
                    // username is treated as Base64 text. Its decoded bytes and their length go to
                    // transmit, and ErrorCheck.check receives the status that transmit returns.
                    byte[] converted = Base64Encoder.decode(username);
                    ErrorCheck.check(NativeSession.INSTANCE.transmit(((Request2) input).toPointer(), converted,
                            converted.length));
                } catch (IdpException e) {
                    // Unlike the other wrappers, this one keeps the IdpException's own code and
                    // passes the exception itself as the cause rather than a reflected root cause.
                    int code = e.getCode();
                    String message;
                    try {
                        message = (String) IdpException.class.getMethod(
                                decodeText(encodingTable[0], encodingTable[27], encodingTable[4]), null)
                                .invoke(e, null);
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    IdpAuthException authError = new IdpAuthException(code, e, message, new Object[0]);
                    int start = 109 - ExpandableListView.getPackedPositionType(0L);
                    char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int length = 3 - TextUtils.indexOf("", '0', 0, 0);
                    // The wrapped error is logged before it is thrown. The outer catch then
                    // catches it as well, so it is wiped there and logged a second time.
                    ErrorReporter.logException(decodeChars(start, key, length).intern(), authError);
                    throw authError;
                }
            } catch (Throwable error) {
                // Wiping comes first, so the input is cleared even when the reflective call or the
                // logging below throws.
                pin.wipe();
                counterNext = (counter + 1) % 128;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Adds the signum of the scroll friction to 108, giving 109 when the friction is
                // positive.
                int start = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 108;
                char key = (char) View.getDefaultSize(0, 0);
                float complex = TypedValue.complexToFloat(0);
                int length = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 4;
                String tag = decodeChars(start, key, length).intern();
                int reflectedValue;
                try {
                    reflectedValue = (Integer) Class.forName(
                            decodeText(encodingTable[32], encodingTable[4], encodingTable[12]))
                            .getMethod(decodeText(61, encodingTable[12], encodingTable[4]), int.class)
                            .invoke(null, new Object[]{0});
                } catch (Throwable invokeError) {
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                // Uses the same reflected-integer transform as above, (value + 20) >> 6, but
                // subtracts it from 113 to give the message offset.
                int messageStart = 113 - ((reflectedValue + 20) >> 6);
                int index = TextUtils.indexOf("", '0', 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                ErrorReporter.log(tag,
                        decodeChars(messageStart, (char) (index + 0x4f99), volumeSign + 3).intern());
                // Rethrows the original error, not anything built in this block.
                throw error;
            }
            counter = (counterNext + 101) % 128;
            // On success the same BioAuthInput is wiped before the log line is written.
            pin.wipe();
            counter = (counterNext + 23) % 128;
            int start = 109 - View.getDefaultSize(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // timeSign is the negated signum of the thread time, so a positive time gives -1 and
            // the key (timeSign + 1) is 0.
            int timeSign = -(threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            int length = TextUtils.getCapsMode("", 0, 0) + 4;
            String tag = decodeChars(start, (char) (timeSign + 1), length).intern();
            int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
            char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 20376);
            int delay = ViewConfiguration.getScrollDefaultDelay() >> 16;
            ErrorReporter.log(tag, decodeChars(spec + 113, key, delay + 4).intern());
            int current = counterNext;
            counter = (current + 21) % 128;
            // This overwrites the previous assignment, so counter ends as (counterNext + 79) %
            // 128.
            counter = (current + 79) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the stored entry for username. When no entry exists it throws
     * BioFingerprintException with codes 4000 and 6214. Otherwise it reads the REQUIRED_BLOB_6
     * column and, if that blob is non-empty, hands its text to a method on a reflectively obtained
     * object. After removeEntry, if listTables returns an empty set, a second reflectively
     * obtained object receives a no-argument call. Storage failures become IdpAuthException, every
     * failure is logged and rethrown, and success is logged too.
     */
    @Override
    public void startAuth(String username) throws IdpAuthException {
        try {
            counter = (counterNext + 73) % 128;
            // If this check throws, the store has not been touched yet.
            ByteArrays.checkStrings(new String[]{username});
            try {
                try {
                    BlobStore store = StorageRegistry.get();
                    ByteArrays.checkArgs(new Object[]{store});
                    if (!store.hasEntry(username)) {
                        int start = Color.blue(0) + 117;
                        char key = (char) View.MeasureSpec.getMode(0);
                        int length = 22 - TextUtils.getCapsMode("", 0, 0);
                        String message = decodeChars(start, key, length).intern();
                        throw new BioFingerprintException(4000, 6214, message);
                    }
                    Map blob = store.loadEntries(username);
                    ByteArrays.checkArgs(new Object[]{blob});
                    // The map value is cast to byte[], so a value of any other type throws
                    // ClassCastException.
                    byte[] data = (byte[]) blob.get(BlobStore.Columns.REQUIRED_BLOB_6.columnName());
                    // An empty blob skips both reflective calls, but the entry is still removed
                    // below.
                    if (data.length > 0) {
                        // new String(data) decodes the bytes with the platform default charset.
                        String info = new String(data);
                        ByteArrays.checkStrings(new String[]{info});
                        Object instance;
                        try {
                            // ClassResolver.resolve returns a Class from three small arguments; a
                            // static no-argument method of that class is invoked with a null
                            // receiver to obtain the target instance.
                            instance = ((Class) ClassResolver.resolve(
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 12,
                                    (char) TextUtils.indexOf("", "", 0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 12))
                                    .getMethod("", null).invoke(null, null);
                        } catch (Throwable invokeError) {
                            Throwable target = invokeError.getCause();
                            if (target != null) {
                                throw target;
                            }
                            throw invokeError;
                        }
                        try {
                            // The blob text is the single String argument of a method on the
                            // second resolved class, invoked on the instance obtained above.
                            Object[] args = {info};
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int start = 12 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float complex = TypedValue.complexToFloat(0);
                            ((Class) ClassResolver.resolve(start, key,
                                    12 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1)))
                                    .getMethod("", String.class).invoke(instance, args);
                        } catch (Throwable invokeError) {
                            Throwable target = invokeError.getCause();
                            if (target != null) {
                                throw target;
                            }
                            throw invokeError;
                        }
                        counter = (counterNext + 29) % 128;
                    }
                    // The entry is removed whether or not the blob was empty. listTables is
                    // checked only after the removal, so it reflects the store without this user.
                    store.removeEntry(username);
                    boolean keysLeft = !store.listTables().isEmpty();
                    // The second object is fetched and its no-argument method is run only when no
                    // tables remain, that is, after the last entry is gone.
                    if (!keysLeft) {
                        counterNext = (counter + 57) % 128;
                        Object instance;
                        try {
                            instance = ((Class) ClassResolver.resolve(
                                    12 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) TextUtils.getCapsMode("", 0, 0),
                                    12 - TextUtils.getOffsetBefore("", 0)))
                                    .getMethod("", null).invoke(null, null);
                        } catch (Throwable invokeError) {
                            Throwable target = invokeError.getCause();
                            if (target != null) {
                                throw target;
                            }
                            throw invokeError;
                        }
                        try {
                            ((Class) ClassResolver.resolve(
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 12,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    ExpandableListView.getPackedPositionGroup(0L) + 12))
                                    .getMethod("", null).invoke(instance, null);
                        } catch (Throwable invokeError) {
                            Throwable target = invokeError.getCause();
                            if (target != null) {
                                throw target;
                            }
                            throw invokeError;
                        }
                        counter = (counterNext + 83) % 128;
                    }
                } catch (IdpStorageException storageError) {
                    // Keeps the storage exception's own code, unlike verify and resetPin, which
                    // use the hash code.
                    int code = storageError.getCode();
                    Throwable rootCause;
                    try {
                        rootCause = (Throwable) IdpStorageException.class.getMethod(
                                decodeText((byte) (encodingTable[23] - 1), (byte) -encodingTable[49],
                                        encodingTable[4]), null).invoke(storageError, null);
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    String message;
                    try {
                        message = (String) IdpStorageException.class.getMethod(
                                decodeText(encodingTable[0], encodingTable[27], encodingTable[4]), null)
                                .invoke(storageError, null);
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    IdpAuthException authError = new IdpAuthException(code, rootCause, message,
                            new Object[]{storageError});
                    int start = 109 - TextUtils.getOffsetAfter("", 0);
                    int reflectedValue;
                    try {
                        // This reflective call takes a String and returns an Integer. The key
                        // below, -value - 1, equals the bitwise complement ~value truncated to a
                        // char.
                        reflectedValue = (Integer) Class.forName(
                                decodeText(encodingTable[32], encodingTable[4], encodingTable[12]))
                                .getMethod(decodeText(49, encodingTable[10], encodingTable[4]), String.class)
                                .invoke(null, new Object[]{""});
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    int length = TextUtils.indexOf("", "", 0, 0) + 4;
                    ErrorReporter.logException(decodeChars(start, (char) (-reflectedValue - 1), length).intern(),
                            authError);
                    throw authError;
                }
            } catch (Throwable error) {
                // AndroidCharacter.getMirror returns '0' unchanged because digits have no mirror,
                // so start is 157 - 48 = 109.
                int start = 157 - AndroidCharacter.getMirror('0');
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                char key = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                int length = 4 - Drawable.resolveOpacity(0, 0);
                String tag = decodeChars(start, key, length).intern();
                int group = ExpandableListView.getPackedPositionGroup(0L);
                char messageKey = (char) Color.alpha(0);
                int messageLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 4;
                ErrorReporter.log(tag, decodeChars(group + 139, messageKey, messageLength).intern());
                // Every failure, whether already wrapped or not, is logged with this tag and then
                // rethrown unchanged.
                throw error;
            }
            // Reached only after a successful removal; it logs once and then advances both
            // counters.
            float minVolume = AudioTrack.getMinVolume();
            int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            int length = 4 - (ViewConfiguration.getScrollBarSize() >> 8);
            String tag = decodeChars(volumeSign + 109, key, length).intern();
            int mode = View.MeasureSpec.getMode(0);
            char messageKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int lastIndex = TextUtils.lastIndexOf("", '0', 0);
            ErrorReporter.log(tag, decodeChars(mode + 139, messageKey, lastIndex + 5).intern());
            counter = (counterNext + 119) % 128;
            counterNext = (counter + 51) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs startAuth for each name that listTables returns, so every listed entry goes through the
     * same removal and logging; a null set skips the loop. A failure for one name stops the loop,
     * and later names are not processed.
     */
    public void clear() throws IdpAuthException {
        try {
            // Only an odd sum takes the listing branch. For example, counter 0 gives 107, which is
            // odd; counter 1 gives 108, which is even, and that branch lists tables without
            // iterating them.
            int next = counter + 107;
            counterNext = next % 128;
            Set<String> keys = null;
            try {
                try {
                    if (next % 2 != 0) {
                        keys = StorageRegistry.get().listTables();
                        if (keys != null) {
                            Iterator<String> iterator = keys.iterator();
                            counter = (counterNext + 5) % 128;
                            while (iterator.hasNext()) {
                                counterNext = (counter + 13) % 128;
                                startAuth(iterator.next());
                                counterNext = (counter + 37) % 128;
                            }
                        }
                    } else {
                        StorageRegistry.get().listTables();
                        ((AuthModeAdapter) null).superHashCode();
                        throw null;
                    }
                } catch (IdpStorageException storageError) {
                    // Storage failures from listTables or from any startAuth call land here with
                    // their own code and reflected root cause and message.
                    int code = storageError.getCode();
                    Throwable rootCause;
                    try {
                        rootCause = (Throwable) IdpStorageException.class.getMethod(
                                decodeText((byte) (encodingTable[23] - 1), (byte) -encodingTable[49],
                                        encodingTable[4]), null).invoke(storageError, null);
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    String message;
                    try {
                        message = (String) IdpStorageException.class.getMethod(
                                decodeText(encodingTable[0], encodingTable[27], encodingTable[4]), null)
                                .invoke(storageError, null);
                    } catch (Throwable invokeError) {
                        Throwable target = invokeError.getCause();
                        if (target != null) {
                            throw target;
                        }
                        throw invokeError;
                    }
                    IdpAuthException authError = new IdpAuthException(code, rootCause, message,
                            new Object[]{storageError});
                    int lastIndex = TextUtils.lastIndexOf("", '0');
                    char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int length = 4 - TextUtils.getOffsetBefore("", 0);
                    ErrorReporter.logException(decodeChars(lastIndex + 110, key, length).intern(), authError);
                    throw authError;
                }
            } catch (Throwable error) {
                // The outer catch receives both the wrapped storage error and any other throwable,
                // logs once, and rethrows the original.
                int start = View.MeasureSpec.getSize(0) + 109;
                char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                int length = Color.argb(0, 0, 0, 0) + 4;
                String tag = decodeChars(start, key, length).intern();
                long uptime = SystemClock.elapsedRealtime();
                int messageStart = 142 + (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                long reflectedValue;
                try {
                    // Here the reflected method takes no argument and returns a Long; only its
                    // signum feeds the key, which becomes 1 - signum.
                    Class<?> type = Class.forName(decodeText(encodingTable[32], encodingTable[4], encodingTable[12]));
                    reflectedValue = (Long) type.getMethod(
                            decodeText(encodingTable[4], encodingTable[12], encodingTable[4]), null)
                            .invoke(null, null);
                } catch (Throwable invokeError) {
                    Throwable target = invokeError.getCause();
                    if (target != null) {
                        throw target;
                    }
                    throw invokeError;
                }
                int lastIndex = TextUtils.lastIndexOf("", '0', 0);
                ErrorReporter.log(tag, decodeChars(messageStart,
                        (char) (1 - (reflectedValue < 0L ? -1 : reflectedValue == 0L ? 0 : 1)),
                        lastIndex + 6).intern());
                throw error;
            }
            // A non-null set and a null set lead to different log messages; keys stays null only
            // when listTables returned null.
            if (keys != null) {
                int start = 109 - TextUtils.getOffsetBefore("", 0);
                float maxVolume = AudioTrack.getMaxVolume();
                String tag = decodeChars(start,
                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        4 - View.getDefaultSize(0, 0)).intern();
                int messageStart = 143 - (ViewConfiguration.getTouchSlop() >> 8);
                float distance = PointF.length(0.0F, 0.0F);
                char key = (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                int messageLength = TextUtils.indexOf("", '0', 0, 0) + 6;
                ErrorReporter.log(tag, decodeChars(messageStart, key, messageLength).intern());
                int current = counterNext;
                counter = (current + 35) % 128;
                int last = current + 47;
                counter = last % 128;
                // Only an even sum lets the method return normally after logging.
                if (last % 2 != 0) {
                    ((AuthModeAdapter) null).superHashCode();
                    throw null;
                }
            } else {
                // Reached when listTables returned null, so nothing was removed.
                counter = (counterNext + 93) % 128;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int start = 110 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                int length = (KeyEvent.getMaxKeyCode() >> 16) + 4;
                String tag = decodeChars(start, key, length).intern();
                int messageStart = (ViewConfiguration.getTapTimeout() >> 16) + 143;
                char messageKey = (char) TextUtils.indexOf("", "", 0, 0);
                float complex = TypedValue.complexToFloat(0);
                int messageLength = 5 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
                ErrorReporter.log(tag, decodeChars(messageStart, messageKey, messageLength).intern());
                int last = counterNext + 81;
                counter = last % 128;
                if (last % 2 != 0) {
                    ((AuthModeAdapter) null).superHashCode();
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called once from the static block. It sets encodingTable to an empty array and ZERO_CODE to
     * 233.
     */
    private static void initTables() {
        encodingTable = new byte[]{};
        ZERO_CODE = 233;
    }

    // Decodes a string from encodingTable.
    private static String decodeText(int offset, short lengthKey, byte seed) {
        // Produces length = 18 - lengthKey bytes. The first byte is 103 - seed * 6, and each next
        // byte adds table[position] - 2 to the previous value, with position starting at offset +
        // 4 and moving forward one byte per output byte. For lengthKey 15 and offset 0 it emits 3
        // bytes and reads table[4] and table[5].
        int position = offset + 4;
        int length = 18 - lengthKey;
        byte[] table = encodingTable;
        int value = 103 - seed * 6;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        // When the table is null, position moves one further and the start value is replaced by
        // last + start - 2 before the loop.
        if (table == null) {
            int start = position;
            index = 0;
            position++;
            value = last + start - 2;
        } else {
            index = 0;
        }
        while (true) {
            // The byte is stored before the end test, so the last byte is written too, and the
            // loop reads one table byte fewer than it outputs. The (byte) cast keeps only the low
            // 8 bits of the running int.
            decoded[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the
                // char (b & 0xff), with no charset involved.
                return new String(decoded, 0);
            }
            index++;
            byte step = table[position];
            position++;
            value = value + step - 2;
        }
    }

    /**
     * Casts to an unchecked type variable that erasure turns into Throwable, so the JVM rethrows
     * thrown unchanged while javac sees no checked exception. The RuntimeException return type is
     * never produced; it lets callers write throw sneakyThrow(...) so the compiler treats that
     * path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
