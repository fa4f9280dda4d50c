/*
 * Starts a fingerprint authentication for a user and reports any failure through the caller's
 * callbacks. When SecurityDetector is enabled, authenticateUser first scans AuthEnvironment and
 * checks the returned indices against a score buffer, passing a DetectionReporter to
 * handleDetection when they fail the check. It then runs checkPreconditions on the stored service
 * and the user and hands the request to the FingerprintAuth singleton. IdpAuthException and
 * ProvisioningException raised in that step become an onError call, followed by cancelling a
 * still-live cancellation signal. Message strings come from decodeString, which runs int pairs
 * through BlockCipher with a copy of the shared keyTable that the static initializer sets.
 */
package util.a.y.auth;

import android.graphics.Color;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.Authenticatable;
import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthMode;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthService;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthenticationCallbacks;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintContainer;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintException;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintRuntimeException;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;

import java.util.ArrayList;
import java.util.List;

import util.sdk.core.cipher.BlockCipher;
import util.core.security.report.DetectionReporter;
import util.keystore2.AuthEnvironment;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.keystore2.SecurityDetector;
import util.secret.ByteArrays;

public class FingerprintAuthContainer extends BioFingerprintContainer {

    /**
     * Byte source read by decodeMethodName and set once by initStringBytes during class
     * initialization.
     */
    public static byte[] stringBytes = null;
    public static int stringKey = 0;
    public static byte[] fallbackBytes = null;
    public static int fallbackKey = 0;
    /**
     * Cloned on every decodeString call, so BlockCipher never receives the shared array itself.
     */
    private static int[] keyTable;
    /**
     * Set once by the constructor and passed to both checkPreconditions and startAuthentication.
     */
    private BioFingerprintAuthService service;

    static {
        // The static fields must be filled here before any decode helper runs, because the helpers
        // read them without checks.
        initStringBytes();
        initFallbackBytes();
        keyTable = new int[]{};
    }

    public FingerprintAuthContainer(BioFingerprintAuthService service) {
        ByteArrays.checkNotNull(new Object[]{service});
        this.service = service;
    }

    @Override
    public void authenticateUser(Authenticatable user, CancellationSignal cancellationSignal, BioFingerprintAuthenticationCallbacks callbacks) {
        // A null callbacks is rejected before the scan, because every later failure path reports
        // through it.
        ByteArrays.checkNotNull(new Object[]{user});
        if (callbacks == null) {
            throw new BioFingerprintRuntimeException(6209, decodeString(new int[]{}, 32 - Color.blue(0)).intern());
        }
        if (SecurityDetector.isEnabled()) {
            List<Class<?>> inputClasses = new ArrayList<>();
            inputClasses.add(BioAuthInput.class);
            // Indices that pass the non-negative test are bytes, so they are at most 127 and every
            // lookup stays inside this 128-entry buffer.
            byte[] scores = new byte[128];
            byte[] indices = AuthEnvironment.instance.scan(true, scores, inputClasses);
            // The result is accepted only as three distinct indices into scores whose
            // scores lie in 0..100 and are ordered third < first < second.
            boolean accepted = false;
            // An all-zero triple is rejected outright, even though zero is a valid index.
            boolean allZero = indices != null && indices.length == 3
                    && indices[0] == 0 && indices[1] == 0 && indices[2] == 0;
            if (!allZero && indices != null && indices.length == 3) {
                byte first = indices[0];
                byte second = indices[1];
                byte third = indices[2];
                if (first >= 0 && second >= 0 && third >= 0
                        && first != second && second != third && first != third) {
                    byte firstScore = scores[first];
                    byte secondScore = scores[second];
                    byte thirdScore = scores[third];
                    // For example, scores of 40, 70 and 10 at the first, second and third index
                    // pass, because 10 < 40 < 70; scores of 40, 30 and 10 fail, because 40 is not
                    // below 30.
                    if (firstScore < secondScore
                            && firstScore >= 0 && firstScore <= 100
                            && secondScore >= 0 && secondScore <= 100
                            && thirdScore >= 0 && thirdScore <= 100
                            && thirdScore < firstScore) {
                        String tag = decodeString(new int[]{-1020375883, -1558877284},
                                5 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern();
                        ErrorReporter.report(tag, decodeString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 7).intern());
                        // The environment is reset only on an accepted scan that also reports
                        // hooking.
                        if (SecurityDetector.isHookingDetected()) {
                            AuthEnvironment.instance.reset();
                        }
                        accepted = true;
                    }
                }
            }
            // Any failed check sends a DetectionReporter to handleDetection: a null or
            // wrong-length result, a repeated or negative index, or a score that is out of range
            // or out of order. The code then continues into the authentication step unless
            // handleDetection throws.
            if (!accepted) {
                AuthEnvironment.instance.handleDetection(new DetectionReporter());
            }
        }
        try {
            checkPreconditions(service, user);
            FingerprintAuth auth = FingerprintAuth.getInstance();
            ByteArrays.checkNotNull(new Object[]{auth});
            auth.isAvailable(ApplicationContextHolder.getContext(), 2);
            auth.startAuthentication(ApplicationContextHolder.getContext(), user, service, cancellationSignal, callbacks);
        } catch (IdpAuthException iae) {
            // The error is reported first, and the signal is cancelled only if it exists and is
            // not already cancelled, so calling cancel twice is avoided.
            callbacks.onError(iae);
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        } catch (ProvisioningException e) {
            // The provisioning failure is repackaged with its own code and message, so callbacks
            // only ever receive an IdpAuthException.
            int code = e.getCode();
            String message;
            try {
                // the message getter is looked up by its encoded name
                message = (String) ProvisioningException.class
                        .getMethod(decodeMethodName((short) 0, (short) -1, 0), (Class<?>[]) null)
                        .invoke(e, (Object[]) null);
            } catch (Throwable t) {
                // When the reflective call itself threw, the useful exception is the wrapped
                // cause, so that cause is rethrown in preference to the wrapper.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(t);
            }
            IdpAuthException ex = new IdpAuthException(code, message, new Object[0]);
            callbacks.onError(ex);
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }
    }

