/*
 * Wraps a CipherSession from SessionFactory in password-manager operations: opening a session from
 * a key, initialising it from key metadata, applying key pairs or digests, processing an encrypted
 * blob into SecureBytes, and flushing, resetting or querying whether it is finished. Each public
 * method turns a CryptoException into a PasswordManagerException whose code mostly follows the
 * failure's error code and whose message comes from an accessor on the failure that is looked up
 * by reflection. The four methods that handle key material check CleanupScheduler first and throw
 * FormattedException once it reports shutdown. Every byte array copied out of a SecureByteArray is
 * wiped on both success and failure. All methods share the static flowCounter and flowState pair,
 * and every text they need is rebuilt from static tables that the static initializer fills.
 */
package util.storage;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.Arrays;

import util.crypto2.Algorithm;
import util.crypto2.CipherBase;
import util.crypto2.CipherSession;
import util.crypto2.CryptoException;
import util.crypto2.Mode;
import util.crypto2.SessionFactory;
import util.sdk.internal.error.FormattedException;
import util.keystore2.CleanupScheduler;
import util.secret.ByteArrays;
import util.secret.SecureBytes;

public class PasswordSessionHelper {
    /**
     * Table walked by decodeAccessorName, one entry for each decoded byte after the first. It is
     * filled by initAccessorData during class initialisation.
     */
    public static byte[] accessorData = null;
    public static int accessorSeed = 0;
    /**
     * Read by decodeString instead of byteTable whenever byteTable is null. It is used both for a
     * count stored in the table and for each character step.
     */
    private static short[] shortTable;
    /**
     * Table walked by decodeName. decryptTo and applyKeyPair also index it directly to pick the
     * seeds for the reflective class and method names. It is filled by initNameData.
     */
    public static byte[] nameData = null;
    public static int nameSeed = 0;
    // Counters mixed on every call to drive the opaque branch checks.
    private static int flowCounter;
    /**
     * Partner of flowCounter. Each update in this class reads one of the pair, adds a fixed
     * non-negative amount and stores the sum modulo 128 in one of the two fields. The pair starts
     * at 0 and 1, so both always stay within 0..127. Every sum whose parity is tested is therefore
     * non-negative.
     */
    private static int flowState;
    /**
     * Added to firstChar in decodeString to give the first character of every decoded string.
     */
    private static int charBase;
    /**
     * Added to offset in decodeString to form the table positions that are read.
     */
    private static int tableBase;
    /**
     * Table of character steps for decodeString. While it is non-null it is used in preference to
     * shortTable.
     */
    private static byte[] byteTable;
    /**
     * Added to the length argument of decodeString. A length of -48 therefore becomes -1, the
     * marker that makes decodeString read the real count from its table.
     */
    private static int lengthBase;

    static {
        initAccessorData();
        initNameData();
        flowCounter = 0;
        flowState = 1;
        charBase = -20419561;
        tableBase = 797062624;
        byteTable = new byte[]{};
        lengthBase = 47;
    }

