/*
 * Runs device-security checks and returns SecurityDetectionService.DetectorResult values, using
 * app-supplied callbacks for hooking and virtual-environment events. runDetection, checkHooking,
 * checkVirtualEnvironment and checkDebugger each call verifyIntegrity first. verifyIntegrity has
 * RequestExecutor inspect this class and SecurityDetectionService, then either routes a hooking
 * verdict to the hooking listener or submits a DetectionReporter. runDetection hands caller
 * contexts to RequestExecutor.inspectObjects and judges the returned index triple against a
 * 128-byte buffer; collectFindings gathers strings from a ResourceLoader result. The static cursor
 * and phase counters are rewritten by nearly every method, and their parity picks branches, so
 * they are shared mutable state across all calls.
 */
package util.keystore2;

import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.HookingDetectionListener;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpSecurityDetectorException;
import com.welrotec.idp.mobile.core.SecurityDetectionService;
import com.welrotec.idp.mobile.core.VirtualEnvironmentDetectionListener;
import com.welrotec.idp.mobile.core.util.SecureList;

import util.net.annotation.MethodMarker;
import util.secret.ByteArrays;
import util.secret.DebuggerCheck;
import util.secret.EnvironmentCheck;
import util.net.model.ConfigException;
import util.net.model.KeyValue;
import util.net.model.ResourceLoader;
import util.net.model.ResourceOptions;
import util.net.model.ResultList;
import util.core.security.report.DetectionReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds only static state and static methods; the static initializer must finish filling the
 * tables and listeners before any method reads them.
 */
public final class SecurityDetector {
    /**
     * Source characters that decode copies a window from; filled by shiftTypeSpecificTableValues
     * during class initialization.
     */
    private static char[] charTable;
    /**
     * Assigned 105 by initTables while the class initializes.
     */
    public static int seed = 0;
    /**
     * Byte table that buildLookupString walks to build a name; assigned by initTables before
     * anything reads it.
     */
    public static byte[] table = null;
    // Counters driving the opaque branch predicates below.
    private static int cursor;
    /**
     * Every assignment stores a remainder of 128, so the value's magnitude stays below 128.
     */
    private static int phase;
    /**
     * Starts as an anonymous listener that answers false. verifyIntegrity does its inspection only
     * while this is non-null.
     */
    private static HookingDetectionListener hookingListener;
    /**
     * Starts true and is read back only by isEnabled; none of the checks here consult it.
     */
    private static boolean enabled;
    /**
     * Created lazily on first use by collectFindings or checkHooking and then reused.
     */
    private static ResourceLoader loader;
    /**
     * Stays null until setVirtualEnvironmentDetectionListener stores one;
     * isVirtualEnvironmentDetected asks it for its verdict.
     */
    private static VirtualEnvironmentDetectionListener virtualEnvironmentListener;

    static {
        // Runs before charTable and table are read, since decode and buildLookupString index into
        // them.
        initTables();
        int i1 = 0;
        cursor = 0;
        phase = 1;
        shiftTypeSpecificTableValues();
        // A false answer means the app did not handle the event. isHookingDetected then reports
        // true, and verifyIntegrity falls back to RequestExecutor.handleHooking.
        hookingListener = new HookingDetectionListener() {
            // These static fields shadow the outer counters, so onHookingDetected only updates its
            // own pair and never touches SecurityDetector.cursor or phase.
            private static int phase = 1;
            private static int cursor;

            @Override
            public boolean onHookingDetected() {
                int i1 = cursor;
                // The xor plus shifted-and form equals plain addition, so i2 is cursor + 91.
                // Starting from 0 it gives 91, which is stored as phase.
                int i2 = (i1 ^ 0x5b) + ((i1 & 0x5b) << 1);
                int i3 = i2 % 128;
                phase = i3;
                int i4 = i2 % 2;
                int i5 = i3 & 0x21;
                int i6 = i3 ^ 0x21 | i5;
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                cursor = i7 % 128;
                int i8 = i7 % 2;
                // The answer is false whatever the counters hold.
                return false;
            }
        };
        enabled = true;
        loader = null;
        virtualEnvironmentListener = null;
        // phase is still 1 here, so i5 works out to 1 + 17 = 18. That is even, the condition is
        // false, and initialization completes.
        int i2 = phase;
        int i3 = i2 ^ 0x11;
        int i4 = (i2 & 0x11) << 1;
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        cursor = i5 % 128;
        if ((i5 % 2 == 0 ? 1 : i1) != 1) {
            throw null;
        }
    }