    /**
     * Checks run in a fixed order: null service, support, configuration, then whether the user has
     * the service's mode active. The first failing check decides which code is thrown.
     */
    private static void checkPreconditions(BioFingerprintAuthService service, Authenticatable user) throws BioFingerprintException {
        if (service == null) {
            throw new BioFingerprintException(4000, 6203, decodeString(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 38).intern());
        }
        if (!service.isSupported()) {
            // Unlike the other checks, this one throws an unchecked IdpRuntimeException rather
            // than a BioFingerprintException.
            throw new IdpRuntimeException(decodeString(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 92).intern());
        }
        if (!service.isConfigured()) {
            throw new BioFingerprintException(4000, 6202, decodeString(new int[]{}, 0xff000021 - Color.rgb(0, 0, 0)).intern());
        } else {
            BioFingerprintAuthMode mode = service.getAuthMode();
            try {
                boolean active = user.isAuthModeActive(mode);
                if (!active) {
                    throw new BioFingerprintException(4000, 6210, decodeString(new int[]{}, 39 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
                }

            } catch (IdpException e) {
                // A failure while querying the mode gets the same 6210 code as an inactive mode,
                // so callers cannot tell the two apart.
                throw new BioFingerprintException(4000, 6210, decodeString(new int[]{}, 38 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
            }
        }
    }

    // Decrypts pairs of ints as 4-char blocks and returns the first length chars.
    private static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int index = 0;
        int[] key;
        for (key = (int[]) keyTable.clone(); index < data.length; index += 2) {
            int value = data[index];
            block[0] = (char) (value >> 16);
            block[1] = (char) value;
            value = data[index + 1];
            block[2] = (char) (value >> 16);
            block[3] = (char) value;
            BlockCipher.process(block, key, false);
            int offset = index << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }

        return new String(chars, 0, length);
    }

    private static void initStringBytes() {
        stringKey = 228;
        stringBytes = new byte[]{};
    }

    // Builds a method name from stringBytes, starting at the given seed.
    private static String decodeMethodName(short length, short offset, int seed) {
        int value = seed * 3 + 103;
        int size = length * 4 + 10;
        int position = offset + 4;
        byte[] source = stringBytes;
        byte[] result = new byte[size];
        int last = size - 1;
        int index = 0;
        if (source == null) {
            value = value + -last - 7;
        }

        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // This String constructor maps each byte to a char with a zero high byte, so bytes
                // above 127 become chars 128 to 255 rather than negative values.
                return new String(result, 0);
            }

            position++;
            index++;
            value = value + -source[position] - 7;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Like initStringBytes, this runs once from the static initializer and sets both fallback
     * fields.
     */
    private static void initFallbackBytes() {
        fallbackKey = 117;
        fallbackBytes = new byte[]{};
    }
}