    /**
     * Asks SessionFactory for a session in Mode.DEFAULT for the given key and returns it. If the
     * factory throws CryptoException, codes 3237 and 3238 pass through, any other code becomes
     * 3213, and the failure's message is carried over. Every throwable leaves through sneakyThrow,
     * so callers can see more than the declared exception, for example a cause unwrapped from the
     * reflective message lookup.
     */
    public CipherSession openSession(String key) throws PasswordManagerException {
        try {
            // counter ^ 0x5f plus twice counter & 0x5f equals counter + 95; this is the carry-save
            // form of addition. With flowCounter 0 the sum is 95, so flowState becomes 95. Because
            // 95 is odd, even is 0 and the session from the factory is returned at once.
            int counter = flowCounter;
            int xorPart = counter ^ 0x5f;
            int carryPart = -(-((counter & 0x5f) << 1));
            int next = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
            flowState = next % 128;
            int even = next % 2 == 0 ? 1 : 0;
            CryptoException failure;
            // A CryptoException leaves this labelled block through break. Control then reaches the
            // code mapping below with failure assigned; a normal return never reaches it.
            failed: {
                CipherSession session;
                try {
                    if (even != 1) {
                        return SessionFactory.createSession(Mode.DEFAULT, key);
                    }
                    session = SessionFactory.createSession(Mode.DEFAULT, key);
                } catch (CryptoException caught) {
                    failure = caught;
                    break failed;
                }
                try {
                    try {
                        if (false) {
                            throw (CryptoException) null;
                        }
                        int trap = 21 / 0;
                        return session;
                    } catch (CryptoException caught) {
                        failure = caught;
                    }
                } catch (Throwable error) {
                    throw error;
                }
            }
            // The failure's own error code picks the outgoing code: 3237 and 3238 keep their value
            // and anything else is reported as 3213. Each branch reads the message again through
            // reflection on the failure.
            if (3237 != failure.getErrorCode()) {
                if (3238 == failure.getErrorCode()) {
                    String message;
                    try {
                        Class exceptionClass = CryptoException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        // The accessor name is decoded from accessorData and invoked on failure
                        // with no arguments. Method.invoke wraps anything the accessor throws in
                        // InvocationTargetException, so the handler below rethrows that cause
                        // rather than the wrapper. A throwable with no cause is rethrown as
                        // caught.
                        message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    throw new PasswordManagerException(3238, message);
                }
                String message;
                try {
                    Class exceptionClass = CryptoException.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                throw new PasswordManagerException(3213, message);
            }
            String message;
            try {
                Class exceptionClass = CryptoException.class;
                byte first = (byte) 0;
                byte second = (byte) first;
                message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            throw new PasswordManagerException(3237, message);
        } catch (Throwable thrown) {
            // sneakyThrow lets any throwable leave this method unchanged, whether it is checked or
            // not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Initialises session with key material built from keymeta, unless the session already reports
     * that it is finished. Once CleanupScheduler is shut down it refuses with FormattedException.
     * A CryptoException is classified by its message and its error code. A match with the first
     * decoded text gives 3205; otherwise 3237 and 3238 pass through. A match with either of the
     * two other texts then gives 3215, and anything else gives 3213. The key copy is wiped before
     * any of these exceptions is thrown.
     */
    public void decryptTo(CipherSession session, SecureByteArray keymeta) throws PasswordManagerException {
        try {
            // entryDoubled is 2 × (s | 0x6f) and entryNegated is -(s ^ 0x6f), so their sum is s +
            // 111. With flowState 95 the sum is 206 and flowCounter becomes 78. 206 is even, so
            // marker is 84, which is the case that goes on to the shutdown check.
            int entryState = flowState;
            int entryDoubled = (entryState ^ 0x6f | entryState & 0x6f) << 1;
            int entryNegated = -(~entryState & 0x6f | entryState & ~0x6f);
            int entryNext = (entryDoubled ^ entryNegated) + ((entryNegated & entryDoubled) << 1);
            flowCounter = entryNext % 128;
            int marker = entryNext % 2 != 0 ? 74 : 84;
            byte[] data = null;
            if (marker == 74) {
                CleanupScheduler.getInstance().isShutdown();
                ((PasswordSessionHelper) null).superHashCode();
                throw null;
            }
            // Work is done only while the scheduler is running; otherwise control drops to the
            // FormattedException at the end of the method.
            if (!CleanupScheduler.getInstance().isShutdown()) {
                Throwable error;
                // The labelled blocks route the outcomes. break failed carries any other
                // throwable, including an exception raised while classifying, to the
                // wipe-and-rethrow at the end. break handleFailure and break attempt both carry a
                // CryptoException to the classification code.
                failed: {
                    CryptoException failure;
                    handleFailure: {
                        attempt: {
                            int needsInit;
                            try {
                                try {
                                    if (false) {
                                        throw (CryptoException) null;
                                    }
                                    // keymeta is copied into a plain array that the init step
                                    // reads. From here on, every exit path passes data to
                                    // ByteArrays.wipe.
                                    data = keymeta.toByteArray();
                                } catch (CryptoException caught) {
                                    failure = caught;
                                    break handleFailure;
                                }
                                try {
                                    // A session that already reports finished is left as it is;
                                    // only an unfinished one is initialised.
                                    needsInit = !session.isFinished() ? 1 : 0;
                                } catch (CryptoException caught) {
                                    failure = caught;
                                    break attempt;
                                }
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            if (needsInit == 1) {
                                // doubledSum is 2 × (counter | 0x41) and negatedDiff is -(counter
                                // ^ 0x41). Their sum is counter + 65, because twice the OR minus
                                // the XOR equals the OR plus the AND.
                                int counter = flowCounter;
                                int common = counter & 0x41;
                                int doubledSum = (counter ^ 0x41 | common) << 1;
                                int negatedDiff = -((counter | 0x41) & ~common);
                                int next = (doubledSum & negatedDiff) + (negatedDiff | doubledSum);
                                flowState = next % 128;
                                int parity = next % 2;
                                try {
                                    try {
                                        if ((parity == 0 ? 89 : 66) == 89) {
                                            session.init(CipherBase.wrap(data).append(Algorithm.DEFAULT).build());
                                            ((PasswordSessionHelper) null).superHashCode();
                                            throw null;
                                        }
                                        // The init parameter wraps the copied keymeta bytes and
                                        // appends Algorithm.DEFAULT before build. session.init
                                        // therefore receives the key material and the algorithm in
                                        // one object.
                                        session.init(CipherBase.wrap(data).append(Algorithm.DEFAULT).build());
                                    } catch (CryptoException caught) {
                                        failure = caught;
                                        break attempt;
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                // (afterCounter ^ 0x2f) + 2 × (afterCounter & 0x2f) equals
                                // afterCounter + 47.
                                int afterCounter = flowCounter;
                                int afterNext = (afterCounter ^ 0x2f) + ((afterCounter & 0x2f) << 1);
                                flowState = afterNext % 128;
                                int afterParity = afterNext % 2;
                            }
                            // Once init has run or been skipped, the plain copy is no longer
                            // needed and is wiped before the normal return. The two stores that
                            // follow are both computed from the same counter, so flowState ends at
                            // flowCounter + 105, modulo 128.
                            ByteArrays.wipe(data);
                            int counter = flowCounter;
                            int next = (counter ^ 0x5f) + ((counter & 0x5f) << 1);
                            flowState = next % 128;
                            int parity = next % 2;
                            int lastNext = (counter ^ 0x69) + ((counter & 0x69) << 1);
                            flowState = lastNext % 128;
                            int lastParity = lastNext % 2;
                            return;
                        }
                        try {} catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // Both CryptoException paths, from copying keymeta and from isFinished or
                    // init, arrive here with failure set. first, second and third are all set to 0
                    // below, so every accessor lookup in this block decodes the same name.
                    byte first;
                    byte second;
                    byte third;
                    checked: {
                        try {
                            // getTrimmedLength("") returns 0, so lenSeed and lenMasked are 0,
                            // lenMixed is -48 and lenCarry is 0. The length argument is then 2 ×
                            // (-48) - (-48) = -48. decodeString adds lengthBase, gets -1 and takes
                            // the real count from its table.
                            int lenSeed = -TextUtils.getTrimmedLength("");
                            int lenMasked = lenSeed & ~0x2f;
                            int lenMixed = (lenSeed | 0xffffffd0) & ~lenMasked;
                            int lenCarry = -(-(lenMasked << 1));
                            int trimmedLength = TextUtils.getTrimmedLength("");
                            int keyMasked = trimmedLength & ~0x72;
                            int offsetSeed = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int offsetCommon = offsetSeed & 0xd07dca31;
                            int offsetMixed = -(-(offsetSeed ^ 0xd07dca31 | offsetCommon));
                            // Color.alpha(0) is 0, so delta is -52.
                            short delta = (short) (-52 - Color.alpha(0));
                            int deadChar = KeyEvent.getDeadChar(0, 0);
                            int charCommon = deadChar & 0x1379432;
                            // intern returns the canonical copy of the decoded text, and equals
                            // against the accessor's result does the comparison. A null result
                            // compares unequal.
                            String expected = decodeString(((lenMixed | lenCarry) << 1) - (lenMixed ^ lenCarry),
                                    (byte) (keyMasked - ~(trimmedLength ^ 0xffffff8d | keyMasked) - 1),
                                    (offsetCommon ^ offsetMixed) + ((offsetMixed & offsetCommon) << 1), delta,
                                    ((deadChar ^ 0x1379432 | charCommon) << 1) - ~-(~charCommon & (deadChar | 0x1379432)) - 1)
                                    .intern();
                            Object actual;
                            try {
                                Class<CryptoException> exceptionClass = CryptoException.class;
                                first = (byte) 0;
                                second = (byte) first;
                                third = (byte) second;
                                actual = exceptionClass.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // A message equal to the first decoded text is reported as 3205 with
                            // its own decoded message, before any error code is checked.
                            if (expected.equals(actual)) {
                                // indexOf on an empty string finds nothing and returns -1, so
                                // msgSeed is 1. msgDoubled works out to -98 and msgNegated to 50.
                                // msgLength is 2 × (-98 | 50) - (50 ^ -98) = -132 + 84 = -48, the
                                // table-count marker again.
                                int msgSeed = -TextUtils.indexOf("", '0');
                                int msgMasked = msgSeed & ~0x30;
                                int msgDoubled = (msgSeed ^ 0xffffffcf | msgMasked) << 1;
                                int msgNegated = -((msgSeed | 0xffffffcf) & ~msgMasked);
                                int msgLength = ((msgDoubled | msgNegated) << 1) - (msgNegated ^ msgDoubled);
                                long longValue;
                                try {
                                    // The class name and method name are both decoded from
                                    // nameData, with seeds taken from fixed entries of that table.
                                    // The method is static and takes no arguments, and its Long
                                    // result matters only through its sign.
                                    byte[] table = nameData;
                                    byte classSeed = (byte) table[4];
                                    longValue = (Long) Class.forName(decodeName(classSeed, (byte) (classSeed | 0xd), (byte) 19))
                                            .getMethod(decodeName((byte) table[12], (byte) table[3], (byte) table[27]), null)
                                            .invoke(null, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                // keySign is -1, 0 or 1 for a negative, zero or positive value.
                                // The OR of keySign and 0x2f doubled, minus the XOR with their
                                // AND, equals keySign + 47. The key byte is therefore 46, 47 or
                                // 48.
                                int keySign = -(-(longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
                                int keyCommon = keySign & 0x2f;
                                int keyAll = -(-(keySign | 0x2f));
                                int msgOffset = -797062462 - PhoneNumberUtils.toaFromString("");
                                int deltaSeed = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                int deltaXor = deltaSeed ^ 0x11;
                                int deltaCarry = -(-((deltaSeed & 0x11) << 1));
                                String message = decodeString(msgLength, (byte) (((keyCommon | keyAll) << 1) - (keyAll ^ keyCommon)), msgOffset,
                                        (short) ((deltaXor ^ deltaCarry) + ((deltaCarry & deltaXor) << 1)),
                                        20419634 - ~-KeyEvent.getDeadChar(0, 0) - 1).intern();
                                throw new PasswordManagerException(3205, message);
                            }
                            // Codes 3237 and 3238 keep their value, but they are checked only
                            // after the first text comparison has failed.
                            if (3237 == failure.getErrorCode()) {
                                String message;
                                try {
                                    message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                throw new PasswordManagerException(3237, message);
                            }
                            if (3238 == failure.getErrorCode()) {
                                String message;
                                try {
                                    message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                throw new PasswordManagerException(3238, message);
                            }
                            // The second text, alternative, is decoded from more platform calls on
                            // empty or zero inputs. A message equal to it leaves the checked block
                            // and ends in 3215.
                            int altSeed = -(-TextUtils.lastIndexOf("", '0', 0, 0));
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                            int altKeyMixed = ~measureSpec & ~0x39 | measureSpec & 0x39;
                            int altKeyCarry = (measureSpec & ~0x39) << 1;
                            int altOffsetSeed = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int altDeltaSeed = ViewConfiguration.getPressedStateDuration() >> 16;
                            int altCharSeed = -TextUtils.indexOf("", '0', 0, 0);
                            int altCharXor = altCharSeed ^ 0x1379431;
                            int altCharDoubled = (altCharSeed & 0x1379431 | altCharXor) << 1;
                            int altCharNegated = -altCharXor;
                            String alternative = decodeString((~altSeed & ~0x2e | altSeed & 0x2e) - ~((altSeed & ~0x2e) << 1) - 1,
                                    (byte) ((altKeyMixed ^ altKeyCarry) + ((altKeyCarry & altKeyMixed) << 1)),
                                    ((altOffsetSeed | 0xd07dca51) << 1) - (altOffsetSeed ^ 0xd07dca51),
                                    (short) ((~altDeltaSeed & ~0x2f | altDeltaSeed & 0x2f) - ~-(-((altDeltaSeed & ~0x2f) << 1)) - 1),
                                    (altCharDoubled ^ altCharNegated) + ((altCharNegated & altCharDoubled) << 1)).intern();
                            Object altActual;
                            try {
                                altActual = CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            if ((!alternative.equals(altActual) ? 0 : 1) == 1) {
                                break checked;
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        // ((counter | 0x7d) & ~common) is counter ^ 0x7d, and adding 2 × common
                        // restores the sum, giving counter + 125.
                        int counter = flowCounter;
                        int common = counter & 0x7d;
                        int next = ((counter | 0x7d) & ~common) + (common << 1);
                        flowState = next % 128;
                        int parity = next % 2;
                        try {
                            // Color.alpha(0) is 0 and ~0 is -1, so otherLength is -48 - (-1) - 1 =
                            // -48. This third text also takes its count from the table.
                            int otherLength = -48 - ~-Color.alpha(0) - 1;
                            float length = PointF.length(0.0F, 0.0F);
                            byte otherKey = (byte) (17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                            int mirrorSeed = -~-(-AndroidCharacter.getMirror('0'));
                            int otherOffset = (mirrorSeed ^ 0xd07dca40) + ((mirrorSeed & 0xd07dca40) << 1);
                            int toaSeed = -PhoneNumberUtils.toaFromString("");
                            int toaDoubled = (toaSeed ^ 0xad | toaSeed & 0xad) << 1;
                            int toaNegated = -(toaSeed & ~0xad | ~toaSeed & 0xad);
                            int fadingSeed = ViewConfiguration.getFadingEdgeLength() >> 16;
                            // (x & ~0) + (x | 0xffffffff) is x + (-1), so the offset passed is
                            // otherOffset - 1.
                            String other = decodeString(otherLength, otherKey, (otherOffset & ~0) + (otherOffset | 0xffffffff),
                                    (short) ((toaDoubled & toaNegated) + (toaNegated | toaDoubled)),
                                    (fadingSeed & 0x137942d) + (fadingSeed | 0x137942d)).intern();
                            Object otherActual;
                            try {
                                otherActual = CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // Only a message matching neither alternative nor other becomes 3213.
                            // A match with other falls through to the 3215 below.
                            if (!other.equals(otherActual)) {
                                String message;
                                try {
                                    message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                throw new PasswordManagerException(3213, message);
                            }
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // Reached when the message matched alternative or other. The code is 3215 and
                    // the message is the failure's own.
                    try {
                        String message;
                        try {
                            message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        throw new PasswordManagerException(3215, message);
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Every classified or unexpected failure passes through here. The plain keymeta
                // copy is wiped before the throwable leaves, whatever its type.
                ByteArrays.wipe(data);
                throw error;
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int frictionSign = -(-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int frictionNegated = -((frictionSign | 0xffffffff) & ~(frictionSign & ~0));
            int lengthArg = ((frictionNegated | 0xffffffcf) << 1) - (frictionNegated ^ 0xffffffcf);
            int sizeSeed = -View.MeasureSpec.getSize(0);
            int sizeCommon = sizeSeed & 0x5d;
            float minVolume = AudioTrack.getMinVolume();
            int volumeSign = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int volumeCommon = volumeSign & 0xd07dca20;
            int volumeMixed = -(-(volumeSign ^ 0xd07dca20 | volumeCommon));
            int groupSeed = -ExpandableListView.getPackedPositionGroup(0L);
            int groupNegated = -(~groupSeed & ~0 | groupSeed & 0);
            int modeSeed = -View.MeasureSpec.getMode(0);
            int modeCommon = modeSeed & 0x137942d;
            // For the shut-down refusal, the message text is decoded from the tables and wrapped
            // in a FormattedException with no format arguments. The length passed is lengthArg -
            // 1, because (x & ~0) + (x | 0xffffffff) is x - 1.
            String message = decodeString((lengthArg & ~0) + (lengthArg | 0xffffffff),
                    (byte) (((sizeSeed ^ 0x5d | sizeCommon) << 1) - ~-((sizeSeed | 0x5d) & ~sizeCommon) - 1),
                    ((volumeCommon | volumeMixed) << 1) - (volumeMixed ^ volumeCommon),
                    (short) ((groupNegated & ~3) + (groupNegated | 0xfffffffc) - 1),
                    ((modeSeed ^ 0x137942d | modeCommon) << 1) - ((modeSeed | 0x137942d) & ~modeCommon)).intern();
            Object[] args = new Object[0];
            throw new FormattedException(message, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies currentSecret and newSecret into plain arrays, passes both to session.apply and wipes
     * both copies whatever the outcome. A CryptoException whose message equals a decoded text
     * becomes 3205 with a decoded message. Otherwise 3237 and 3238 pass through and other codes
     * become 3213. Once CleanupScheduler reports shutdown, nothing is copied and a
     * FormattedException is thrown instead.
     */
    public void applyKeyPair(CipherSession session, SecureByteArray currentSecret, SecureByteArray newSecret) throws PasswordManagerException {
        try {
            // entrySum is s + 26, and ~entrySum + 2 × entrySum equals entrySum - 1. flowCounter
            // therefore gets flowState + 25, modulo 128; for example, flowState 1 gives 26.
            int entryState = flowState;
            int entrySum = (entryState & 0x1a) + (entryState | 0x1a);
            int entryNext = ~entrySum + ((entrySum & ~0) << 1);
            flowCounter = entryNext % 128;
            shutDown: {
                // On the even path, a scheduler that is shut down makes control leave the labelled
                // block at once, for the FormattedException that follows it.
                if ((entryNext % 2 != 0 ? 1 : 0) != 1) {
                    if (CleanupScheduler.getInstance().isShutdown()) {
                        break shutDown;
                    }
                } else {
                    boolean shutdown = CleanupScheduler.getInstance().isShutdown();
                    int trap = 39 / 0;
                    if (shutdown) {
                        break shutDown;
                    }
                }
                // Both copies start as null, so the wipes on every exit read a definite value even
                // when the first copy fails.
                byte[] currentBytes = null;
                byte[] newBytes = null;
                CryptoException failure;
                Throwable error;
                handleFailure: {
                    attempt: {
                        try {
                            try {
                                if (false) {
                                    throw (CryptoException) null;
                                }
                                currentBytes = currentSecret.toByteArray();
                                newBytes = null;
                            } catch (CryptoException caught) {
                                failure = caught;
                                break attempt;
                            }
                        } catch (Throwable caught) {
                            // Unexpected throwables from copying currentSecret wipe both arrays
                            // here and are rethrown directly, without the message classification.
                            error = caught;
                            ByteArrays.wipe(currentBytes);
                            ByteArrays.wipe(newBytes);
                            throw error;
                        }
                        try {
                            try {
                                if (false) {
                                    throw (CryptoException) null;
                                }
                                newBytes = newSecret.toByteArray();
                            } catch (CryptoException caught) {
                                failure = caught;
                                break attempt;
                            }
                            try {
                                // apply receives the current bytes first and the new bytes second.
                                session.apply(currentBytes, newBytes);
                            } catch (CryptoException caught) {
                                failure = caught;
                                break handleFailure;
                            }
                        } catch (Throwable caught) {
                            // Unexpected throwables from copying newSecret or from apply are
                            // handled the same way: both arrays are wiped and the throwable is
                            // rethrown as it is.
                            error = caught;
                            ByteArrays.wipe(currentBytes);
                            ByteArrays.wipe(newBytes);
                            throw error;
                        }
                        // On success, both plain copies are wiped before the two counter stores.
                        // The second store is computed from the same counter and overwrites the
                        // first, so flowState ends at flowCounter + 119, modulo 128.
                        ByteArrays.wipe(currentBytes);
                        ByteArrays.wipe(newBytes);
                        int counter = flowCounter;
                        int next = ((counter | 0x47) << 1) - (counter ^ 0x47);
                        flowState = next % 128;
                        int parity = next % 2;
                        int common = counter & 0x77;
                        int mixed = (counter | 0x77) & ~common;
                        int carry = -(-(common << 1));
                        int lastNext = (mixed ^ carry) + ((mixed & carry) << 1);
                        flowState = lastNext % 128;
                        int lastParity = lastNext % 2;
                        return;
                    }
                }
                // A CryptoException from either copy or from apply lands here. Any
                // PasswordManagerException thrown below is caught at the end of this try, so both
                // arrays are wiped before it leaves.
                try {
                    // Color.green(0) is 0, so lengthArg is -48 and decodeString reads the count of
                    // expected from its table.
                    int lengthArg = -48 - Color.green(0);
                    int keySeed = -TextUtils.indexOf("", '0', 0, 0);
                    int offsetSeed = -TextUtils.indexOf("", '0', 0);
                    int offsetCommon = offsetSeed & 0xd07dca30;
                    int offsetMixed = offsetSeed ^ 0xd07dca30 | offsetCommon;
                    int deltaSeed = -TextUtils.indexOf("", "", 0);
                    int deltaMasked = deltaSeed & ~0x33;
                    int deltaAll = deltaSeed | 0xffffffcc;
                    int trimmedLength = TextUtils.getTrimmedLength("");
                    int charCommon = trimmedLength & 0x1379432;
                    String expected = decodeString(lengthArg, (byte) (((keySeed | 0xffffff8c) << 1) - (keySeed ^ 0xffffff8c)),
                            (offsetCommon & offsetMixed) + (offsetMixed | offsetCommon),
                            (short) ((deltaMasked ^ deltaAll) + ((deltaAll & deltaMasked) << 1)),
                            charCommon + (trimmedLength ^ 0x1379432 | charCommon)).intern();
                    byte first;
                    byte second;
                    byte third;
                    Object actual;
                    try {
                        Class<CryptoException> exceptionClass = CryptoException.class;
                        first = (byte) 0;
                        second = (byte) first;
                        third = (byte) second;
                        actual = exceptionClass.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    // Only a message that differs from expected is mapped by error code. An equal
                    // message skips to the 3205 branch below.
                    if (!expected.equals(actual)) {
                        if (3237 != failure.getErrorCode()) {
                            if (3238 == failure.getErrorCode()) {
                                String message;
                                try {
                                    message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                throw new PasswordManagerException(3238, message);
                            }
                            String message;
                            try {
                                message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            throw new PasswordManagerException(3213, message);
                        }
                        String message;
                        try {
                            message = (String) CryptoException.class.getMethod(decodeAccessorName(first, second, third), null).invoke(failure, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        throw new PasswordManagerException(3237, message);
                    }
                    // Color.argb(0, 0, 0, 0) is 0, so lengthMixed is -48 - ~1 - 1 = -47 and
                    // msgLength is -47 + (-1) = -48, the table-count marker.
                    int argbSeed = -Color.argb(0, 0, 0, 0);
                    int lengthMixed = -48 - ~-((argbSeed | 0xffffffff) & ~(argbSeed & ~0)) - 1;
                    int msgLength = (lengthMixed & ~0) + (lengthMixed | 0xffffffff);
                    byte msgKey = (byte) AndroidCharacter.getMirror('0');
                    int greenSeed = -Color.green(0);
                    int greenCommon = greenSeed & 0xd07dca41;
                    int greenAll = -(-(greenSeed | 0xd07dca41));
                    int msgOffset = (greenCommon ^ greenAll) + ((greenAll & greenCommon) << 1);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    int frictionDoubled = (frictionSign | 0x12) << 1;
                    int frictionNegated = -(frictionSign & ~0x12 | ~frictionSign & 0x12);
                    short msgDelta = (short) ((frictionDoubled & frictionNegated) + (frictionNegated | frictionDoubled));
                    int intValue;
                    try {
                        // The class name is decoded from the same arguments as in decryptTo, and
                        // so is the same; the method name is decoded from other table entries. Its
                        // Integer result, shifted right by 22 and negated, feeds the last argument
                        // of decodeString.
                        byte[] table = nameData;
                        byte classSeed = (byte) table[4];
                        intValue = (Integer) Class.forName(decodeName(classSeed, (byte) (classSeed | 0xd), (byte) 19))
                                .getMethod(decodeName((byte) table[40], (byte) table[4], (byte) table[24]), null).invoke(null, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    int charSeed = -(intValue >> 22);
                    int charMasked = charSeed & 0x1379432;
                    int charMixed = -(-(charSeed ^ 0x1379432 | charMasked));
                    String message = decodeString(msgLength, msgKey, msgOffset, msgDelta, ((charMasked | charMixed) << 1) - (charMixed ^ charMasked)).intern();
                    throw new PasswordManagerException(3205, message);
                } catch (Throwable caught) {
                    error = caught;
                }
                // Both plain copies are wiped on the classified-failure path before the exception
                // leaves.
                ByteArrays.wipe(currentBytes);
                ByteArrays.wipe(newBytes);
                throw error;
            }
            // For the shut-down refusal, the message is decoded from the tables and thrown as a
            // FormattedException with no arguments.
            int slopSeed = -(ViewConfiguration.getEdgeSlop() >> 16);
            int slopXor = slopSeed ^ 0xffffffd0;
            int slopDoubled = (slopSeed & ~0x2f | slopXor) << 1;
            int slopNegated = -slopXor;
            int bitsSeed = -ImageFormat.getBitsPerPixel(0);
            int bitsCommon = bitsSeed & 0x5c;
            int bitsMixed = bitsSeed ^ 0x5c | bitsCommon;
            int offsetArg = -797062495 - PhoneNumberUtils.toaFromString("");
            int edgeSeed = -(ViewConfiguration.getEdgeSlop() >> 16);
            int edgeXor = edgeSeed ^ 0xfffffffc;
            int edgeCarry = -(-((edgeSeed & ~3) << 1));
            int indexOf = TextUtils.indexOf("", '0', 0, 0);
            int indexMixed = ~indexOf & 0x137942e | 0xfec86bd1 & indexOf;
            int indexCarry = -(-((indexOf & 0x137942e) << 1));
            String message = decodeString(((slopDoubled | slopNegated) << 1) - (slopDoubled ^ slopNegated),
                    (byte) ((bitsCommon & bitsMixed) + (bitsMixed | bitsCommon)), offsetArg,
                    (short) ((edgeXor ^ edgeCarry) + ((edgeCarry & edgeXor) << 1)),
                    (indexMixed ^ indexCarry) + ((indexCarry & indexMixed) << 1)).intern();
            Object[] args = new Object[0];
            throw new FormattedException(message, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds an obfuscated string from the byte or short table.
    private static String decodeString(int length, byte key, int offset, short delta, int firstChar) {
        // The result has count characters. The first is firstChar + charBase, and each later one
        // adds (table entry + delta) ^ key to the previous character while the table is read
        // downward from position. A count of zero or less gives an empty result.
        StringBuilder builder = new StringBuilder();
        int base = lengthBase;
        // count is length + lengthBase. Only the value -1 (a length of -48) is special: it makes
        // the count come from the table instead of the argument.
        int count = length + base;
        int zero = 0;
        int index = 1;
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 0 : 1) == 0) {
            // Reading the stored count also sets flowCounter, finally to flowState + 11, modulo
            // 128. The count comes from byteTable near offset with lengthBase applied, or from
            // shortTable when byteTable is null.
            int state = flowState;
            int next = state + 3;
            flowCounter = next % 128;
            int parity = next % 2;
            byte[] bytes = byteTable;
            if (bytes != null) {
                state += 11;
                flowCounter = state % 128;
                count = (byte) (state % 2 != 0 ? bytes[offset >> tableBase] * base : bytes[tableBase + offset] + base);
            } else {
                count = (short) (shortTable[tableBase + offset] + base);
            }
        }
        if (count > 0) {
            // The walk starts at offset + count - 2 + tableBase, one position further when the
            // count came from the table, and moves down one entry per character. For example, a
            // count of 5 from the arguments with offset + tableBase = 10 starts at 13 and reads
            // 13, 12, 11 and 10.
            int position = offset + count - 2 + tableBase + ((fromTable != 0 ? 38 : 13) != 13 ? 1 : zero);
            // char arithmetic wraps modulo 65536, so a sum outside that range still yields a
            // character.
            char current = (char) (firstChar + charBase);
            builder.append(current);
            // flowCounter is set to flowState + 59, modulo 128, once for each non-empty string
            // decoded.
            int next = flowState + 59;
            flowCounter = next % 128;
            int parity = next % 2;
            for (; (index < count ? 76 : 67) != 67; index++) {
                byte[] bytes = byteTable;
                int nextPosition;
                short step;
                if ((bytes != null ? 60 : 25) != 25) {
                    nextPosition = position - 1;
                    // In the byte-table step, the entry plus delta is narrowed to a byte, so it
                    // lies in -128..127 before the XOR with key.
                    step = (byte) (bytes[position] + delta);
                } else {
                    short[] shorts = shortTable;
                    nextPosition = position - 1;
                    // In the short-table step, the sum is narrowed to a short instead.
                    step = (short) (shorts[position] + delta);
                }
                // The compound assignment narrows the int result back to char and keeps its low 16
                // bits.
                current += step ^ key;
                position = nextPosition;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Flushes the session. A CryptoException keeps code 3237 or 3238 and other codes become 3213.
     * There is no shutdown check here. On success, flowCounter ends at flowState + 5, modulo 128,
     * set by the last of three stores.
     */
    public void finishSession(CipherSession session) throws PasswordManagerException {
        try {
            int state = flowState;
            // ((s | 0x6f) << 1) - (s ^ 0x6f) equals s + 111, because twice the OR minus the XOR
            // leaves the OR plus the AND.
            int next = ((state | 0x6f) << 1) - (state ^ 0x6f);
            flowCounter = next % 128;
            int parity = next % 2;
            try {
                session.flush();
            } catch (CryptoException failure) {
                // The flush failure's own code is tested: 3237 and 3238 are kept, and any other
                // code is turned into 3213.
                if (3237 != failure.getErrorCode()) {
                    if (3238 == failure.getErrorCode()) {
                        String message;
                        try {
                            Class exceptionClass = CryptoException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        throw new PasswordManagerException(3238, message);
                    }
                    String message;
                    try {
                        Class exceptionClass = CryptoException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    throw new PasswordManagerException(3213, message);
                }
                String message;
                try {
                    Class exceptionClass = CryptoException.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                throw new PasswordManagerException(3237, message);
            }
            int exitState = flowState;
            int exitNext = (exitState ^ 0x1f) + ((exitState & 0x1f) << 1);
            flowCounter = exitNext % 128;
            int exitParity = exitNext % 2;
            int lastNext = exitState + 6 - 1;
            flowCounter = lastNext % 128;
            int lastParity = lastNext % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs encryptedKey through session.process and wraps the result in SecureBytes. When process
     * returns null, encryptedKey is compared byte for byte with a decoded text. On a match, a
     * second decoded input is processed; if that yields bytes, the session also gets apply with a
     * third text and write with a fourth. Each successful path ends by building SecureBytes from
     * decryptedKey, which can be null, and then wiping the local array. Failures keep 3237 or 3238
     * and others become 3213; a shut-down scheduler gives FormattedException.
     */
    public SecureBytes decryptBlob(CipherSession session, byte[] encryptedKey) throws PasswordManagerException {
        try {
            // flowCounter becomes flowState + 67, modulo 128. Only an even sum leads on to the
            // shutdown check.
            int entryNext = flowState + 68 - 1;
            flowCounter = entryNext % 128;
            if ((entryNext % 2 != 0 ? 34 : 59) == 34) {
                CleanupScheduler.getInstance().isShutdown();
                ((PasswordSessionHelper) null).superHashCode();
                throw null;
            }
            if (!CleanupScheduler.getInstance().isShutdown()) {
                Throwable error;
                byte[] decryptedKey;
                // failed collects unexpected throwables for the wipe-and-rethrow at the end.
                // handleFailure and attempt deliver a CryptoException to the code mapping. wrap
                // skips the rest of the null-result handling and goes on to building the result.
                failed: {
                    CryptoException failure;
                    handleFailure: {
                        int present;
                        try {
                            decryptedKey = session.process(encryptedKey);
                            // present is 99 for a non-null result, which skips the null-result
                            // handling; 87 enters it.
                            present = decryptedKey == null ? 87 : 99;
                        } catch (CryptoException caught) {
                            failure = caught;
                            // Setting the array to null makes decryptedKey definitely assigned
                            // when the final wipe reads it.
                            decryptedKey = null;
                            break handleFailure;
                        } catch (Throwable caught) {
                            error = caught;
                            decryptedKey = null;
                            ByteArrays.wipe(decryptedKey);
                            throw error;
                        }
                        attempt: {
                            wrap: {
                                if (present != 99) {
                                    int counter = flowCounter;
                                    int common = counter & 0x1b;
                                    // common - ~x - 1 equals common + x, so next is (counter &
                                    // 0x1b) + (counter | 0x1b) = counter + 27.
                                    int next = common - ~(counter ^ 0x1b | common) - 1;
                                    flowState = next % 128;
                                    int parity = next % 2;
                                    try {
                                        try {
                                            if (false) {
                                                throw (CryptoException) null;
                                            }
                                            int lenSeed = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                            int lenMixed = ~lenSeed & ~0x2f | lenSeed & 0x2f;
                                            int lenCarry = (lenSeed & ~0x2f) << 1;
                                            int keySeed = -(-TextUtils.indexOf("", '0', 0));
                                            int keyMasked = keySeed & ~0x66;
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                            int volumeCommon = volumeSign & 0xd07dca98;
                                            int volumeMixed = -(-(volumeSign ^ 0xd07dca98 | volumeCommon));
                                            int deltaSeed = ViewConfiguration.getLongPressTimeout() >> 16;
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            int fractionSign = -(complexToFraction > 0.0F ? 1
                                                    : complexToFraction == 0.0F ? 0 : -1);
                                            // getBytes uses the platform default charset, so
                                            // encryptedKey is compared with that encoding of the
                                            // decoded text. A mismatch goes straight to building
                                            // the result from the null array.
                                            if ((Arrays.equals(encryptedKey,
                                                    decodeString((lenMixed ^ lenCarry) + ((lenCarry & lenMixed) << 1),
                                                    (byte) (keyMasked - ~(keySeed ^ 0xffffff99 | keyMasked) - 1),
                                                    (volumeCommon ^ volumeMixed) + ((volumeMixed & volumeCommon) << 1),
                                                    (short) ((~deltaSeed & 0x23 | deltaSeed & ~0x23) + ((deltaSeed & 0x23) << 1)),
                                                    ((fractionSign ^ 0x1379439 | fractionSign & 0x1379439) << 1)
                                                    - ~-(~fractionSign & 0x1379439 | fractionSign & 0xfec86bc6) - 1).intern().getBytes())
                                                    ? 0 : 1) != 0) {
                                                break wrap;
                                            }
                                        } catch (CryptoException caught) {
                                            failure = caught;
                                            break attempt;
                                        }
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int matchCounter = flowCounter;
                                    // -(-(y)) is y and ~y is -y - 1, so the value is (c ^ 0x41) +
                                    // 2 × (c & 0x41) = c + 65.
                                    int matchNext = (matchCounter ^ 0x41) - ~-(-((matchCounter & 0x41) << 1)) - 1;
                                    flowState = matchNext % 128;
                                    int matchParity = matchNext % 2;
                                    try {
                                        try {
                                            int tapSeed = -(-(ViewConfiguration.getTapTimeout() >> 16));
                                            int tapNegated = -(~tapSeed & ~0 | tapSeed & 0);
                                            int lengthArg = ((tapNegated | 0xffffffd0) << 1) - (tapNegated ^ 0xffffffd0);
                                            int beforeSeed = -(-TextUtils.getOffsetBefore("", 0));
                                            int keyNegated = -((beforeSeed | 0xffffffff) & ~(beforeSeed & ~0));
                                            int alpha = Color.alpha(0);
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            int groupSign = -(packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1);
                                            int groupMasked = groupSign & ~0x4a;
                                            int groupMixed = (groupSign | 0xffffffb5) & ~groupMasked;
                                            int groupCarry = -(-(groupMasked << 1));
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                                            int fractionMixed = ~fractionSign & 0x137943c | 0xfec86bc3 & fractionSign;
                                            int fractionCarry = -(-((fractionSign & 0x137943c) << 1));
                                            // A second decoded text, as default-charset bytes, is
                                            // processed. A null result again skips to building the
                                            // result.
                                            decryptedKey = session.process(decodeString(((lengthArg | 0xffffffff) << 1) - ~lengthArg,
                                                    (byte) ((keyNegated ^ 0xffffff8c) + ((keyNegated & ~0x73) << 1) - 0 - 1),
                                                    (~alpha & 0xd07dcaae | 0x2f823551 & alpha)
                                                    + ((alpha & 0xd07dcaae) << 1),
                                                    (short) (((groupMixed | groupCarry) << 1) - (groupMixed ^ groupCarry)),
                                                    (fractionMixed ^ fractionCarry) + ((fractionCarry & fractionMixed) << 1)).intern().getBytes());
                                            if ((decryptedKey != null ? 0 : 1) == 1) {
                                                break wrap;
                                            }
                                        } catch (CryptoException caught) {
                                            failure = caught;
                                            break attempt;
                                        }
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int storeCounter = flowState;
                                    // (c ^ 0x31) - ~(2 × (c & 0x31)) - 1 equals c + 49.
                                    int storeNext = (storeCounter ^ 0x31) - ~((storeCounter & 0x31) << 1) - 1;
                                    flowCounter = storeNext % 128;
                                    int storeParity = storeNext % 2;
                                    try {
                                        try {
                                            int lengthArg = -48 - Color.alpha(0);
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            int uptimeSign = -(-(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                            int uptimeMasked = uptimeSign & ~0x68;
                                            int uptimeMixed = (uptimeSign | 0xffffff97) & ~uptimeMasked;
                                            int uptimeCarry = uptimeMasked << 1;
                                            int indexSeed = -(-TextUtils.indexOf("", ""));
                                            int indexCommon = indexSeed & 0xd07dca97;
                                            int indexMixed = indexSeed ^ 0xd07dca97 | indexCommon;
                                            int barSeed = -(ViewConfiguration.getScrollBarSize() >> 8);
                                            int pressedSeed = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                            int pressedCommon = pressedSeed & 0x1379439;
                                            // apply receives a decoded text's bytes first and the
                                            // newly processed bytes second. write then sends one
                                            // more decoded text. A CryptoException from either
                                            // call is mapped like the others.
                                            session.apply(decodeString(lengthArg, (byte) (((uptimeMixed | uptimeCarry) << 1) - (uptimeMixed ^ uptimeCarry)),
                                                    (indexCommon ^ indexMixed) + ((indexMixed & indexCommon) << 1),
                                                    (short) ((barSeed & 0x23) + (barSeed | 0x23)),
                                                    ((pressedSeed ^ 0x1379439 | pressedCommon) << 1) - ~-((pressedSeed | 0x1379439) & ~pressedCommon) - 1)
                                                    .intern().getBytes(), decryptedKey);
                                            int blue = Color.blue(0);
                                            int blueMasked = blue & ~0x2f;
                                            int blueMixed = (blue | 0xffffffd0) & ~blueMasked;
                                            int blueCarry = -(-(blueMasked << 1));
                                            byte discardKey = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 116);
                                            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                                            int childNegated = -(~packedPositionChild & ~0 | packedPositionChild & 0);
                                            int emptySeed = -(-TextUtils.indexOf("", "", 0, 0));
                                            int emptyDoubled = (emptySeed | 0xffffffb5) << 1;
                                            int emptyNegated = -(emptySeed & 0x4a | ~emptySeed & ~0x4a);
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            int groupSign = -~-(packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1);
                                            int groupSum = (groupSign ^ 0x137943c) + ((groupSign & 0x137943c) << 1);
                                            session.write(decodeString(((blueMixed | blueCarry) << 1) - (blueMixed ^ blueCarry), discardKey,
                                                    (childNegated & 0xd07dcaaf) + (childNegated | 0xd07dcaaf) - 1,
                                                    (short) ((emptyDoubled ^ emptyNegated) + ((emptyNegated & emptyDoubled) << 1)),
                                                    (groupSum & ~0) + (groupSum | 0xffffffff)).intern().getBytes());
                                        } catch (CryptoException caught) {
                                            failure = caught;
                                            break attempt;
                                        }
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int doneCounter = flowState;
                                    int doneNext = (doneCounter ^ 0x7d) + ((doneCounter & 0x7d) << 1);
                                    flowCounter = doneNext % 128;
                                    int doneParity = doneNext % 2;
                                }
                            }
                            // Every path that does not fail ends here. SecureBytes is built from
                            // decryptedKey with false as its second argument, and the local array
                            // is then wiped before the result is returned.
                            SecureBytes result;
                            try {
                                try {
                                    if (false) {
                                        throw (CryptoException) null;
                                    }
                                    result = new SecureBytes(decryptedKey, false);
                                } catch (CryptoException caught) {
                                    failure = caught;
                                    break attempt;
                                }
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            ByteArrays.wipe(decryptedKey);
                            // exitDoubled + exitNegated is 2 × (c | 0xd) - (c ^ 0xd), which equals
                            // c + 13.
                            int exitCounter = flowCounter;
                            int exitCommon = exitCounter & 0xd;
                            int exitDoubled = (exitCounter ^ 0xd | exitCommon) << 1;
                            int exitNegated = -((exitCounter | 0xd) & ~exitCommon);
                            int exitNext = (exitDoubled ^ exitNegated) + ((exitNegated & exitDoubled) << 1);
                            flowState = exitNext % 128;
                            int exitParity = exitNext % 2;
                            return result;
                        }
                        try {} catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    try {
                        // The process, apply or write failure is mapped by its own code: 3237 and
                        // 3238 are kept and anything else becomes 3213.
                        if (3237 != failure.getErrorCode()) {
                            if (3238 == failure.getErrorCode()) {
                                String message;
                                try {
                                    Class exceptionClass = CryptoException.class;
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                throw new PasswordManagerException(3238, message);
                            }
                            String message;
                            try {
                                Class exceptionClass = CryptoException.class;
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            throw new PasswordManagerException(3213, message);
                        }
                        String message;
                        try {
                            Class exceptionClass = CryptoException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        throw new PasswordManagerException(3237, message);
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // decryptedKey is wiped on every failure path before the throwable leaves. It
                // holds null or whatever the last process call returned.
                ByteArrays.wipe(decryptedKey);
                throw error;
            }
            int flingSeed = ViewConfiguration.getMaximumFlingVelocity() >> 16;
            int childSeed = -(-ExpandableListView.getPackedPositionChild(0L));
            int argb = Color.argb(0, 0, 0, 0);
            int argbCommon = argb & 0xd07dca20;
            int argbMixed = (argb | 0xd07dca20) & ~argbCommon;
            int argbCarry = argbCommon << 1;
            int lastIndexSeed = -(-TextUtils.lastIndexOf("", '0', 0, 0));
            int lastIndexMasked = lastIndexSeed & ~2;
            int lastIndexMixed = (lastIndexSeed | 0xfffffffd) & ~lastIndexMasked;
            int lastIndexCarry = lastIndexMasked << 1;
            float complexToFloat = TypedValue.complexToFloat(0);
            int floatSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int floatXor = floatSign ^ 0x137942d;
            // (flingSeed & ~0x2f) + (flingSeed | 0xffffffd0) is flingSeed + (-48), because (x & m)
            // + (x | m) equals x + m and ~0x2f is 0xffffffd0.
            String message = decodeString((flingSeed & ~0x2f) + (flingSeed | 0xffffffd0), (byte) ((childSeed ^ 0x5e) + ((childSeed & 0x5e) << 1)),
                    (argbMixed & argbCarry) + (argbMixed | argbCarry), (short) ((lastIndexMixed & lastIndexCarry) + (lastIndexMixed | lastIndexCarry)),
                    ((floatSign & 0x137942d | floatXor) << 1) - ~-floatXor - 1)
                    .intern();
            Object[] args = new Object[0];
            throw new FormattedException(message, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies keymeta and calls session.apply with digest first and the copy second. The copy is
     * wiped on every exit. Failures keep 3237 or 3238 and others become 3213. A shut-down
     * scheduler gives a FormattedException without reading keymeta.
     */
    public void applyDigest(CipherSession session, byte[] digest, SecureByteArray keymeta) throws PasswordManagerException {
        try {
            int entryState = flowState;
            // 2 × (s | 0x5d) - (s ^ 0x5d) equals s + 93.
            int entryNext = ((entryState | 0x5d) << 1) - (entryState ^ 0x5d);
            flowCounter = entryNext % 128;
            int entryParity = entryNext % 2;
            // Work is done only while CleanupScheduler is running; otherwise control goes to the
            // FormattedException at the end.
            if (!CleanupScheduler.getInstance().isShutdown()) {
                byte[] data = null;
                Throwable error;
                CryptoException failure;
                handleFailure: {
                    attempt: {
                        try {
                            try {
                                if (false) {
                                    throw (CryptoException) null;
                                }
                                data = keymeta.toByteArray();
                            } catch (CryptoException caught) {
                                failure = caught;
                                break attempt;
                            }
                            try {
                                session.apply(digest, data);
                            } catch (CryptoException caught) {
                                failure = caught;
                                break handleFailure;
                            }
                        } catch (Throwable caught) {
                            // Unexpected throwables from the copy or from apply wipe the copy and
                            // leave directly, bypassing the code mapping.
                            error = caught;
                            ByteArrays.wipe(data);
                            throw error;
                        }
                        ByteArrays.wipe(data);
                        // This reads flowState, not flowCounter. flowCounter becomes flowState +
                        // 33 and flowState becomes that result + 37, both modulo 128; flowState 11
                        // gives 44 and then 81.
                        int counter = flowState;
                        int common = counter & 0x21;
                        int all = -(-(counter | 0x21));
                        int next = (common & all) + (all | common);
                        int reduced = next % 128;
                        flowCounter = reduced;
                        int parity = next % 2;
                        int lastCommon = reduced & 0x25;
                        int lastMixed = reduced ^ 0x25 | lastCommon;
                        int lastNext = (lastCommon ^ lastMixed) + ((lastMixed & lastCommon) << 1);
                        flowState = lastNext % 128;
                        if ((lastNext % 2 == 0 ? 58 : 63) == 58) {
                            ((PasswordSessionHelper) null).superHashCode();
                            throw null;
                        }
                        return;
                    }
                }
                try {
                    // 3237 and 3238 keep their value and other codes are reported as 3213, each
                    // with the failure's message.
                    if (3237 != failure.getErrorCode()) {
                        if (3238 == failure.getErrorCode()) {
                            String message;
                            try {
                                Class exceptionClass = CryptoException.class;
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            throw new PasswordManagerException(3238, message);
                        }
                        String message;
                        try {
                            Class exceptionClass = CryptoException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        throw new PasswordManagerException(3213, message);
                    }
                    String message;
                    try {
                        Class exceptionClass = CryptoException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                    } catch (Throwable caught) {
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    throw new PasswordManagerException(3237, message);
                } catch (Throwable caught) {
                    error = caught;
                }
                // The copy is wiped before the mapped exception leaves.
                ByteArrays.wipe(data);
                throw error;
            }
            // For the shut-down refusal, the message is decoded from the tables and thrown as a
            // FormattedException with no arguments.
            int pressedSeed = -(ViewConfiguration.getPressedStateDuration() >> 16);
            int argbSeed = -Color.argb(0, 0, 0, 0);
            int argbCommon = argbSeed & 0x5d;
            int lastIndexSeed = -(-TextUtils.lastIndexOf("", '0'));
            int lastIndexCommon = lastIndexSeed & 0xd07dca21;
            int lastIndexMixed = lastIndexSeed ^ 0xd07dca21 | lastIndexCommon;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int elapsedSign = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            int elapsedMasked = elapsedSign & ~2;
            int elapsedDoubled = (elapsedSign ^ 0xfffffffd | elapsedMasked) << 1;
            int elapsedNegated = -((elapsedSign | 0xfffffffd) & ~elapsedMasked);
            int trimmedLength = TextUtils.getTrimmedLength("");
            String message = decodeString(((pressedSeed ^ 0xffffffd0 | pressedSeed & ~0x2f) << 1) - (pressedSeed & 0x2f | ~pressedSeed & ~0x2f),
                    (byte) (((argbSeed | 0x5d) & ~argbCommon) - ~-(-(argbCommon << 1)) - 1), (lastIndexCommon & lastIndexMixed) + (lastIndexMixed | lastIndexCommon),
                    (short) ((elapsedDoubled ^ elapsedNegated) + ((elapsedNegated & elapsedDoubled) << 1)),
                    (trimmedLength & 0x137942d) + (trimmedLength | 0x137942d)).intern();
            Object[] args = new Object[0];
            throw new FormattedException(message, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resets the session. A CryptoException keeps 3237 or 3238 and other codes become 3213. No
     * shutdown check is made. On success, flowState is left at flowCounter + 125, modulo 128, by
     * the last of three stores.
     */
    public void resetSession(CipherSession session) throws PasswordManagerException {
        try {
            int counter = flowCounter;
            // (c ^ 7) + 2 × (c & 7) equals c + 7.
            int next = (counter ^ 7) + ((counter & 7) << 1);
            flowState = next % 128;
            int parity = next % 2;
            try {
                session.reset();
            } catch (CryptoException failure) {
                // The reset failure's code decides: 3237 and 3238 are kept and everything else
                // becomes 3213.
                if (3237 != failure.getErrorCode()) {
                    if (3238 == failure.getErrorCode()) {
                        String message;
                        try {
                            Class exceptionClass = CryptoException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        throw new PasswordManagerException(3238, message);
                    }
                    String message;
                    try {
                        Class exceptionClass = CryptoException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    throw new PasswordManagerException(3213, message);
                }
                String message;
                try {
                    Class exceptionClass = CryptoException.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                throw new PasswordManagerException(3237, message);
            }
            int exitCounter = flowCounter;
            int exitCommon = exitCounter & 0x43;
            int exitMixed = -(-(exitCounter ^ 0x43 | exitCommon));
            int exitNext = (exitCommon & exitMixed) + (exitCommon | exitMixed);
            flowState = exitNext % 128;
            int exitParity = exitNext % 2;
            // This store is computed from the same exitCounter and overwrites the previous one. (c
            // ^ 0x7e) + 2 × (c & 0x7e) - 1 equals c + 125.
            int lastNext = (exitCounter ^ 0x7e) + ((exitCounter & 0x7e) << 1) - 1;
            flowState = lastNext % 128;
            int lastParity = lastNext % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns exactly what session.isFinished reports. A CryptoException becomes a
     * PasswordManagerException, with 3237 or 3238 kept and other codes reported as 3213.
     */
    public boolean isSessionValid(CipherSession session) throws PasswordManagerException {
        try {
            int state = flowState;
            // (s & 9) + (s | 9) equals s + 9, which is stored in flowCounter.
            int common = state & 9;
            int all = -(-(state | 9));
            int next = (common & all) + (all | common);
            flowCounter = next % 128;
            int parity = next % 2;
            int zero = 0;
            boolean finished;
            try {
                finished = session.isFinished();
            } catch (CryptoException failure) {
                // The failure's code selects 3237, 3238 or the fallback 3213, and the message is
                // read through the reflective accessor.
                if (3237 != failure.getErrorCode()) {
                    if (3238 == failure.getErrorCode()) {
                        String message;
                        try {
                            Class exceptionClass = CryptoException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        throw new PasswordManagerException(3238, message);
                    }
                    String message;
                    try {
                        Class exceptionClass = CryptoException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    throw new PasswordManagerException(3213, message);
                }
                String message;
                try {
                    Class exceptionClass = CryptoException.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    message = (String) exceptionClass.getMethod(decodeAccessorName(first, second, (byte) second), null).invoke(failure, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                throw new PasswordManagerException(3237, message);
            }
            int exitState = flowState;
            // 2 × (s | 0x47) - (s ^ 0x47) equals s + 71. finished is returned when that sum is
            // even.
            int exitNext = ((exitState | 0x47) << 1) - (exitState ^ 0x47);
            flowCounter = exitNext % 128;
            if ((exitNext % 2 == 0 ? 1 : zero) == 0) {
                ((PasswordSessionHelper) null).superHashCode();
                throw null;
            }
            return finished;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns accessorData and accessorSeed. It is called only from the static initializer.
     */
    private static void initAccessorData() {
        accessorData = new byte[]{};
        accessorSeed = 21;
    }

    // Decodes the name of the message accessor looked up by reflection.
    private static String decodeAccessorName(short seed, int start, int size) {
        // The first byte comes from seed alone. Each later byte is the previous one minus the next
        // table entry minus 7, so every byte depends on all entries read before it. start moves
        // the first table index and size shortens the result.
        byte[] table = accessorData;
        int index = 4 - start * 4;
        int length = 10 - size * 2;
        int value = 103 - seed * 4;
        // Each value is cast from int to byte, so only its low eight bits are kept.
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            value = length + -value - 7;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            result[position] = (byte) value;
            // The check comes after the store, so exactly length bytes are written before the
            // method returns.
            if (nextPosition == length) {
                // The String(byte[], int) constructor puts the given high byte, here 0, above each
                // byte. Every byte b therefore becomes the character b & 0xff.
                return new String(result, 0);
            }
            value = value + -table[index] - 7;
            index++;
            position = nextPosition;
        }
    }

    /**
     * Assigns nameData and nameSeed. It is called only from the static initializer.
     */
    private static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 232;
    }

    // Decodes class and method names used for reflective calls.
    private static String decodeName(byte seed, int size, short start) {
        // length is size + 5 and the first byte is 6 × seed + 97. Unlike decodeAccessorName, index
        // is advanced before each read, so the first entry used is table[start + 5]. Each step
        // adds the entry minus 2.
        int length = size + 5;
        int value = seed * 6 + 97;
        byte[] table = nameData;
        int index = start + 4;
        byte[] result = new byte[length];
        int position;
        if (table == null) {
            value = value + length - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            result[position] = (byte) value;
            if (nextPosition == length) {
                // The same constructor with high byte 0 as in decodeAccessorName maps each byte to
                // one character.
                return new String(result, 0);
            }
            index++;
            value = value + table[index] - 2;
            position = nextPosition;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw sneakyThrow(...) site, and the unchecked
        // cast is erased, so the original throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw, so the compiler sees that control cannot
        // continue past the call.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
