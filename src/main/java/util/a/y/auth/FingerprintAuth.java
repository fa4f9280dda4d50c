package util.a.y.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.Authenticatable;
import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthService;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintAuthenticationCallbacks;
import com.welrotec.idp.mobile.authentication.mode.biofingerprint.BioFingerprintException;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.sdk.core.cipher.CharCipher2;
import util.keystore2.AuthException;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.secret.ByteArrays;
import util.sdk.support.crypto.mode.CipherMode;
import util.lib.runtime.reflect.ClassResolver;

/**
 * Uses fingerprint.
 */
public class FingerprintAuth {

    private static char xorKey;

    public static int markerValue = 0;

    public static byte[] keyMaterial = null;

    private static char[] charTable;

    // Flow counters whose parity selects the branches below.
    private static int flowState;

    private static int flowCheck;

    private static FingerprintAuth instance;

    private Object delegate;

    static {
        initKeyMaterial();
        flowState = 0;
        flowCheck = 1;
        initCharTable();
        instance = null;
        int next = flowState + 27;
        flowCheck = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public static synchronized FingerprintAuth getInstance() {
        int next = flowCheck + 105;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        if (instance == null) {
            instance = new FingerprintAuth();
        }
        FingerprintAuth current = instance;
        flowState = (flowCheck + 83) % 128;
        return current;
    }

    private FingerprintAuth() {
        try {
            final Context context = ApplicationContextHolder.getContext();
            Object created;
            try {
                int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
                long uptime = SystemClock.uptimeMillis();
                created = ((Class<?>) ClassResolver.resolve(spec, (char) (9878 - Long.signum(uptime)),
                        12 - View.MeasureSpec.getMode(0))).getMethod("", Context.class)
                        .invoke(null, new Object[]{ context });
            } catch (Throwable ex) {
                throw unwrap(ex);
            }
            this.delegate = created;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Queries the resolved helper with the context and the given level.
     * Key store failures clear the stored state, regenerate the key and are reported.
     *
     * @param context         {@code Context} the application context
     * @param apiVersion      level passed to the helper
     *
     * @return the helper's answer
     * @throws IdpAuthException      if the key had to be regenerated
     * @throws ProvisioningException if the helper failed
     */
    public boolean isAvailable(Context context, int apiVersion) throws IdpAuthException, ProvisioningException {
        try {
            int next = flowState + 117;
            flowCheck = next % 128;
            boolean evenPath = next % 2 == 0;
            String tag;
            if (evenPath) {
                tag = decodeString(2 >>> ViewConfiguration.getScrollBarSize() * 18,
                        (byte) (82 / TextUtils.indexOf("", 'g', 0)), "").intern();
            } else {
                tag = decodeString(4 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (byte) (TextUtils.indexOf("", '0', 0) + 61), "").intern();
            }
            try {
                Object helper;
                if (evenPath) {
                    try {
                        helper = ((Class<?>) ClassResolver.resolve(-16777204 - Color.rgb(0, 0, 0),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                android.os.Process.getGidForName("") + 13))
                                .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                    try {
                        int first = ExpandableListView.getPackedPositionType(0L) + 12;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        return (Boolean) ((Class<?>) ClassResolver.resolve(first, (char) sign(complexToFloat),
                                TextUtils.indexOf("", "") + 12))
                                .getMethod("", Context.class, int.class)
                                .invoke(helper, new Object[]{ context, apiVersion });
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                } else {
                    try {
                        helper = ((Class<?>) ClassResolver.resolve(12 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) Drawable.resolveOpacity(0, 0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12))
                                .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                    try {
                        int first = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12;
                        char second = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                        float length = PointF.length(0.0F, 0.0F);
                        return (Boolean) ((Class<?>) ClassResolver.resolve(first, second, sign(length) + 12))
                                .getMethod("", Context.class, int.class)
                                .invoke(helper, new Object[]{ context, apiVersion });
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                }
            } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                try {
                    new AuthModeAdapter().clear();
                    generateKey();
                } catch (Exception retryFailure) {
                    IdpAuthException failure = new IdpAuthException(6217, reflectThrowable(ex),
                            reflectText(GeneralSecurityException.class, ex), new Object[]{ ex });
                    ErrorReporter.report(tag, failure);
                    throw failure;
                }
                IdpAuthException failure = new IdpAuthException(6216, reflectThrowable(ex),
                        reflectText(GeneralSecurityException.class, ex), new Object[]{ ex });
                ErrorReporter.report(tag, failure);
                throw failure;
            } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException
                    | InvalidKeyException ex) {
                BioFingerprintException bfe = new BioFingerprintException(4000, 6219,
                        reflectText(Exception.class, ex));
                ErrorReporter.report(tag, bfe);
                throw bfe;
            } catch (InvalidKeySpecException ikse) {
                BioFingerprintException bfe = new BioFingerprintException(4000, 6205,
                        reflectText(InvalidKeySpecException.class, ikse));
                ErrorReporter.report(tag, bfe);
                throw bfe;
            } catch (InvalidAlgorithmParameterException iape) {
                BioFingerprintException bfe = new BioFingerprintException(4000, 6206,
                        reflectText(InvalidAlgorithmParameterException.class, iape));
                ErrorReporter.report(tag, bfe);
                throw bfe;
            } catch (AuthException ex) {
                ProvisioningException pe = new ProvisioningException(ex.getCode(),
                        reflectText(AuthException.class, ex));
                ErrorReporter.report(tag, pe);
                throw pe;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the data to the resolved helper together with a random source and returns its result.
     *
     * @param context          {@code Context} the application context
     * @param TokenDataBlobID  identifier passed to the helper
     * @param accountName      name passed to the helper
     * @param unwrappedBytes   data passed to the helper
     * @return the helper's bytes
     * @throws ProvisioningException if the helper failed
     */
    public byte[] wrapData(Context context, int TokenDataBlobID, String accountName, byte[] unwrappedBytes) throws ProvisioningException {
        try {
            try {
                Object helper;
                try {
                    helper = ((Class<?>) ClassResolver.resolve(12 - TextUtils.getCapsMode("", 0, 0),
                            (char) (-1 - android.os.Process.getGidForName("")),
                            12 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                SecureRandom random = new SecureRandom() {
                    @Override
                    public synchronized void nextBytes(byte[] bytes) {
                        ByteArrays.fillBytes(bytes);
                    }
                };
                byte[] wrapped;
                try {
                    long elapsed = SystemClock.elapsedRealtime();
                    wrapped = (byte[]) ((Class<?>) ClassResolver.resolve(Long.signum(elapsed) + 11,
                            (char) (TextUtils.indexOf("", '0') + 1), 11 - TextUtils.lastIndexOf("", '0')))
                            .getMethod("", Context.class, int.class, String.class, byte[].class, SecureRandom.class)
                            .invoke(helper, new Object[]{ context, TokenDataBlobID, accountName, unwrappedBytes, random });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                flowState = (flowCheck + 65) % 128;
                return wrapped;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                    | IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException
                    | NoSuchPaddingException | InvalidParameterSpecException | InvalidKeyException ex) {
                RuntimeException e = new RuntimeException(decodeString(TextUtils.getCapsMode("", 0, 0) + 22,
                        (byte) (96 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "").intern(), ex);
                ErrorReporter.logException(decodeString(4 - sign(TypedValue.complexToFraction(0, 0.0F, 0.0F)),
                        (byte) (59 + Long.signum(SystemClock.elapsedRealtime())), "").intern(), e);
                throw e;
            } catch (AuthException cfe) {
                ProvisioningException pe = new ProvisioningException(cfe.getCode(),
                        reflectText(AuthException.class, cfe));
                ErrorReporter.report(decodeString(4 - Color.blue(0),
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 61), "").intern(), pe);
                throw pe;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Generates the key through the resolved helper.
     */
    public void generateKey() throws ProvisioningException {
        try {
            try {
                Object helper;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    helper = ((Class<?>) ClassResolver.resolve(sign(maxVolume) + 11,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1), AndroidCharacter.getEastAsianWidth('0') + 8))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                SecureRandom random = new SecureRandom() {
                    @Override
                    public synchronized void nextBytes(byte[] bytes) {
                        ByteArrays.fillBytes(bytes);
                    }
                };
                try {
                    ((Class<?>) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0, 0) + 12,
                            (char) TextUtils.getCapsMode("", 0, 0), 12 - TextUtils.indexOf("", "", 0)))
                            .getMethod("", SecureRandom.class).invoke(helper, new Object[]{ random });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
            } catch (AuthException cfe) {
                throw new ProvisioningException(cfe.getCode(), reflectText(AuthException.class, cfe));
            }
            flowState = (flowCheck + 61) % 128;
            flowState = (flowCheck + 101) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void removeKey(String alias) {
        try {
            int next = flowCheck + 83;
            flowState = next % 128;
            if (next % 2 != 0) {
                Object helper;
                try {
                    helper = ((Class<?>) ClassResolver.resolve(12 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) Color.alpha(0), Drawable.resolveOpacity(0, 0) + 12))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                try {
                    ((Class<?>) ClassResolver.resolve(11 - TextUtils.lastIndexOf("", '0'),
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), AndroidCharacter.getMirror('0') - 36))
                            .getMethod("", String.class).invoke(helper, new Object[]{ alias });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                throw new ArithmeticException("/ by zero");
            } else {
                Object helper;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    helper = ((Class<?>) ClassResolver.resolve(sign(complexToFloat) + 12,
                            (char) (AndroidCharacter.getEastAsianWidth('0') - 4),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 12))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                try {
                    int first = 12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    char second = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) ClassResolver.resolve(first, second, sign(scrollFriction) + 11))
                            .getMethod("", String.class).invoke(helper, new Object[]{ alias });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean checkKey(String alias) throws ProvisioningException {
        try {
            int next = flowCheck + 71;
            flowState = next % 128;
            boolean found;
            try {
                Object helper;
                if (next % 2 == 0) {
                    try {
                        helper = ((Class<?>) ClassResolver.resolve(Color.alpha(0) + 12,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                TextUtils.indexOf("", '0') + 13))
                                .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                    try {
                        found = (Boolean) ((Class<?>) ClassResolver.resolve(View.MeasureSpec.getMode(0) + 12,
                                (char) TextUtils.getOffsetAfter("", 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 12))
                                .getMethod("", String.class).invoke(helper, new Object[]{ alias });
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                } else {
                    try {
                        int first = 12 - TextUtils.indexOf("", "");
                        float complexToFloat = TypedValue.complexToFloat(0);
                        helper = ((Class<?>) ClassResolver.resolve(first, (char) sign(complexToFloat),
                                12 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                    try {
                        found = (Boolean) ((Class<?>) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 12,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                11 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod("", String.class).invoke(helper, new Object[]{ alias });
                    } catch (Throwable ex) {
                        throw unwrap(ex);
                    }
                    throw new ArithmeticException("/ by zero");
                }
            } catch (AuthException cfe) {
                throw new ProvisioningException(cfe.getCode(), reflectText(AuthException.class, cfe));
            }
            flowState = (flowCheck + 13) % 128;
            return found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void storeKey(String alias) throws ProvisioningException {
        try {
            try {
                Object helper;
                try {
                    helper = ((Class<?>) ClassResolver.resolve(11 - TextUtils.lastIndexOf("", '0', 0),
                            (char) View.resolveSize(0, 0), 12 - (ViewConfiguration.getTapTimeout() >> 16)))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                SecureRandom random = new SecureRandom() {
                    @Override
                    public synchronized void nextBytes(byte[] bytes) {
                        ByteArrays.fillBytes(bytes);
                    }
                };
                try {
                    ((Class<?>) ClassResolver.resolve(12 - KeyEvent.getDeadChar(0, 0),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            TextUtils.getTrimmedLength("") + 12))
                            .getMethod("", String.class, SecureRandom.class).invoke(helper, new Object[]{ alias, random });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
            } catch (AuthException cfe) {
                throw new ProvisioningException(cfe.getCode(), reflectText(AuthException.class, cfe));
            }
            flowCheck = (flowState + 95) % 128;
            flowCheck = (flowState + 13) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Starts fingerprint authentication.
     * <p>
     * On success the stored key of the authenticatable is handed to {@code authCallbacks.onSuccess}.
     * @param context            {@code Context} the application context
     * @param auth               {@code Authenticatable}
     * @param authService        {@code BioFingerprintAuthService}
     * @param cancelSignal       {@code CancellationSignal}
     * @param authCallbacks      {@code BioFingerprintAuthenticationCallbacks}
     */
    public void startAuthentication(final Context context, final Authenticatable auth, BioFingerprintAuthService authService, CancellationSignal cancelSignal, final BioFingerprintAuthenticationCallbacks authCallbacks) {
        try {
            ByteArrays.checkArgs(new Object[]{ context });
            ByteArrays.checkArgs(new Object[]{ auth });
            ByteArrays.checkArgs(new Object[]{ authService });
            ByteArrays.checkArgs(new Object[]{ cancelSignal });

            authCallbacks.onStartFPSensor();
            final FingerprintManager.AuthenticationCallback fpCallback = new FingerprintManager.AuthenticationCallback() {
                // Flow counters of this callback.
                private static int callbackFlowState;
                private static int callbackFlowCheck = 1;
                private static char[] encodedChars = {};
                private static long keyStep = 3169523732715465302L;

                private static String decodeMessage(char key, int length, int offset) {
                    callbackFlowState = (callbackFlowCheck + 99) % 128;
                    char[] chars = new char[length];
                    for (int index = 0; index < length; index++) {
                        chars[index] = (char) (int) (encodedChars[offset + index] ^ index * keyStep ^ key);
                    }
                    String decoded = new String(chars);
                    callbackFlowState = (callbackFlowCheck + 63) % 128;
                    return decoded;
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callbackFlowState = (callbackFlowCheck + 79) % 128;
                    authCallbacks.onAuthenticationError(errorCode, errString);
                    int next = callbackFlowState + 37;
                    callbackFlowCheck = next % 128;
                    if (next % 2 != 0) {
                        return;
                    }
                    throw new ArithmeticException("/ by zero");
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callbackFlowState = (callbackFlowCheck + 5) % 128;
                    authCallbacks.onAuthenticationHelp(helpCode, helpString);
                    callbackFlowCheck = (callbackFlowState + 23) % 128;
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    callbackFlowCheck = (callbackFlowState + 83) % 128;
                    authCallbacks.onAuthenticationSucceeded();
                    try {
                        byte[] baRawKey = KeyConstants.getKey(auth.getUUID());
                        if (baRawKey == null) {
                            throw new BioFingerprintException(4000, 6215,
                                    decodeMessage((char) (ViewConfiguration.getTouchSlop() >> 8),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 19,
                                            View.MeasureSpec.getSize(0)).intern());
                        }
                        BioAuthInput input = new BioAuthInput(auth.getUUID());
                        input.storeBytes(baRawKey);
                        authCallbacks.onSuccess(input);
                        callbackFlowCheck = (callbackFlowState + 41) % 128;
                    } catch (IdpException ex) {
                        authCallbacks.onError(ex);
                    }
                    callbackFlowCheck = (callbackFlowState + 101) % 128;
                }

                @Override
                public void onAuthenticationFailed() {
                    callbackFlowCheck = (callbackFlowState + 107) % 128;
                    authCallbacks.onAuthenticationFailed();
                    callbackFlowCheck = (callbackFlowState + 29) % 128;
                }
            };
            Object helper = FingerprintAuth.instance.delegate;
            try {
                long uptime = SystemClock.uptimeMillis();
                long uptimeAgain = SystemClock.uptimeMillis();
                ((Class<?>) ClassResolver.resolve(Long.signum(uptime) - 1, (char) (Long.signum(uptimeAgain) + 9876),
                        TextUtils.indexOf("", '0', 0) + 13))
                        .getMethod("", CancellationSignal.class, FingerprintManager.AuthenticationCallback.class)
                        .invoke(helper, new Object[]{ cancelSignal, fpCallback });
            } catch (Throwable ex) {
                throw unwrap(ex);
            }
            flowCheck = (flowState + 121) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Encrypts the data through the resolved cipher helper.
     *
     * @param byteArray  input data
     * @param cipherMode mode passed to the helper
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @return the helper's bytes
     */
    public byte[] encrypt(byte[] byteArray, CipherMode cipherMode) throws BadPaddingException, IllegalBlockSizeException {
        try {
            flowCheck = (flowState + 33) % 128;
            Object helper;
            try {
                helper = ((Class<?>) ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 13,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1), 11 - TextUtils.lastIndexOf("", '0', 0)))
                        .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable ex) {
                throw unwrap(ex);
            }
            byte[] result;
            try {
                long uptime = SystemClock.uptimeMillis();
                int first = 13 - Long.signum(uptime);
                char second = (char) (129 - PhoneNumberUtils.toaFromString(""));
                float minVolume = AudioTrack.getMinVolume();
                result = (byte[]) ((Class<?>) ClassResolver.resolve(first, second, 12 - sign(minVolume)))
                        .getMethod("", byte[].class, CipherMode.class)
                        .invoke(helper, new Object[]{ byteArray, cipherMode });
            } catch (Throwable ex) {
                throw unwrap(ex);
            }
            flowCheck = (flowState + 73) % 128;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decrypts the data through the resolved cipher helper.
     *
     * @param byteArray  input data
     * @param cipherMode mode passed to the helper
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @return the helper's bytes
     */
    public byte[] decrypt(byte[] byteArray, CipherMode cipherMode) throws BadPaddingException, IllegalBlockSizeException {
        try {
            int next = flowState + 123;
            flowCheck = next % 128;
            byte[] result;
            if (next % 2 != 0) {
                Object helper;
                try {
                    int first = 12 - View.getDefaultSize(0, 0);
                    char second = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    helper = ((Class<?>) ClassResolver.resolve(first, second, Long.signum(elapsedCpuTime) + 11))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                try {
                    result = (byte[]) ((Class<?>) ClassResolver.resolve(12 - View.MeasureSpec.getSize(0),
                            (char) View.MeasureSpec.getMode(0),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12))
                            .getMethod("", byte[].class, CipherMode.class)
                            .invoke(helper, new Object[]{ byteArray, cipherMode });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
            } else {
                Object helper;
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    helper = ((Class<?>) ClassResolver.resolve(12 - sign(length),
                            (char) (AndroidCharacter.getEastAsianWidth('0') - 4), AndroidCharacter.getMirror('0') - 36))
                            .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                try {
                    result = (byte[]) ((Class<?>) ClassResolver.resolve(TextUtils.getTrimmedLength("") + 12,
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16), View.MeasureSpec.getMode(0) + 12))
                            .getMethod("", byte[].class, CipherMode.class)
                            .invoke(helper, new Object[]{ byteArray, cipherMode });
                } catch (Throwable ex) {
                    throw unwrap(ex);
                }
                throw new ArithmeticException("/ by zero");
            }
            int after = flowState + 41;
            flowCheck = after % 128;
            if (after % 2 == 0) {
                throw new NullPointerException();
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initCharTable() {
        FingerprintAuth.xorKey = '\u0005';
        FingerprintAuth.charTable = new char[]{};
    }

    private static void initKeyMaterial() {
        FingerprintAuth.keyMaterial = new byte[]{};
        FingerprintAuth.markerValue = 82;
    }

    // Pair-wise table decoding keyed by xorKey.
    private static String decodeString(int length, byte shift, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] table = FingerprintAuth.charTable;
        char key = FingerprintAuth.xorKey;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            flowCheck = (flowState + 51) % 128;
            length--;
            decoded[length] = (char) (source[length] - shift);
        }

        if (length > 1) {
            flowCheck = (flowState + 65) % 128;
            for (int index = 0; index < length; index += 2) {
                char first = source[index];
                int pair = index + 1;
                char second = source[pair];
                if (first == second) {
                    decoded[index] = (char) (first - shift);
                    decoded[pair] = (char) (second - shift);
                } else {
                    int firstRow = CharCipher2.rowOf(first, key);
                    int firstCol = CharCipher2.colOf(first, key);
                    int secondRow = CharCipher2.rowOf(second, key);
                    int secondCol = CharCipher2.colOf(second, key);
                    if (firstCol != secondCol) {
                        if (firstRow == secondRow) {
                            int firstShifted = CharCipher2.rebase(firstCol, key);
                            int secondShifted = CharCipher2.rebase(secondCol, key);
                            decoded[index] = table[CharCipher2.combine(firstRow, firstShifted, key)];
                            decoded[pair] = table[CharCipher2.combine(secondRow, secondShifted, key)];
                        } else {
                            decoded[index] = table[CharCipher2.combine(firstRow, secondCol, key)];
                            decoded[pair] = table[CharCipher2.combine(secondRow, firstCol, key)];
                        }
                    } else {
                        flowState = (flowCheck + 79) % 128;
                        int firstShifted = CharCipher2.rebase(firstRow, key);
                        int secondShifted = CharCipher2.rebase(secondRow, key);
                        decoded[index] = table[CharCipher2.combine(firstShifted, firstCol, key)];
                        decoded[pair] = table[CharCipher2.combine(secondShifted, secondCol, key)];
                    }
                }
            }
        }

        String result = new String(decoded);
        int next = flowState + 69;
        flowCheck = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return result;
    }

    // Builds a string from running differences over keyMaterial.
    private static String decodeText(int start, byte shortenBy, short base) {
        int length = 10 - shortenBy * 2;
        byte[] source = FingerprintAuth.keyMaterial;
        int index = start + 4;
        int value = 103 - base * 3;
        byte[] decoded = new byte[length];
        int position = 0;
        if (source == null) {
            value = value + -length - 9;
        }

        while (true) {
            index++;
            int nextPosition = position + 1;
            decoded[position] = (byte) value;
            if (nextPosition == length) {
                return new String(decoded, 0);
            }
            byte step = source[index];
            position = nextPosition;
            value = value + -step - 9;
        }
    }

    // Calls the String accessor whose name is decoded from keyMaterial.
    private static String reflectText(Class<?> type, Object target) throws Throwable {
        byte start = (byte) -1;
        byte shortenBy = (byte) (start + 1);
        try {
            return (String) type.getMethod(decodeText(start, shortenBy, shortenBy), (Class<?>[]) null)
                    .invoke(target, (Object[]) null);
        } catch (Throwable ex) {
            throw unwrap(ex);
        }
    }

    // Calls the Throwable accessor whose name is decoded from keyMaterial.
    private static Throwable reflectThrowable(GeneralSecurityException target) throws Throwable {
        byte start = (byte) (keyMaterial[10] - 1);
        byte shortenBy = (byte) 1;
        try {
            return (Throwable) GeneralSecurityException.class
                    .getMethod(decodeText(start, shortenBy, (byte) (shortenBy - 1)), (Class<?>[]) null)
                    .invoke(target, (Object[]) null);
        } catch (Throwable ex) {
            throw unwrap(ex);
        }
    }

    // Sign of a float, 0 for both zeros and -1 for NaN.
    private static int sign(float value) {
        return value > 0.0F ? 1 : value == 0.0F ? 0 : -1;
    }

    // The cause of a failed reflective call, or the failure itself.
    private static Throwable unwrap(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
