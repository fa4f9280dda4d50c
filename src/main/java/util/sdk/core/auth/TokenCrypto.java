/*
 * Makes random Base64 tokens, and validates, decodes and decrypts Base64 signatures, doing the
 * core work through classes found at run time by ClassResolver and called by reflection.
 * generateToken keeps drawing random values until a reflected check returns false for one.
 * decryptBytes validates and decodes through a CipherEngine and decrypts the bytes reflectively in
 * CipherMode.CTYPE_A. It turns exceptions into IdpAuthException after reporting them through
 * ErrorReporter. generateToken, decryptBytes and buildString all rewrite the shared counters index
 * and sequence. buildString and decodeString derive text from the static byte tables set up in the
 * static initializer.
 */
package util.sdk.core.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

import javax.crypto.IllegalBlockSizeException;

import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;
import util.a.y.auth.AuthModeAdapter;
import util.a.y.auth.FingerprintAuth;
import util.entropy.EntropySource;
import util.sdk.support.crypto.mode.CipherMode;
import util.lib.runtime.reflect.ClassResolver;

public class TokenCrypto {
    public static int offsetBase;
    /**
     * Twenty-entry table that decodeString walks forward from an index chosen by its caller.
     */
    public static byte[] keyBytes;
    private static short[] shortTable;
    /**
     * Shared with sequence. Every update stores a value reduced modulo 128, so while the sums stay
     * non-negative both counters lie in 0..127.
     */
    private static int index;
    private static int sequence;
    /**
     * buildString adds this to baseValue to form its first character.
     */
    private static int seedA;
    /**
     * buildString adds this to startIndex both for the optional length lookup and for the starting
     * table position, so startIndex must bring the sum inside cipherKey.
     */
    private static int seedB;
    /**
     * Table that buildString reads backwards, one entry per character after the first.
     */
    private static byte[] cipherKey;
    /**
     * Added to the length argument of buildString, so a length of -80 asks for 4 characters.
     */
    private static int baseOffset;

    static {
        // Runs first so that keyBytes and offsetBase are set before decodeString can read them.
        initTables();
        index = 0;
        sequence = 1;
        seedA = -1548820046;
        seedB = 516989202;
        cipherKey = new byte[]{109, -112, 105, 0};
        baseOffset = 84;
    }