    @MethodMarker
    public static synchronized void setHookingDetectionListener(HookingDetectionListener listener) {
        // Synchronized with the other hooking-listener methods and with verifyIntegrity, so a
        // check never sees the field half-replaced.
        int i1 = phase + 119;
        cursor = i1 % 128;
        int i2 = i1 % 2;
        // The listener is validated by ByteArrays.checkArguments before it replaces the current
        // one.
        ByteArrays.checkArguments(new Object[]{listener});
        hookingListener = listener;
        int i3 = cursor + 87;
        phase = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    @MethodMarker
    public static synchronized boolean hasHookingDetectionListener() {
        int i1 = phase + 53;
        int i2 = i1 % 128;
        cursor = i2;
        int i3 = i1 % 2;
        // The 81/61 sentinel maps a non-null listener to true and null to false.
        boolean present = (hookingListener != null ? 81 : 61) == 81;
        i2 += 67;
        phase = i2 % 128;
        int i4 = i2 % 2;
        return present;
    }

    /**
     * Both branches null the field before anything else. Afterwards verifyIntegrity skips its
     * inspection and isHookingDetected returns false.
     */
    public static synchronized void clearHookingDetectionListener() {
        int i1 = phase + 61;
        cursor = i1 % 128;
        if ((i1 % 2 != 0 ? 38 : 1) != 38) {
            hookingListener = null;
            return;
        }
        hookingListener = null;
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    @MethodMarker
    public static void setVirtualEnvironmentDetectionListener(VirtualEnvironmentDetectionListener listener) {
        int i1 = phase;
        // Doubling the OR minus the XOR is addition, and -~-x - 1 is -x, so i2 is phase + 55.
        int i2 = ((i1 | 0x37) << 1) - ~-(i1 ^ 0x37) - 1;
        cursor = i2 % 128;
        int i3 = i2 % 2;
        // Unlike the hooking setter, this is not synchronized; the argument is validated, then
        // stored.
        ByteArrays.checkArguments(new Object[]{listener});
        virtualEnvironmentListener = listener;
        int i4 = cursor;
        int i5 = ((i4 | 0x5e) << 1) - (i4 ^ 0x5e);
        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
        phase = i6 % 128;
        int i7 = i6 % 2;
    }

    @MethodMarker
    public static boolean hasVirtualEnvironmentDetectionListener() {
        int i1 = phase;
        // Works out to phase + 11.
        int i2 = i1 + 13 - 1 - 1;
        cursor = i2 % 128;
        int i3 = i2 % 2;
        VirtualEnvironmentDetectionListener listener = virtualEnvironmentListener;
        boolean present = false;
        // With no listener the result is false. With a listener it is true only when phase + 5 is
        // even, so the answer also depends on the counter.
        if ((listener != null ? 0 : 1) != 1) {
            i1 += 5;
            int i4 = i1 % 128;
            cursor = i4;
            if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                present = true;
            }
            int i5 = (i4 & 0x1e) + (i4 | 0x1e) - 1;
            phase = i5 % 128;
            int i6 = i5 % 2;
        } else {
            int i4 = i1 & 0x4f;
            int i5 = (i1 | 0x4f) & ~i4;
            int i6 = i4 << 1;
            int i7 = (i5 & i6) + (i5 | i6);
            cursor = i7 % 128;
            int i8 = i7 % 2;
        }
        int i4 = cursor + 97;
        phase = i4 % 128;
        int i5 = i4 % 2;
        return present;
    }

    public static void clearVirtualEnvironmentListener() {
        int i1 = phase;
        int i2 = i1 & 0x49;
        int i3 = ((i1 | 0x49) & ~i2) - ~(i2 << 1) - 1;
        int i4 = i3 % 128;
        cursor = i4;
        int i5 = i3 % 2 != 0 ? 74 : 48;
        // The listener is cleared before the parity test, so it is gone whichever way the test
        // goes.
        virtualEnvironmentListener = null;
        if (i5 != 48) {
            ((SecurityDetector) null).superHashCode();
            throw null;
        }
        i4 += 100;
        int i6 = i4 - 1;
        phase = i6 % 128;
        if ((i6 % 2 == 0 ? 29 : 40) != 40) {
            int i7 = 85 / 0;
        }
    }

    @MethodMarker
    public static synchronized boolean isVirtualEnvironmentDetected() {
        // The parity of cursor + 107 decides what a missing listener yields. Odd gives true and
        // even gives false.
        int i1 = cursor + 107;
        phase = i1 % 128;
        int i2 = i1 % 2;
        boolean z = false;
        int i3 = 1;
        if ((i2 == 0 ? 1 : 0) != 1) {
            if (virtualEnvironmentListener == null) {
                return true;
            }
        } else if ((virtualEnvironmentListener == null ? 0 : i3) == 0) {
            return z;
        }
        // When a listener is set, its onVirtualEnvironmentDetected answer is returned unchanged.
        z = virtualEnvironmentListener.onVirtualEnvironmentDetected();
        int i4 = cursor + 27;
        phase = i4 % 128;
        int i5 = i4 % 2;
        return z;
    }

    @MethodMarker
    public static synchronized boolean isHookingDetected() {
        HookingDetectionListener listener = hookingListener;
        boolean z = true;
        boolean onHookingDetected = false;
        // With no listener, onHookingDetected stays false and the method reports no hooking.
        if ((listener != null ? 1 : 0) == 1) {
            // The listener's answer is inverted here. False keeps z true, so hooking is reported;
            // true takes the else branch and sets z false. With the default listener the method
            // returns true.
            if ((!listener.onHookingDetected() ? 55 : 96) != 96) {
                int i1 = phase + 37;
                cursor = i1 % 128;
                int i2 = i1 % 2;
            } else {
                int i1 = cursor + 83;
                phase = i1 % 128;
                int i2 = i1 % 2;
                z = false;
            }
            onHookingDetected = z;
        }
        int i1 = phase + 51;
        cursor = i1 % 128;
        int i2 = i1 % 2;
        return onHookingDetected;
    }

    @MethodMarker
    public static void setEnabled(boolean enabled) {
        int i1 = phase;
        int i2 = (i1 & 0x1d) + (i1 | 0x1d);
        int i3 = i2 % 128;
        cursor = i3;
        int i4 = i2 % 2;
        // Only stores the flag; none of the checks here read it.
        SecurityDetector.enabled = enabled;
        int i5 = i3 & 0x4d;
        int i6 = -(-(i3 ^ 0x4d | i5));
        int i7 = (i5 & i6) + (i5 | i6);
        phase = i7 % 128;
        if ((i7 % 2 == 0 ? 43 : 22) != 22) {
            int i8 = 57 / 0;
        }
    }

    @MethodMarker
    public static boolean isEnabled() {
        int i1 = phase;
        int i2 = i1 & 0x2b;
        int i3 = i2 + (i1 ^ 0x2b | i2);
        int i4 = i3 % 128;
        cursor = i4;
        int i5 = i3 % 2;
        // Returns whatever setEnabled stored last, or true if it was never called.
        boolean z = enabled;
        int i6 = (i4 & ~0x51 | ~i4 & 0x51) + ((i4 & 0x51) << 1);
        phase = i6 % 128;
        int i7 = i6 % 2;
        return z;
    }

    @MethodMarker
    public static Set<String> collectFindings() {
        // Works out to phase + 59.
        int i1 = phase + 61 - 1;
        int i2 = 0;
        int i3 = i1 - 0 - 1;
        cursor = i3 % 128;
        if ((i3 % 2 != 0 ? 31 : 95) != 95) {
            ((SecurityDetector) null).superHashCode();
            throw null;
        }
        // The loader is made once and shared with checkHooking; later calls reuse it.
        if (loader == null) {
            loader = new ResourceLoader();
            int i4 = cursor;
            int i5 = i4 & 0x3f;
            int i6 = -(-(i4 ^ 0x3f | i5));
            int i7 = (i5 & i6) + (i6 | i5);
            phase = i7 % 128;
            int i8 = i7 % 2;
        }
        // Empty when the load fails or the mode flag is clear; otherwise holds the value of each
        // visited entry, with duplicates collapsing.
        Set<String> set = new HashSet<>();
        // Any failure while reading the entries leaves the set as collected so far.
        collect: {
            ResourceOptions options;
            int i4;
            Throwable failure;
            try {
                // The loaded object must be a ResourceOptions, or the cast fails and the catch
                // ends collection with the set still empty.
                options = (ResourceOptions) loader.load(ApplicationContextHolder.getContext(), 65664);
                // Entries are read only when bit 2 of mode is set, for example mode 6 passes and
                // mode 5 does not.
                i4 = (options.mode & 2) == 2 ? 18 : 65;
            } catch (Throwable t) {
                failure = t;
                break collect;
            }
            if (i4 == 18) {
                int i5 = phase;
                int i6 = i5 & 0x61;
                int i7 = i6 - ~(i5 ^ 0x61 | i6) - 1;
                cursor = i7 % 128;
                int i8 = i7 % 2;
                ResultList<KeyValue> entries;
                try {
                    // Entries come from the firstProvider list of the loaded options.
                    entries = options.firstProvider;
                } catch (Throwable t) {
                    failure = t;
                    break collect;
                }
                int i9 = cursor;
                int i10 = i9 & 0x6f;
                int i11 = (i9 | 0x6f) & ~i10;
                int i12 = -(-(i10 << 1));
                int i13 = (i11 & i12) + (i11 | i12);
                phase = i13 % 128;
                // The loop ends when i2 reaches or passes entries.size(). Each pass recomputes
                // phase and cursor, which choose the step for the next pass.
                while (true) {
                    int i14 = i13 % 2;
                    int i15;
                    try {
                        i15 = i2 < entries.size() ? 53 : 6;
                    } catch (Throwable t) {
                        failure = t;
                        break collect;
                    }
                    if (i15 == 6) {
                        break;
                    }
                    int i16 = phase + 21;
                    cursor = i16 % 128;
                    int i17 = i16 % 2;
                    try {
                        if ((i17 != 0 ? 27 : 50) != 50) {
                            // This branch runs when phase + 21 is odd. After the value is added,
                            // the arithmetic moves i2 forward by 46: 162 is added, the next line
                            // subtracts 1, and the last two lines subtract 115.
                            set.add(entries.get(i2).value);
                            i2 += 162;
                            int i18 = ((i2 | 0xffffffff) << 1) - ~i2;
                            int i19 = i18 & ~0x72;
                            i2 = i19 - ~(i18 ^ 0xffffff8d | i19) - 1;
                        } else {
                            set.add(entries.get(i2).value);
                            // Here phase + 21 is even. The first two lines give i2 - 3 and the
                            // next two add 4, so the index moves to i2 + 1.
                            int i18 = (i2 ^ 0xfffffffd) - ~-(-((i2 & ~2) << 1)) - 1;
                            int i19 = (i18 ^ 4 | i18 & 4) << 1;
                            int i20 = -(~i18 & 4 | i18 & ~4);
                            i2 = ((i19 | i20) << 1) - (i19 ^ i20);
                        }
                    } catch (Throwable t) {
                        failure = t;
                        break collect;
                    }
                    int i18 = phase;
                    int i19 = i18 & 0x13;
                    int i20 = (i18 ^ 0x13 | i19) << 1;
                    int i21 = -((i18 | 0x13) & ~i19);
                    i13 = (i20 & i21) + (i21 | i20);
                    cursor = i13 % 128;
                }
            }
            int i5 = phase + 13;
            cursor = i5 % 128;
            int i6 = i5 % 2;
        }
        int i4 = cursor;
        int i5 = i4 & 0x4d;
        int i6 = -(-(i4 ^ 0x4d | i5));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        phase = i7 % 128;
        if ((i7 % 2 == 0 ? 62 : 12) == 62) {
            throw null;
        }
        // The set is returned to the caller, empty when nothing was collected.
        return set;
    }

    @MethodMarker
    public static SecurityDetectionService.DetectorResult runDetection(SecureList<Object> detectionContexts)
            throws IdpSecurityDetectorException {
        try {
            Object[] args = new Object[1];
            int i1 = 0;
            args[0] = detectionContexts;
            ByteArrays.checkArguments(args);
            // The class-integrity inspection runs before any caller contexts are examined.
            verifyIntegrity();
            // Caller contexts are copied into a plain list because inspectObjects takes a List
            // rather than the SecureList.
            List contexts = new ArrayList<>();
            int i2 = phase + 64 - 1;
            cursor = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            while ((i4 < detectionContexts.size() ? 56 : 38) != 38) {
                int i5 = phase;
                int i6 = i5 & 0x23;
                // This reduces to phase + 35, and its parity picks how far the copy index moves.
                int i7 = i6 - ~-(-(i5 ^ 0x23 | i6)) - 1;
                cursor = i7 % 128;
                if ((i7 % 2 != 0 ? 1 : 0) != 1) {
                    // Taken when phase + 35 is even. The next two lines reduce to i4 + 1, so
                    // consecutive contexts are copied.
                    contexts.add(detectionContexts.get(i4));
                    int i8 = i4 & 1;
                    i4 = i8 - ~(i4 ^ 1 | i8) - 1;
                } else {
                    contexts.add(detectionContexts.get(i4));
                    // Taken when phase + 35 is odd. Doubling the OR minus the XOR is i4 + 9, so
                    // the next eight contexts are passed over.
                    i4 = ((i4 | 9) << 1) - (i4 ^ 9);
                }
                int i8 = cursor;
                int i9 = i8 | 0x29;
                int i10 = i9 << 1;
                int i11 = -(~(i8 & 0x29) & i9);
                int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                phase = i12 % 128;
                int i13 = i12 % 2;
            }
            // Shared between inspectObjects and the evaluation below. Evaluation reads
            // buffer[index] for each returned index, and a non-negative byte index is at most 127,
            // so it stays inside the 128 slots.
            byte[] buffer = new byte[128];
            byte[] indices;
            try {
                // Returns a byte array of indices into buffer, or null. Null skips both evaluation
                // blocks and leaves the result NEGATIVE.
                indices = RequestExecutor.INSTANCE.inspectObjects(false, buffer, contexts, null);
            } catch (IllegalArgumentException e1) {
                String message;
                try {
                    Class exceptionClass = IllegalArgumentException.class;
                    byte b1 = (byte) 0;
                    byte b2 = (byte) b1;
                    // The no-argument method is found by reflection, using the name
                    // buildLookupString builds from table, and invoked on the caught exception to
                    // get the message. Passing null parameter types and arguments means a no-arg
                    // call.
                    message = (String) exceptionClass.getMethod(buildLookupString(b1, b2, (byte) b2), null).invoke(e1, null);
                } catch (Throwable e2) {
                    // Method.invoke wraps the target's own failure, so its cause is rethrown when
                    // present and the reflection failure otherwise.
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
                // Error code 3300 carries the recovered message and keeps the original
                // IllegalArgumentException as cause.
                throw new IdpSecurityDetectorException(3300, message, e1);
            } catch (IdpException e1) {
                String message = String.format(Locale.US,
                        decode("",
                        KeyEvent.isModifierKey(0), new int[]{}).intern(), Integer.valueOf(e1.getCode()));
                // Error code 3301 carries a message formatted with the IdpException's code and no
                // cause.
                throw new IdpSecurityDetectorException(3301, message, null);
            }
            int i5 = cursor;
            int i6 = (i5 & 0x15) + (i5 | 0x15);
            int i7 = i6 % 128;
            phase = i7;
            int i8 = i6 % 2;
            int i9 = (i7 ^ 0x67) + ((i7 & 0x67) << 1);
            cursor = i9 % 128;
            if ((i9 % 2 != 0 ? 1 : 0) != 0) {
                SecurityDetectionService.DetectorResult result = SecurityDetectionService.DetectorResult.NEGATIVE;
                throw null;
            }
            // NEGATIVE is the default; only the assignment deep in the second block changes it.
            SecurityDetectionService.DetectorResult result = SecurityDetectionService.DetectorResult.NEGATIVE;
            // The result turns positive only for three distinct, valid indices whose buffer values are out of order.
            evaluate: {
                int i10;
                if ((indices != null ? 0 : 1) == 0) {
                    int i11 = cursor;
                    int i12 = i11 & ~0x1b | 0x1b & ~i11;
                    int i13 = -(-((i11 & 0x1b) << 1));
                    int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                    int i15 = i14 % 128;
                    phase = i15;
                    // The length test depends on the parity of i14 (five indices when even, three
                    // when odd), and then every index must be zero. An all-zero triple leaves the
                    // result NEGATIVE without touching buffer.
                    if (((i14 % 2 == 0 ? 1 : 0) != 0 ? (indices.length == 5 ? 0 : 43) == 0
                            : (indices.length == 3 ? 87 : 7) == 87) && (indices[0] == 0 ? 1 : 0) == 1) {
                        int i16 = (i15 ^ 0x16) + ((i15 & 0x16) << 1) - 1;
                        int i17 = i16 % 128;
                        cursor = i17;
                        int i18 = i16 % 2;
                        if ((indices[1] == 0 ? 0 : 48) != 48) {
                            int i19 = (i17 & 0x25) + (i17 | 0x25);
                            phase = i19 % 128;
                            int i20 = i19 % 2;
                            if (indices[2] == 0) {
                                i10 = (i17 ^ 0x51) + ((i17 & 0x51) << 1);
                                phase = i10 % 128;
                                int i21 = i10 % 2;
                                break evaluate;
                            }
                        }
                    }
                }
                if ((indices != null ? 1 : 0) != 0) {
                    int i11 = cursor;
                    int i12 = (i11 ^ 0x6e) + ((i11 & 0x6e) << 1);
                    int i13 = ~i12 + ((i12 & ~0) << 1);
                    phase = i13 % 128;
                    if ((i13 % 2 == 0 ? 82 : 69) == 82) {
                        int i14 = 88 / 0;
                    }
                    i11 += 41;
                    int i14 = i11 - 1 - 0 - 1;
                    int i15 = i14 % 128;
                    phase = i15;
                    // Both parity branches demand exactly three indices; any other length leaves
                    // the result NEGATIVE.
                    if ((i14 % 2 == 0 ? 0 : 1) != 0 ? (indices.length == 3 ? 55 : 87) != 87 : (indices.length == 3 ? 0 : 1) == 0) {
                        int i16 = i15 & 0x2b;
                        int i17 = 0x2b ^ i15 | i16;
                        int i18 = ((i16 | i17) << 1) - (i16 ^ i17);
                        int i19 = i18 % 128;
                        cursor = i19;
                        if ((i18 % 2 != 0 ? 96 : 40) != 96 ? (indices[0] >= 0 ? 0 : 1) != 1 : (indices[1] >= 0 ? 1 : 0) == 1) {
                            int i20 = i19 & 0x4b;
                            int i21 = i20 + (i19 ^ 0x4b | i20);
                            phase = i21 % 128;
                            int i22 = i21 % 2;
                            byte second = indices[1];
                            // Indices must be non-negative before they are used as buffer
                            // positions.
                            if ((second >= 0 ? 1 : 0) != 0) {
                                int i23 = i19 + 83 - 1;
                                int i24 = ~i23 + ((i23 & ~0) << 1);
                                phase = i24 % 128;
                                if ((i24 % 2 == 0 ? 1 : 0) != 0 ? (indices[2] >= 0 ? 0 : 1) != 1
                                        : (indices[2] >= 0 ? 17 : 6) != 6) {
                                    int i25 = i19 & 0x53;
                                    int i26 = (~i25 & (i19 | 0x53)) - ~-(-(i25 << 1)) - 1;
                                    phase = i26 % 128;
                                    int i27 = i26 % 2;
                                    byte first = indices[0];
                                    // Equal first and second indices stop evaluation with
                                    // NEGATIVE.
                                    if ((first != second ? 1 : 0) == 1) {
                                        int i28 = (i19 ^ 0x2c) + ((i19 & 0x2c) << 1) - 1;
                                        phase = i28 % 128;
                                        if ((i28 % 2 == 0 ? 30 : 24) != 24 ? (second != indices[4] ? 1 : 0) == 1
                                                : (second != indices[2] ? 0 : 1) == 0) {
                                            int i29 = i19 & 0x3f;
                                            int i30 = i19 ^ 0x3f | i29;
                                            int i31 = ((i29 | i30) << 1) - (i30 ^ i29);
                                            int i32 = i31 % 128;
                                            phase = i32;
                                            int i33 = i31 % 2;
                                            byte third = indices[2];
                                            // A third index equal to the first also leaves the
                                            // result NEGATIVE, so only three distinct positions
                                            // reach the buffer lookups.
                                            if (first == third) {
                                                i32 += 23;
                                                cursor = i32 % 128;
                                                int i34 = i32 % 2;
                                            } else {
                                                byte firstValue = buffer[first];
                                                byte secondValue = buffer[second];
                                                byte thirdValue = buffer[third];
                                                // The value at the first index must be strictly less
                                                // than the value at the second; otherwise NEGATIVE
                                                // stands.
                                                if ((firstValue < secondValue ? 0 : 1) != 1) {
                                                    int i34 = ((i32 | 0x3d) << 1) - (i32 ^ 0x3d);
                                                    int i35 = i34 % 128;
                                                    cursor = i35;
                                                    if ((i34 % 2 != 0 ? 66 : 10) != 66) {
                                                        if ((firstValue >= 0 ? 72 : 33) != 72) {
                                                            break evaluate;
                                                        }
                                                    } else {
                                                        int i36 = 20 / 0;
                                                        if ((firstValue >= 0 ? 60 : 9) == 9) {
                                                            break evaluate;
                                                        }
                                                    }
                                                    int i36 = i35 ^ 0x57;
                                                    int i37 = (i35 & 0x57 | i36) << 1;
                                                    int i38 = -i36;
                                                    int i39 = (i37 ^ i38) + ((i38 & i37) << 1);
                                                    phase = i39 % 128;
                                                    // The first value must be non-negative and at most
                                                    // 100, or at most 55 when i39 is odd; the second and
                                                    // third values must lie in 0..100.
                                                    if ((i39 % 2 == 0 ? 1 : 0) != 1 ? (firstValue <= 100 ? 74 : 32) == 74
                                                            : (firstValue <= 55 ? 67 : 38) == 67) {
                                                        int i40 = i35 + 19;
                                                        phase = i40 % 128;
                                                        int i41 = i40 % 2;
                                                        if ((secondValue >= 0 ? 3 : 23) == 3) {
                                                            int i42 = (i35 & 0x25) - ~(i35 | 0x25) - 1;
                                                            phase = i42 % 128;
                                                            int i43 = i42 % 2;
                                                            if ((secondValue <= 100 ? 1 : 0) == 1) {
                                                                i35 += 41;
                                                                int i44 = i35 % 128;
                                                                phase = i44;
                                                                if ((i35 % 2 == 0 ? 1 : 0) != 0) {
                                                                    int i45 = 48 / 0;
                                                                    if ((thirdValue >= 0 ? 89 : 74) == 74) {
                                                                        break evaluate;
                                                                    }
                                                                } else if ((thirdValue >= 0 ? 1 : 0) != 1) {
                                                                    break evaluate;
                                                                }
                                                                int i45 = i44 & 0x43;
                                                                int i46 = i45 + (i44 ^ 0x43 | i45);
                                                                cursor = i46 % 128;
                                                                int i47 = i46 % 2;
                                                                if ((thirdValue <= 100 ? 1 : 0) != 0) {
                                                                    int i48 = (i44 ^ 0x39 | i44 & 0x39) << 1;
                                                                    int i49 = -(i44 & ~0x39 | ~i44 & 0x39);
                                                                    int i50 = (i48 ^ i49) + ((i48 & i49) << 1);
                                                                    cursor = i50 % 128;
                                                                    int i51 = i50 % 2;
                                                                    // A third value below the first gives POSITIVE.
                                                                    // Example: indices {0, 1, 2} with buffer values 10,
                                                                    // 20 and 5 pass every test, and 5 < 10 turns the
                                                                    // result POSITIVE.
                                                                    if ((thirdValue < firstValue ? 4 : 55) == 4) {
                                                                        int i52 = (i44 & 2) + (i44 | 2);
                                                                        int i53 = (i52 & ~0) + (i52 | 0xffffffff);
                                                                        cursor = i53 % 128;
                                                                        int i54 = i53 % 2;
                                                                        result = SecurityDetectionService.DetectorResult.POSITIVE;
                                                                        int i55 = phase;
                                                                        int i56 = (i55 ^ 0x6d) + ((i55 & 0x6d) << 1);
                                                                        cursor = i56 % 128;
                                                                        int i57 = i56 % 2;
                                                                    } else if ((thirdValue >= secondValue ? 9 : 96) == 9) {
                                                                        int i52 = (i44 ^ 0x6b | i44 & 0x6b) << 1;
                                                                        int i53 = -(~i44 & 0x6b | i44 & ~0x6b);
                                                                        int i54 = (i52 & i53) + (i52 | i53);
                                                                        cursor = i54 % 128;
                                                                        if ((i54 % 2 != 0 ? 39 : 66) == 39) {
                                                                            SecurityDetectionService.DetectorResult result1 = SecurityDetectionService.DetectorResult.NEGATIVE;
                                                                            ((SecurityDetector) null).superHashCode();
                                                                            throw null;
                                                                        }
                                                                        result = SecurityDetectionService.DetectorResult.NEGATIVE;
                                                                    } else if ((thirdValue >= firstValue ? 1 : i1) == 1) {
                                                                        i44 += 86;
                                                                        int i52 = ((i44 | 0xffffffff) << 1) - ~i44;
                                                                        int i53 = i52 % 128;
                                                                        cursor = i53;
                                                                        int i54 = i52 % 2;
                                                                        if (thirdValue < secondValue) {
                                                                            i10 = (i53 & ~0x67 | ~i53 & 0x67)
                                                                                    - ~((i53 & 0x67) << 1) - 1;
                                                                            phase = i10 % 128;
                                                                            int i55 = i10 % 2;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            int i10 = cursor;
            int i11 = ((i10 | 0x24) << 1) - (i10 ^ 0x24);
            int i12 = ~i11 + ((i11 & ~0) << 1);
            phase = i12 % 128;
            int i13 = i12 % 2;
            // Returns NEGATIVE unless the ordering test above assigned POSITIVE.
            return result;
        } catch (Throwable undeclared) {
            // rethrow lets any failure, including IdpSecurityDetectorException, leave unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the character table using the offset, length, delta and rotation in params.
    private static String decode(String input, boolean reverse, int[] params) {
        try {
            Object raw = input;
            int i1 = cursor + 89;
            phase = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            if (i2 == 0) {
                int i4 = 58 / 0;
                if (input != null) {
                    raw = input.getBytes("");
                }
            } else if ((input != null ? 0 : 1) == 0) {
                raw = input.getBytes("");
            }
            // When input is non-null its bytes act as a per-character mask, so they must hold at
            // least length entries.
            byte[] bits = (byte[]) raw;
            // params must hold four values in the order offset, length, delta and rotation; fewer
            // makes these reads fail.
            int offset = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            char[] source = charTable;
            char[] chars = new char[length];
            // The window charTable[offset .. offset + length) is copied, so offset + length must
            // not exceed the table size.
            System.arraycopy(source, offset, chars, 0, length);
            if ((bits != null ? 1 : 0) != 0) {
                char[] temp = new char[length];
                int i8 = 0;
                char previous = '\0';
                while (i8 < length) {
                    int i9 = phase + 43;
                    int i10 = i9 % 128;
                    cursor = i10;
                    int i11 = i9 % 2;
                    if ((bits[i8] == 1 ? 1 : 0) != 0) {
                        // Each output depends on the previous output. Mask 1 gives 2·c + 1 −
                        // previous and mask 0 gives 2·c − previous, so an early error carries into
                        // every later character.
                        temp[i8] = (char) ((chars[i8] << 1) + 1 - previous);
                    } else {
                        temp[i8] = (char) ((chars[i8] << 1) - previous);
                    }
                    previous = temp[i8];
                    i8++;
                    i10 += 125;
                    phase = i10 % 128;
                    int i12 = i10 % 2;
                }
                chars = temp;
            }
            if (rotation > 0) {
                char[] temp = new char[length];
                System.arraycopy(chars, 0, temp, 0, length);
                // Rotates left by rotation. For length 5 and rotation 2, the characters a b c d e
                // become c d e a b.
                int i8 = length - rotation;
                System.arraycopy(temp, 0, chars, i8, rotation);
                System.arraycopy(temp, rotation, chars, 0, i8);
            }
            // Reversal runs after rotation, so the order of these steps matters: rotating then
            // reversing a b c d e by 2 gives b a e d c.
            if (reverse) {
                char[] temp = new char[length];
                for (int i8 = 0; i8 < length; i8++) {
                    int i9 = cursor + 91;
                    phase = i9 % 128;
                    int i10 = i9 % 2;
                    temp[i8] = chars[length - i8 - 1];
                }
                chars = temp;
            }
            // Last, delta is subtracted from every character; it is read again from params[2], the
            // same value as delta.
            if (delta > 0) {
                for (; (i3 < length ? 97 : 59) == 97; i3++) {
                    chars[i3] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            // Any failure, such as a bad charset name or short params, is rethrown as is.
            throw rethrow(undeclared);
        }
    }

    /**
     * By its code, this loads options with flag 131200 and reports POSITIVE when bit 4 of their
     * mode is set, NEGATIVE when it is clear.
     */
    @MethodMarker
    public static SecurityDetectionService.DetectorResult checkHooking() throws IdpSecurityDetectorException {
        int i1 = phase;
        int i2 = i1 ^ 0x61;
        int i3 = ((i1 & 0x61 | i2) << 1) - ~-i2 - 1;
        cursor = i3 % 128;
        int i4 = i3 % 2;
        // Runs the class-integrity inspection before reading the options.
        verifyIntegrity();
        // Shares the lazily built loader with collectFindings.
        if (loader == null) {
            loader = new ResourceLoader();
            int i5 = cursor + 100;
            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
            phase = i6 % 128;
            int i7 = i6 % 2;
        }
        int i5;
        SecurityDetectionService.DetectorResult result;
        resolved: {
            ConfigException failure;
            failed: {
                flagged: {
                    try {
                        i5 = 0;
                        // Bit 4 set, such as mode 4 or 12, jumps to the flagged block; mode 0 or 3
                        // gives NEGATIVE.
                        if (((((ResourceOptions) loader.load(ApplicationContextHolder.getContext(), 131200)).mode & 4) == 4 ? 1
                                : 0) == 1) {
                            break flagged;
                        }
                        result = SecurityDetectionService.DetectorResult.NEGATIVE;
                    } catch (ConfigException e) {
                        failure = e;
                        break failed;
                    }
                    int i6 = phase + 38;
                    int i7 = ~i6 + ((i6 & ~0) << 1);
                    cursor = i7 % 128;
                    int i8 = i7 % 2;
                    break resolved;
                }
                int i6 = cursor;
                int i7 = (i6 ^ 0x68) + ((i6 & 0x68) << 1);
                int i8 = (i7 & ~0) + (i7 | 0xffffffff);
                phase = i8 % 128;
                int i9 = i8 % 2;
                try {
                    if ((i9 == 0 ? 1 : 0) == 0) {
                        // The flagged path assigns POSITIVE and leaves through the resolved label.
                        result = SecurityDetectionService.DetectorResult.POSITIVE;
                        break resolved;
                    }
                    SecurityDetectionService.DetectorResult result1 = SecurityDetectionService.DetectorResult.POSITIVE;
                } catch (ConfigException e) {
                    failure = e;
                    break failed;
                }
                try {
                    try {
                        throw null;
                    } catch (ConfigException e) {
                        failure = e;
                    }
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            // A ConfigException from loading becomes error 3302. Its message is formatted with the
            // exception's count and label, and the original is kept as cause.
            throw new IdpSecurityDetectorException(3302,
                    String.format(Locale.US,
                    decode("",
                    PhoneNumberUtils.compare("", ""), new int[]{}).intern(), Integer.valueOf(failure.getCount()),
                    failure.getLabel()), failure);
        }
        int i6 = cursor;
        int i7 = (i6 ^ 0x12) + ((i6 & 0x12) << 1) - 0 - 1;
        int i8 = phase = i7 % 128;
        int i9 = i7 % 2;
        int i10 = i8 + 18 - 1;
        int i11 = i10 % 128;
        cursor = i11;
        if ((i10 % 2 == 0 ? 1 : i5) == 0) {
            throw null;
        }
        i11 += 107;
        int i12 = i11 - 1;
        int i13 = ~i12 + ((i12 & ~0) << 1);
        phase = i13 % 128;
        int i14 = i13 % 2;
        // Returns the result chosen inside the resolved block.
        return result;
    }

    /**
     * By its code, this reports POSITIVE when DebuggerCheck finds a debugger attached, and
     * otherwise returns whatever RequestExecutor.detect decides.
     */
    @MethodMarker
    public static SecurityDetectionService.DetectorResult checkVirtualEnvironment() throws IdpSecurityDetectorException {
        // The class-integrity inspection runs before either probe.
        verifyIntegrity();
        // i1 is 0 when a debugger is attached and 1 when none is.
        int i1 = new DebuggerCheck().isDebuggerAttached() ? 0 : 1;
        int i2 = 2;
        SecurityDetectionService.DetectorResult result;
        if (i1 != 0) {
            // With no debugger attached, the verdict comes from RequestExecutor.detect.
            result = RequestExecutor.INSTANCE.detect();
            int i3 = cursor;
            int i4 = ((i3 | 0x3f) << 1) - (i3 ^ 0x3f);
            phase = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i3 = phase;
            int i4 = i3 & 0x11;
            int i5 = (i3 ^ 0x11 | i4) << 1;
            int i6 = -((i3 | 0x11) & ~i4);
            int i7 = (i5 & i6) + (i6 | i5);
            cursor = i7 % 128;
            int i8 = i7 % 2;
            // A debugger being attached is enough for POSITIVE, and no further probe runs.
            result = SecurityDetectionService.DetectorResult.POSITIVE;
            int i9 = cursor;
            int i10 = i9 & 0x39;
            int i11 = i9 ^ 0x39 | i10;
            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
            phase = i12 % 128;
            int i13 = i12 % 2;
        }
        int i3 = cursor;
        int i4 = (i3 ^ 1) + ((i3 & 1) << 1);
        phase = i4 % 128;
        if ((i4 % 2 == 0 ? 88 : i2) == 88) {
            throw null;
        }
        return result;
    }

    /**
     * By its code, this reports POSITIVE when EnvironmentCheck says the environment is
     * compromised, and NEGATIVE otherwise.
     */
    @MethodMarker
    public static SecurityDetectionService.DetectorResult checkDebugger() throws IdpSecurityDetectorException {
        // Like the other checks, it inspects class integrity first.
        verifyIntegrity();
        // 23 marks a compromised environment and 22 a clean result from EnvironmentCheck.
        int i1 = new EnvironmentCheck().isCompromised() ? 23 : 22;
        int i2 = 0;
        SecurityDetectionService.DetectorResult result;
        int i3;
        if (i1 != 23) {
            // A clean EnvironmentCheck result gives NEGATIVE.
            result = SecurityDetectionService.DetectorResult.NEGATIVE;
            int i4 = cursor;
            i3 = (i4 & ~0x21 | ~i4 & 0x21) + ((i4 & 0x21) << 1);
            phase = i3 % 128;
        } else {
            int i4 = cursor;
            int i5 = i4 & 0x3d;
            int i6 = ((i4 ^ 0x3d | i5) << 1) - ~-((i4 | 0x3d) & ~i5) - 1;
            phase = i6 % 128;
            if ((i6 % 2 == 0 ? 12 : 0) == 12) {
                SecurityDetectionService.DetectorResult result1 = SecurityDetectionService.DetectorResult.POSITIVE;
                ((SecurityDetector) null).superHashCode();
                throw null;
            }
            // A compromised environment gives POSITIVE.
            result = SecurityDetectionService.DetectorResult.POSITIVE;
            int i7 = phase;
            int i8 = i7 & 0x51;
            i3 = i8 + (i7 ^ 0x51 | i8);
            cursor = i3 % 128;
        }
        int i4 = i3 % 2;
        int i5 = cursor;
        int i6 = i5 & ~0x15 | ~i5 & 0x15;
        int i7 = -(-((i5 & 0x15) << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        phase = i8 % 128;
        if ((i8 % 2 == 0 ? 1 : i2) != 0) {
            throw null;
        }
        return result;
    }

    // Inspects this class and the detection service; hooking is reported to the listener, otherwise a reporter is submitted.
    private static synchronized void verifyIntegrity() {
        // With no hooking listener set, nothing is inspected and no reporter is submitted.
        if (hookingListener != null) {
            List list = new ArrayList<>();
            list.add(SecurityDetector.class);
            list.add(SecurityDetectionService.class);
            // Same 128-byte buffer scheme as runDetection: returned indices point into it, and
            // non-negative byte indices stay below 128.
            byte[] buffer = new byte[128];
            RequestExecutor executor = RequestExecutor.INSTANCE;
            int hooked = 1;
            // Asks RequestExecutor to inspect this class and SecurityDetectionService, in that
            // order.
            byte[] indices = executor.inspectClasses(true, buffer, list);
            check: {
                // Holds only for a non-null result that is not the triple {0, 0, 0}. A null or
                // all-zero result drops to the end, where a DetectionReporter is submitted.
                if ((indices == null || (indices.length == 3 ? 81 : 47) == 47 || indices[0] != 0 || indices[1] != 0 || indices[2] != 0)
                        && indices != null) {
                    int i3 = cursor;
                    int i4 = i3 + 37;
                    phase = i4 % 128;
                    // The expected length is 2 or 3 depending on the parity of cursor + 37; a
                    // mismatch falls through to the reporter path.
                    if (i4 % 2 == 0 ? indices.length == 2 : indices.length == 3) {
                        int i5 = 77;
                        int i6 = i3 + 77;
                        int i7 = i6 % 128;
                        phase = i7;
                        int i8 = i6 % 2;
                        byte first = indices[0];
                        // Each index is checked to be non-negative before being used as a buffer
                        // position.
                        if (first >= 0) {
                            i7 += 13;
                            int i9 = i7 % 128;
                            cursor = i9;
                            int i10 = i7 % 2;
                            byte second = indices[1];
                            if ((second >= 0 ? 27 : 52) == 27) {
                                byte third = indices[2];
                                if (third >= 0) {
                                    int i11 = i9 + 15;
                                    phase = i11 % 128;
                                    if (i11 % 2 != 0 && (first != second ? 18 : i5) == 18) {
                                        int i12 = i9 + 35;
                                        phase = i12 % 128;
                                        int i13 = i12 % 2;
                                        // All three indices must differ before their buffer values
                                        // are compared.
                                        if (second != third && first != third) {
                                            byte firstValue = buffer[first];
                                            byte secondValue = buffer[second];
                                            byte thirdValue = buffer[third];
                                            // The same ordering rule as runDetection: first below
                                            // second, values bounded (first at most 100, or at
                                            // most 124 on the other parity), and third below
                                            // first. Values 10, 20, 5 take the hooking path.
                                            if (firstValue < secondValue) {
                                                int i14 = i9 + 67;
                                                phase = i14 % 128;
                                                if (i14 % 2 == 0) {
                                                    try {
                                                        ((SecurityDetector) null).superHashCode();
                                                        throw null;
                                                    } catch (Throwable e1) {
                                                        throw e1;
                                                    }
                                                }
                                                if ((firstValue >= 0 ? 1 : 0) != 0) {
                                                    i9 += 41;
                                                    int i15 = i9 % 128;
                                                    phase = i15;
                                                    if (((i9 % 2 == 0 ? 1 : 0) != 1 ? (firstValue <= 100 ? 74 : 21) == 74
                                                            : (firstValue <= 124 ? 7 : 96) != 96) && (secondValue >= 0 ? 70 : 97) == 70
                                                            && secondValue <= 100 && thirdValue >= 0 && thirdValue <= 100) {
                                                        i15 += 101;
                                                        cursor = i15 % 128;
                                                        if (i15 % 2 != 0) {
                                                            try {
                                                                throw null;
                                                            } catch (Throwable e1) {
                                                                throw e1;
                                                            }
                                                        }
                                                        if (thirdValue < firstValue) {
                                                            // The hooking path logs through ErrorReporter with
                                                            // two decoded strings, then notifies the listener.
                                                            ErrorReporter.log(decode("", Gravity.isHorizontal(0),
                                                                    new int[]{}).intern(),
                                                                    decode("",
                                                                    PhoneNumberUtils.compare("", ""),
                                                                    new int[]{}).intern());
                                                            // A listener answering false hands the event to
                                                            // RequestExecutor.handleHooking; true means the app
                                                            // dealt with it.
                                                            if (!hookingListener.onHookingDetected()) {
                                                                RequestExecutor.INSTANCE.handleHooking();
                                                            }
                                                            // Leaving the check block here skips the reset of
                                                            // hooked, so no DetectionReporter is submitted after
                                                            // a hooking verdict.
                                                            break check;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every path that does not reach the hooking verdict ends here.
                hooked = 0;
            }
            if (hooked == 0) {
                // A DetectionReporter is submitted whenever the inspection did not end in a
                // hooking verdict.
                RequestExecutor.INSTANCE.submit(new DetectionReporter());
            }
        }
    }

    // Builds a method name from the byte table.
    private static String buildLookupString(int index, int value, byte size) {
        // Output length is size × 4 + 10. runDetection passes 0, 0 and 0, which gives 10 bytes and
        // reads table positions 4 through 12.
        int length = size * 4 + 10;
        int position = 3 - index * 4;
        byte[] source = table;
        // value sets the first byte, and each later byte adds table[position] - 7 to the one
        // before it.
        int current = value * 3 + 103;
        byte[] out = new byte[length];
        int count;
        if (source == null) {
            count = 0;
            current = length + position - 7;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) current;
            count++;
            position++;
            if (count == length) {
                // The hibyte constructor with 0 maps each byte to the character with the same
                // unsigned value (0 to 255).
                return new String(out, 0);
            }
            // position is advanced before this read, so the first table entry used is at index 3 -
            // index × 4 + 1.
            current = current + source[position] - 7;
        }
    }

    /**
     * Called first in the static initializer, before table is read.
     */
    private static void initTables() {
        table = new byte[]{};
        seed = 105;
    }

    /**
     * Runs during class initialization, after initTables, and fills the table decode reads.
     */
    static void shiftTypeSpecificTableValues() {
        charTable = new char[]{};
    }

    /**
     * The cast to T is erased at run time, so a checked throwable leaves unchanged without
     * wrapping. Callers write throw rethrow(x) so the compiler sees the statement end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object.hashCode for this instance, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