    /**
     * Returns the first value whose reflected check returns false: 16 random bytes, Base64-encoded
     * with flags 0. Any Throwable, checked or not, leaves through sneakyThrow without a wrapper.
     */
    public static String generateToken() throws ProvisioningException {
        try {
            EntropySource source = new EntropySource();
            Object result;
            try {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int first = 13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char second = (char) Color.red(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // Resolves a class from three small numbers computed from platform calls, then
                // invokes its static no-argument method with a one-character name. The object it
                // returns is the receiver of the check inside the loop.
                result = ((Class) ClassResolver.resolve(first, second,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12))
                        .getMethod("\u02cf", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable wrapper) {
                // Unwrap reflective invocation failures to their cause.
                Throwable cause = wrapper.getCause();
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so rethrowing its cause shows the caller the target's
                // own exception. A failure with no cause, such as a missing method, passes through
                // as it is.
                if (cause != null) {
                    throw cause;
                }
                throw wrapper;
            }
            ByteArrays.clearObjects(new Object[]{result});
            // Obfuscation counters.
            int i = index;
            // Computes index + 0x41, because a ^ b plus twice a & b equals a + b. With index 0,
            // sequence becomes 65.
            int xored = i ^ 0x41;
            int carry = -(-((i & 0x41) << 1));
            int sum = (xored ^ carry) + ((carry & xored) << 1);
            sequence = sum % 128;
            int parity = sum % 2;
            // The loop has no retry limit. It ends only when the reflected check returns false, so
            // while the check keeps returning true, new values keep being drawn.
            while (true) {
                // Sixteen bytes encode to 24 Base64 characters, the last two being padding.
                String seed = Base64.encodeToString(source.randomBytes(16), 0);
                if ((seed != null ? 65 : 83) != 65) {
                    continue;
                }
                int step = index + 113;
                sequence = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 1) {
                    seed.isEmpty();
                    ((TokenCrypto) null).superHashCode();
                    throw null;
                }
                if ((!seed.isEmpty() ? 81 : 73) != 73) {
                    int verdict;
                    try {
                        Object[] args = {seed};
                        // The Boolean from the reflected one-argument method maps to 7 when false
                        // and 2 when true, so only a false result returns the seed; a true result
                        // draws again.
                        verdict = !((Boolean) ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() >> 16)
                                + 12, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                12 - TextUtils.indexOf("", "", 0, 0))).getMethod("\u0971", String.class).invoke(result, args))
                                .booleanValue() ? 7 : 2;
                    } catch (Throwable wrapper) {
                        Throwable cause = wrapper.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw wrapper;
                    }
                    if (verdict != 2) {
                        int counter = index;
                        // Computes index + 0x56 - 1 with the same carry identity; for example, an
                        // index of 0 gives 85.
                        int next = (counter ^ 0x56) + ((counter & 0x56) << 1) - 0 - 1;
                        sequence = next % 128;
                        if ((next % 2 == 0 ? 17 : 14) != 14) {
                            int crash = 80 / 0;
                        }
                        return seed;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Passes the caught Throwable to sneakyThrow, so checked exceptions other than
            // ProvisioningException also reach the caller unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the decrypted bytes for accepted input and null when engine.isValid rejects it.
     * Otherwise it throws IdpAuthException: code 6216 or 6217 for an IllegalBlockSizeException, or
     * the exception's hashCode for any other Exception.
     */
    public static byte[] decryptBytes(String base64EncodedSignature) throws IdpAuthException {
        try {
            // Sets index to (sequence + 101) % 128; with sequence 1 that is 102.
            int start = sequence + 102 - 1;
            index = start % 128;
            int startParity = start % 2;
            String[] args = new String[1];
            int zero = 0;
            args[0] = base64EncodedSignature;
            ByteArrays.clearStrings(args);
            CipherEngine engine = CipherFactory.create();
            ByteArrays.clearObjects(new Object[]{engine});
            byte[] bytes;
            Object result;
            try {
                int first = AndroidCharacter.getEastAsianWidth('0') + 8;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // Resolves the class whose static one-character method returns the object that
                // performs the decryption further down.
                Class cls = (Class) ClassResolver.resolve(first,
                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        -16777204 - Color.rgb(0, 0, 0));
                // Assigned before anything can fail, so every cleanup path can pass bytes to
                // ByteArrays.clearBytes even when decoding never ran.
                bytes = null;
                result = cls.getMethod("\u02cf", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable wrapper) {
                Throwable cause = wrapper.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw wrapper;
            }
            ByteArrays.clearObjects(new Object[]{result});
            Exception failure;
            Throwable thrown;
            // The labelled blocks route errors. A break to otherError reaches the handler that
            // uses the exception's hashCode as its code. Breaks to blockSizeFromDecode and to
            // blockSizeFromDecrypt both land on the IllegalBlockSizeException handler that follows
            // those two blocks.
            otherError: {
                IllegalBlockSizeException blockSizeError;
                blockSizeFromDecrypt: {
                    blockSizeFromDecode: {
                        int validity;
                        try {
                            try {
                                // Lets the checked exception be caught below.
                                if (false) {
                                    throw (IllegalBlockSizeException) null;
                                }
                                // isValid decides the outcome before any decoding: false (21)
                                // leads to the null return, and true (84) leads to decoding and
                                // decryption.
                                validity = engine.isValid(base64EncodedSignature) ? 84 : 21;
                            } catch (IllegalBlockSizeException e) {
                                blockSizeError = e;
                                break blockSizeFromDecode;
                            } catch (Exception e) {
                                failure = e;
                                break otherError;
                            }
                        } catch (Throwable t) {
                            // Throwables that are not Exceptions, such as Errors, skip the error
                            // mapping: bytes is cleared and the Throwable is rethrown.
                            thrown = t;
                            ByteArrays.clearBytes(bytes);
                            throw thrown;
                        }
                        // Computes index + 0x29 from common and diff, and the parity of the sum
                        // picks the path. For example, index 102 gives 143: sequence becomes 15,
                        // and the odd sum takes the second path. An even sum decodes and decrypts
                        // on the first path.
                        if (validity != 21) {
                            int counter = index;
                            int common = counter & 0x29;
                            int diff = (counter | 0x29) & ~common;
                            int carry = -(-(common << 1));
                            int next = (diff ^ carry) + ((diff & carry) << 1);
                            sequence = next % 128;
                            int branch = next % 2 == 0 ? 83 : 43;
                            Class byteArrayClass = byte[].class;
                            byte[] decrypted;
                            cleanedUp: {
                                decryptedSecond: {
                                    decryptedFirst: {
                                        try {
                                            errorInDecrypt: {
                                                secondPath: {
                                                    try {
                                                        if (false) {
                                                            throw (IllegalBlockSizeException) null;
                                                        }
                                                        // Both paths decode the same way. They differ only
                                                        // in how the arguments for resolving the decrypting
                                                        // class are computed.
                                                        if (branch != 83) {
                                                            bytes = engine.decode(base64EncodedSignature,
                                                                    CipherEngine.Format.DEFAULT.value());
                                                            break secondPath;
                                                        }
                                                        bytes = engine.decode(base64EncodedSignature,
                                                                CipherEngine.Format.DEFAULT.value());
                                                    } catch (IllegalBlockSizeException e) {
                                                        blockSizeError = e;
                                                        break blockSizeFromDecode;
                                                    } catch (Exception e) {
                                                        failure = e;
                                                        break otherError;
                                                    }
                                                    try {
                                                        Object[] toClear = new Object[1];
                                                        toClear[0] = bytes;
                                                        ByteArrays.clearObjects(toClear);
                                                        CipherMode mode = CipherMode.CTYPE_A;
                                                        try {
                                                            Object[] invokeArgs = new Object[2];
                                                            invokeArgs[1] = mode;
                                                            invokeArgs[0] = bytes;
                                                            // Calls the two-argument method on the resolved
                                                            // object with the decoded bytes and
                                                            // CipherMode.CTYPE_A; its byte[] return value is
                                                            // what decryptBytes returns. The argument array is
                                                            // filled last slot first, which does not change the
                                                            // call.
                                                            decrypted = (byte[]) ((Class) ClassResolver.resolve((android.os.Process.myTid()
                                                                    >> 22) + 12, (char) Color.alpha(0),
                                                                    TextUtils.indexOf("", "", 0) + 12))
                                                                    .getMethod("\u02ce", byteArrayClass, CipherMode.class)
                                                                    .invoke(result, invokeArgs);
                                                            // Breaking decryptedFirst skips the second path and
                                                            // reaches the clearBytes call that belongs to this
                                                            // path.
                                                            break decryptedFirst;
                                                        } catch (Throwable wrapper) {
                                                            Throwable cause = wrapper.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw wrapper;
                                                        }
                                                    } catch (IllegalBlockSizeException e) {
                                                        blockSizeError = e;
                                                        // A block-size failure in decryption reaches the
                                                        // same handler as one from validation or decoding;
                                                        // the two labels differ only in their names.
                                                        break blockSizeFromDecrypt;
                                                    } catch (Exception e) {
                                                        failure = e;
                                                        // Other Exceptions from decryption skip the second
                                                        // path and go on to the break into the generic
                                                        // handler.
                                                        break errorInDecrypt;
                                                    }
                                                }
                                                try {
                                                    ByteArrays.clearObjects(new Object[]{bytes});
                                                    CipherMode mode = CipherMode.CTYPE_A;
                                                    try {
                                                        Object[] invokeArgs = new Object[2];
                                                        invokeArgs[1] = mode;
                                                        invokeArgs[0] = bytes;
                                                        int first = 12 - View.MeasureSpec.getSize(0);
                                                        long uptimeMillis = SystemClock.uptimeMillis();
                                                        long uptimeMillisAgain = SystemClock.uptimeMillis();
                                                        // Same call as on the first path; here the resolver
                                                        // arguments come from MeasureSpec.getSize and the
                                                        // signs of two uptime readings.
                                                        decrypted = (byte[]) ((Class) ClassResolver.resolve(first,
                                                                (char) (1
                                                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                                                (uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1)
                                                                + 11)).getMethod("\u02ce", byteArrayClass, CipherMode.class)
                                                                .invoke(result, invokeArgs);
                                                        // Each path breaks to its own clearBytes call, so
                                                        // whichever path succeeded, the decoded buffer is
                                                        // cleared once before returning.
                                                        break decryptedSecond;
                                                    } catch (Throwable wrapper) {
                                                        Throwable cause = wrapper.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw wrapper;
                                                    }
                                                } catch (IllegalBlockSizeException e) {
                                                    blockSizeError = e;
                                                    break blockSizeFromDecrypt;
                                                } catch (Exception e) {
                                                    failure = e;
                                                }
                                            }
                                            // Reached only with failure set, either by the catch
                                            // just above or by the break out of errorInDecrypt.
                                            break otherError;
                                        } catch (Throwable t) {
                                            thrown = t;
                                            ByteArrays.clearBytes(bytes);
                                            throw thrown;
                                        }
                                    }
                                    ByteArrays.clearBytes(bytes);
                                    break cleanedUp;
                                }
                                ByteArrays.clearBytes(bytes);
                            }
                            // Computes sequence + 0x13: tailMixed equals a | b, and (a & b) + (a |
                            // b) equals a + b.
                            int tailCounter = sequence;
                            int tailCommon = tailCounter & 0x13;
                            int tailMixed = tailCounter ^ 0x13 | tailCommon;
                            int tailNext = (tailCommon & tailMixed) + (tailMixed | tailCommon);
                            index = tailNext % 128;
                            if ((tailNext % 2 != 0 ? 1 : zero) == 1) {
                                ((TokenCrypto) null).superHashCode();
                                throw null;
                            }
                            // Only the intermediate decoded buffer was cleared; the decrypted
                            // array goes back to the caller as returned by the reflected call.
                            return decrypted;
                        }
                        // Path for rejected input. Nothing was decoded, so null is cleared and
                        // null is returned instead of an exception.
                        ByteArrays.clearBytes((byte[]) null);
                        // Three updates all start from the same sequence value, so index ends up
                        // holding only the last one, sequence + 1; for example, sequence 15 gives
                        // 16.
                        int counter = sequence;
                        int common = counter & 0x1b;
                        int shifted = (counter ^ 0x1b | common) << 1;
                        int negated = -(~common & (counter | 0x1b));
                        int first = ((shifted | negated) << 1) - (shifted ^ negated);
                        index = first % 128;
                        int firstParity = first % 2;
                        int low = counter & 0x51;
                        int mixed = ~low & (counter | 0x51);
                        int carry = -(-(low << 1));
                        int second = ((mixed | carry) << 1) - (carry ^ mixed);
                        index = second % 128;
                        int secondParity = second % 2;
                        int flipped = counter & ~1 | ~counter & 1;
                        int doubled = (counter & 1) << 1;
                        int third = (flipped & doubled) + (doubled | flipped);
                        index = third % 128;
                        int thirdParity = third % 2;
                        return null;
                    }
                }
                // Both IllegalBlockSizeException cases arrive here. The auth mode adapter is
                // cleared and the fingerprint key regenerated, and the error code records the
                // outcome: 6216 if both steps succeed, 6217 if either throws.
                try {
                    try {
                        new AuthModeAdapter().clear();
                        FingerprintAuth.getInstance().generateKey();
                    } catch (Exception resetError) {
                        Throwable rootCause;
                        try {
                            Class<IllegalBlockSizeException> cls = IllegalBlockSizeException.class;
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            // Calls a no-argument method of the caught exception whose name
                            // decodeString builds from seeds 0, 0, 0. The result is passed as the
                            // second IdpAuthException constructor argument.
                            rootCause = (Throwable) cls.getMethod(decodeString(first, second, (byte) second), (Class[]) null)
                                    .invoke(blockSizeError, (Object[]) null);
                        } catch (Throwable wrapper) {
                            Throwable cause = wrapper.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw wrapper;
                        }
                        String message;
                        try {
                            Class cls = IllegalBlockSizeException.class;
                            byte first = (byte) 1;
                            byte second = (byte) first;
                            // Seeds 1, 1, 0 name a second no-argument method, whose String result
                            // is passed as the third constructor argument.
                            message = (String) cls.getMethod(decodeString(first, second, (byte) (second - 1)), (Class[]) null)
                                    .invoke(blockSizeError, (Object[]) null);
                        } catch (Throwable wrapper) {
                            Throwable cause = wrapper.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw wrapper;
                        }
                        Object[] details = {blockSizeError};
                        IdpAuthException exception = new IdpAuthException(6217, rootCause, message, details);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int fractionSign = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                        int fractionMask = fractionSign & 0x6d;
                        int child = -(-ExpandableListView.getPackedPositionChild(0L));
                        int childMasked = child & ~0x4e;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int timeoutSign = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                        int offsetAfter = -(-TextUtils.getOffsetAfter("", 0));
                        int offsetMixed = offsetAfter ^ 0xe12f5eee;
                        float length = PointF.length(0.0F, 0.0F);
                        int lengthSign = -(-(length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                        int lengthMixed = ~lengthSign & 0x5c511eb0 | 0xa3aee14f & lengthSign;
                        int lengthCarry = -(-((lengthSign & 0x5c511eb0) << 1));
                        // The report text comes from buildString, whose five arguments are
                        // computed from platform calls and bit identities. The text is interned
                        // and handed to ErrorReporter.report together with the exception.
                        ErrorReporter.report(buildString((byte) (((fractionSign ^ 0x6d | fractionMask) << 1)
                                        - ((fractionSign | 0x6d) & ~fractionMask)),
                                ((child ^ 0xffffffb1 | childMasked) << 1) - ((child | 0xffffffb1) & ~childMasked),
                                (short) ((timeoutSign & ~0) + (timeoutSign | 0xffffffff)),
                                ((offsetAfter & 0xe12f5eee | offsetMixed) << 1) - offsetMixed,
                                (lengthMixed & lengthCarry) + (lengthCarry | lengthMixed)).intern(), exception);
                        // Thrown inside the outer try, so the catch below clears bytes before the
                        // exception leaves.
                        throw exception;
                    }
                    Throwable rootCause;
                    try {
                        Class<IllegalBlockSizeException> cls = IllegalBlockSizeException.class;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        rootCause = (Throwable) cls.getMethod(decodeString(first, second, (byte) second), (Class[]) null)
                                .invoke(blockSizeError, (Object[]) null);
                    } catch (Throwable wrapper) {
                        Throwable cause = wrapper.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw wrapper;
                    }
                    String message;
                    try {
                        Class cls = IllegalBlockSizeException.class;
                        byte first = (byte) 1;
                        byte second = (byte) first;
                        message = (String) cls.getMethod(decodeString(first, second, (byte) (second - 1)), (Class[]) null)
                                .invoke(blockSizeError, (Object[]) null);
                    } catch (Throwable wrapper) {
                        Throwable cause = wrapper.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw wrapper;
                    }
                    Object[] details = {blockSizeError};
                    // Same construction as the 6217 case.
                    IdpAuthException exception = new IdpAuthException(6216, rootCause, message, details);
                    int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                    int childNegated = -(~packedPositionChild & ~0 | packedPositionChild & 0);
                    float length = PointF.length(0.0F, 0.0F);
                    int lengthSign = -(-(length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    int lengthNegated = -80 - (~lengthSign & ~0 | lengthSign & 0);
                    short trimmed = (short) TextUtils.getTrimmedLength("");
                    int capsMode = -(-TextUtils.getCapsMode("", 0, 0));
                    int capsNegated = -(~capsMode & ~0 | capsMode & 0);
                    int capsMixed = (capsNegated ^ 0xe12f5eee) + ((capsNegated & 0xe12f5eee) << 1);
                    int touchSlop = -(-(ViewConfiguration.getWindowTouchSlop() >> 8));
                    int touchMasked = touchSlop & 0x5c511eb0;
                    ErrorReporter.report(buildString((byte) ((childNegated & 0x6e) + (childNegated | 0x6e) - 1),
                            (lengthNegated & ~0) + (lengthNegated | 0xffffffff), trimmed,
                            (capsMixed & ~0) + (capsMixed | 0xffffffff),
                            touchMasked - ~(touchSlop ^ 0x5c511eb0 | touchMasked) - 1).intern(), exception);
                    throw exception;
                } catch (Throwable t) {
                    thrown = t;
                    // Every exception leaving the block-size handling, including the
                    // IdpAuthException built above, passes through here, so the decoded buffer is
                    // cleared first.
                    ByteArrays.clearBytes(bytes);
                    throw thrown;
                }
            }
            try {
                // The error code for the generic case is the failing exception's hashCode, so it
                // is not a fixed number and can differ from one exception instance to another.
                int errorCode = failure.hashCode();
                Throwable rootCause;
                try {
                    Class<Exception> cls = Exception.class;
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    rootCause = (Throwable) cls.getMethod(decodeString(first, second, (byte) second), (Class[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable wrapper) {
                    Throwable cause = wrapper.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw wrapper;
                }
                String message;
                try {
                    Class cls = Exception.class;
                    byte first = (byte) 1;
                    byte second = (byte) first;
                    message = (String) cls.getMethod(decodeString(first, second, (byte) (second - 1)), (Class[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable wrapper) {
                    Throwable cause = wrapper.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw wrapper;
                }
                Object[] details = {failure};
                // Built like the block-size cases, with failure in place of the block-size
                // exception.
                IdpAuthException exception = new IdpAuthException(errorCode, rootCause, message, details);
                byte maskByte = (byte) (110 - ~-(-TextUtils.indexOf("", '0', 0)) - 1);
                int groupOffset = ExpandableListView.getPackedPositionGroup(0L) - 80;
                long uptimeMillis = SystemClock.uptimeMillis();
                int uptimeNegated = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                int typeCommon = packedPositionType & 0xe12f5eee;
                int typeDiff = (packedPositionType | 0xe12f5eee) & ~typeCommon;
                int typeCarry = -(-(typeCommon << 1));
                int fadingEdge = ViewConfiguration.getFadingEdgeLength() >> 16;
                ErrorReporter.report(buildString(maskByte, groupOffset,
                        (short) (1 - ((uptimeNegated | 0xffffffff) & ~(uptimeNegated & ~0)) - 1),
                        (typeDiff ^ typeCarry) + ((typeDiff & typeCarry) << 1),
                        ((fadingEdge ^ 0x5c511eb0 | fadingEdge & 0x5c511eb0) << 1)
                                - ~-(fadingEdge & 0xa3aee14f | 0x5c511eb0 & ~fadingEdge) - 1)
                        .intern(), exception);
                throw exception;
            } catch (Throwable t) {
                // The IdpAuthException, or any failure while building it, is caught only so that
                // bytes can be cleared before it is rethrown unchanged.
                thrown = t;
            }
            ByteArrays.clearBytes(bytes);
            throw thrown;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Makes length + baseOffset characters. The first is baseValue + seedA. Each later one adds
     * ((byte)(entry + offset)) ^ keyIndex to the previous, reading cipherKey downward from
     * startIndex + count - 2 + seedB. A count of zero or less gives an empty string. For example,
     * length -81 gives 3 characters: the first from baseValue, then one each from the starting
     * entry and the entry below it.
     */
    private static String buildString(byte keyIndex, int length, short offset, int startIndex, int baseValue) {
        StringBuilder sb = new StringBuilder();
        int base = baseOffset;
        int adjustedLen = length + base;
        int notPositive = 31;
        int shift = 0;
        int charOffset = 1;
        int shiftAmount;
        // A length of -1 may be replaced by one read from the table.
        if (adjustedLen == -1) {
            int counter = sequence + 31;
            index = counter % 128;
            // Whether the count is looked up depends on the parity of sequence + 31: an even sum
            // takes the lookup.
            if ((counter % 2 != 0 ? 0 : 1) != 0) {
                shiftAmount = 1;
            } else {
                shiftAmount = 0;
            }
        } else {
            shiftAmount = 0;
        }
        int noShift = 35;
        if (shiftAmount != 0) {
            byte[] keys = cipherKey;
            if ((keys != null ? 90 : 75) != 75) {
                int current = sequence;
                int step = current + 53;
                index = step % 128;
                int parity = step % 2;
                // The entry plus baseOffset, cast to byte, becomes the new count, so it wraps into
                // -128..127.
                adjustedLen = (byte) (keys[seedB + startIndex] + base);
                int nextStep = current + 35;
                index = nextStep % 128;
                int nextParity = nextStep % 2;
            } else {
                adjustedLen = (short) (shortTable[seedB + startIndex] + base);
            }
        }
        if ((adjustedLen > 0 ? 14 : notPositive) == 14) {
            int tableEnd = startIndex + adjustedLen - 2 + seedB;
            // After a lookup, the start position moves one entry higher; otherwise shift stays 0.
            if ((shiftAmount != 0 ? 59 : noShift) == 59) {
                int step = index + 65;
                sequence = step % 128;
                int parity = step % 2;
                shift = 1;
            }
            int position = tableEnd + shift;
            // The char conversion keeps only the low 16 bits of baseValue + seedA.
            char value = (char) (baseValue + seedA);
            sb.append(value);
            // Each following character is derived from the previous one.
            for (; charOffset < adjustedLen; charOffset++) {
                byte[] keys = cipherKey;
                int nextPosition;
                int step;
                if (keys != null) {
                    nextPosition = position - 1;
                    // The cast applies to keys[position] + offset alone. The xor with keyIndex
                    // widens to int, and the compound assignment narrows the sum back to a char,
                    // wrapping modulo 65536.
                    value += (byte) (keys[position] + offset) ^ keyIndex;
                    step = sequence + 13;
                    index = step % 128;
                } else {
                    short[] table = shortTable;
                    nextPosition = position - 1;
                    value += (short) (table[position] + offset) ^ keyIndex;
                    step = index + 39;
                    sequence = step % 128;
                }
                int parity = step % 2;
                position = nextPosition;
                sb.append(value);
            }
        }
        return sb.toString();
    }

    private static void initTables() {
        keyBytes = new byte[]{14, -44, 126, -54, -7, -24, 30, -33, -23, -9, 9, -15, -7, -7, -24, 40, -39, -29, -7, 5};
        offsetBase = 78;
    }

    /**
     * Produces lengthSeed * 2 + 8 bytes. The first byte is valueSeed * 3 + 103, and each later
     * byte subtracts keyBytes[index] + 9 from the running value; index starts at 12 - offsetSeed *
     * 9 and is incremented before each read. Seeds 0, 0, 0 make 8 bytes using keyBytes[13..19],
     * and seeds 1, 1, 0 make 10 bytes using keyBytes[4..12].
     */
    private static String decodeString(byte lengthSeed, short offsetSeed, byte valueSeed) {
        int index = 12 - offsetSeed * 9;
        int count = lengthSeed * 2 + 8;
        byte[] keys = keyBytes;
        int value = valueSeed * 3 + 103;
        byte[] buffer = new byte[count];
        int last = count - 1;
        int offset;
        if (keys == null) {
            offset = 0;
            value = last + -value - 9;
        } else {
            offset = 0;
        }
        while (true) {
            // The running int can leave the byte range; the cast stores only its low eight bits.
            buffer[offset] = (byte) value;
            index++;
            int next = offset + 1;
            if (offset == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same unsigned value, 0..255.
                return new String(buffer, 0);
            }
            byte keyVal = keys[index];
            offset = next;
            value = value + -keyVal - 9;
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, so no checked-exception declaration is
     * needed. The cast to T is erased, so nothing is checked at run time and the original
     * Throwable is thrown as it is. The method never returns; the throw at the call sites exists
     * only to end control flow for the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
