/*
 * Singleton front end for biometric sign-in. It builds a platform delegate through reflection,
 * prepares key support in initialize, returns a delegate-side Boolean in checkEnrollment, and
 * starts a prompt in authenticate, wiring an AuthCallback and a CancelClickListener so that the
 * prompt's callbacks reach the caller's BiometricAuthenticationCallbacks. Reflective targets come
 * from ClassResolver.resolve, and each reflective call unwraps the invocation wrapper before
 * rethrowing. checkEnrollment maps security and AuthException failures onto ProvisioningException,
 * BiometricException or IdpAuthException and reports each through ErrorReporter; key failures
 * first try recovery and a fresh initialize. runOnMainThread is the hop every notifier uses to
 * reach the main looper.
 */
package util.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.Authenticatable;
import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthService;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthenticationCallbacks;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricException;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;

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

import javax.crypto.NoSuchPaddingException;

import util.idp.core.auth.KeyRecovery;
import util.secret.ByteArrays;
import util.keystore2.AuthException;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.lib.runtime.reflect.ClassResolver;

/**
 * The constructor is private, so getInstance is the only way in, and the delegate it builds serves
 * every later authenticate call.
 */
public class BiometricAuthenticator {

    /**
     * Its low three bits, flag & 7, become the first two decodeBytes arguments whenever an
     * exception message is read reflectively; initByteTable sets it at class load.
     */
    public static int flag = 0;
    
    /**
     * Builds the delegate by passing the application Context from ApplicationContextHolder to a
     * static one-argument method of a reflectively resolved class; whatever that method returns is
     * stored.
     */
    private BiometricAuthenticator() {
        try {
            final Context context = ApplicationContextHolder.getContext();
            Object created;
            // The platform delegate is created reflectively.
            try {
                final Object[] args = {context};
                // The three resolve arguments are derived at run time from AudioTrack, TextUtils
                // and ViewConfiguration results, so changing any of those calls changes which
                // class is looked up.
                final float minVolume = AudioTrack.getMinVolume();
                created = ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 12)).getMethod("", Context.class)
                        .invoke(null, args);
            } catch (Throwable thrown) {
                // Method.invoke wraps the target's exception in InvocationTargetException;
                // rethrowing getCause() exposes the underlying error, and a throwable with no
                // cause, such as one from getMethod itself, goes out unchanged.
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // If resolution or the call throws, this line is never reached and the constructor
            // fails through rethrow, so no half-built instance is cached.
            this.delegate = created;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls build at most one instance; once
     * cached, the same instance is returned.
     */
    public synchronized static BiometricAuthenticator getInstance() {
        // safeTick becomes (safeCounter + 91) modulo 128; with safeCounter 0 that is 91, which is
        // odd and takes the else branch.
        final int n = safeCounter + 91;
        safeTick = n % 128;
        if ((n % 2 == 0 ? 0 : 1) != 1) {
            final BiometricAuthenticator instance2 = BiometricAuthenticator.instance;
            try {
                final int n2 = 30 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
            if (instance2 != null) {
                return BiometricAuthenticator.instance;
            }
        }
        else if (BiometricAuthenticator.instance != null) {
            return BiometricAuthenticator.instance;
        }
        // Reached only while no instance is cached; a failing constructor leaves instance null, so
        // a later call tries again.
        BiometricAuthenticator.instance = new BiometricAuthenticator();
        final int n3 = safeCounter + 43;
        safeTick = n3 % 128;
        final int n4 = n3 % 2;
        return BiometricAuthenticator.instance;
    }
    
    /**
     * Starts one prompt: the four strings, the caller's CancellationSignal, a new AuthCallback and
     * a new CancelClickListener go to a seven-argument method on the delegate, and outcomes come
     * back only through the callbacks object, never as a return value.
     */
    public void authenticate(final Authenticatable authenticatable, final BiometricAuthService biometricAuthService, final String s, final String s2, final String s3, final String s4, final CancellationSignal cancellationSignal, final BiometricAuthenticationCallbacks biometricAuthenticationCallbacks) {
        try {
            // Only biometricAuthService, s and authenticatable go through ByteArrays.verify, each
            // wrapped in a one-element array, and all three before any object is built.
            ByteArrays.verify(new Object[]{biometricAuthService});
            ByteArrays.verify(new Object[]{s});
            ByteArrays.verify(new Object[]{authenticatable});
            // A fresh AuthCallback per call ties this prompt's callbacks to its Authenticatable,
            // whose UUID later selects the stored secret.
            final AuthCallback authCallback = new AuthCallback(this, biometricAuthenticationCallbacks, authenticatable);
            final Object target = this.delegate;
            // Shares the same callbacks object, so a dialog-click cancellation and a prompt result
            // reach one listener.
            final CancelClickListener cancelClickListener = new CancelClickListener(this, cancellationSignal, biometricAuthenticationCallbacks);
            try {
                // Slots are filled last to first, but their order must match the getMethod
                // parameter list: four Strings, CancellationSignal, AuthenticationCallback,
                // OnClickListener.
                final Object[] args = new Object[7];
                args[6] = cancelClickListener;
                args[5] = authCallback;
                args[4] = cancellationSignal;
                args[3] = s4;
                args[2] = s3;
                args[1] = s2;
                args[0] = s;
                ((Class) ClassResolver.resolve(23 - ImageFormat.getBitsPerPixel(0),
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        12 - (android.os.Process.myTid() >> 22)))
                        .getMethod("", String.class, String.class, String.class, String.class,
                        CancellationSignal.class, BiometricPrompt.AuthenticationCallback.class,
                        DialogInterface.OnClickListener.class).invoke(target, args);
            } catch (Throwable thrown) {
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            final int n = safeCounter;
            final int n2 = n ^ 0x63;
            final int n3 = (n & 0x63 | n2) << 1;
            final int n4 = -n2;
            // Reduces to safeCounter + 0x63: n3 is 2(n | 0x63), n4 is -(n ^ 0x63), and their sum
            // is (n | 0x63) + (n & 0x63); from 0, safeTick becomes 99.
            final int stateB = ((n3 | n4) << 1) - (n3 ^ n4);
            safeTick = stateB % 128;
            final int n6 = stateB % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Prepares key support in two reflective steps: a static no-argument call yields a service
     * object, and a method on that object receives a SecureRandom. An AuthException from either
     * step becomes a ProvisioningException, and any other throwable leaves unchanged through
     * rethrow. checkEnrollment calls this again after key recovery.
     */
    public void initialize() throws ProvisioningException {
        try {
            AuthException failure;
            failed: {
                int zero;
                Object service;
                try {
                    final int n = 11 - android.os.Process.getGidForName("");
                    zero = 0;
                    service = ((Class) ClassResolver.resolve(n, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            12 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable thrown) {
                    // Only an AuthException cause is caught and routed to the failure block; other
                    // causes escape to the outer catch.
                    try {
                        final Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (AuthException ex) {
                        failure = ex;
                        break failed;
                    }
                }
                try {
                    // The anonymous SecureRandom overrides nextBytes, so byte requests made
                    // through this object are filled by ByteArrays.fillBytes.
                    final SecureRandom secureRandom = new SecureRandom() {
                        @Override
                        public synchronized void nextBytes(final byte[] array) {
                            ByteArrays.fillBytes(array);
                        }
                    };
                    try {
                        // The service returned by the first step is the receiver, so the two steps
                        // must run in this order.
                        final Object[] args = {secureRandom};
                        ((Class) ClassResolver.resolve(TextUtils.indexOf("", "") + 12,
                                (char) (ViewConfiguration.getTouchSlop() >> 8), 12 - TextUtils.indexOf("", "", 0)))
                                .getMethod("", SecureRandom.class).invoke(service, args);
                    } catch (Throwable thrown) {
                        final Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } catch (AuthException ex) {
                    failure = ex;
                    break failed;
                }
                final int counter = BiometricAuthenticator.safeCounter;
                final int n = (counter ^ 0x6f) + ((counter & 0x6f) << 1);
                BiometricAuthenticator.safeTick = n % 128;
                final int n1 = n % 2;
                final int n2 = counter & ~0x1d | ~counter & 0x1d;
                final int n3 = (counter & 0x1d) << 1;
                final int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
                BiometricAuthenticator.safeTick = n4 % 128;
                if ((n4 % 2 == 0 ? 1 : zero) != 0) {
                    ((BiometricAuthenticator) null).superHashCode();
                    throw null;
                }
                // Normal completion: both steps returned without an AuthException.
                return;
            }
            // Reached only by break failed, with failure holding the AuthException from whichever
            // step threw.
            final int code = failure.getCode();
            String message;
            try {
                final Class c = AuthException.class;
                final byte b = (byte) (flag & 7);
                final byte b1 = b;
                // The message comes from a no-argument method on the exception whose name
                // decodeBytes rebuilds from byteTable; the same lookup recurs for every exception
                // type in checkEnrollment.
                message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(failure, null);
            } catch (Throwable thrown) {
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The AuthException's code carries over, so callers see the same numeric code under
            // ProvisioningException.
            throw new ProvisioningException(code, message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Returns the Boolean produced by a (Context, int) method called on an object from a static
     * no-argument factory. Failures are sorted by type through nested labelled blocks: each catch
     * stores its exception and breaks out of one block, and the code just after that block builds,
     * reports and throws the matching error.
     */
    public boolean checkEnrollment(final Context context, final int n) throws IdpAuthException, ProvisioningException {
        try {
            final int counter = BiometricAuthenticator.safeCounter;
            final int n2 = counter & 0x59;
            final int n3 = (counter ^ 0x59 | n2) << 1;
            final int n4 = -((counter | 0x59) & ~n2);
            // The three lines sum to safeCounter + 0x59, since 2(c | 0x59) - (c ^ 0x59) equals c +
            // 0x59; an odd result takes the first path, the only one that returns a value.
            final int n5 = (n3 ^ n4) + ((n4 & n3) << 1);
            BiometricAuthenticator.safeTick = n5 % 128;
            String s;
            GeneralSecurityException keyException;
            keyFailure: {
                Exception setupException;
                setupFailure: {
                    InvalidKeySpecException specException;
                    specFailure: {
                        InvalidAlgorithmParameterException paramException;
                        paramFailure: {
                            AuthException authException;
                            authFailure: {
                                if ((n5 % 2 == 0 ? 50 : 41) != 50) {
                                    // s is the first argument ErrorReporter.report receives with
                                    // each error below; decodeString rebuilds it from charTable,
                                    // and intern() returns the canonical copy.
                                    s = decodeString(new int[]{}, "", PhoneNumberUtils.compare("", "")).intern();
                                    Object checker;
                                    try {
                                        final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        // The resolve arguments come from the sign of the elapsed
                                        // CPU time, a measure spec and a colour component, so
                                        // these calls decide which class the factory is found on.
                                        checker = ((Class) ClassResolver.resolve((elapsedCpuTime < 0L ? -1
                                                : elapsedCpuTime == 0L ? 0 : 1) + 11,
                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), 12 - Color.green(0)))
                                                .getMethod("", null).invoke(null, null);
                                    } catch (Throwable thrown) {
                                        try {
                                            final Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                                            keyException = ex;
                                            break keyFailure;
                                        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                                            setupException = ex;
                                            break setupFailure;
                                        } catch (InvalidKeySpecException ex) {
                                            specException = ex;
                                            break specFailure;
                                        } catch (InvalidAlgorithmParameterException ex) {
                                            paramException = ex;
                                            break paramFailure;
                                        } catch (AuthException ex) {
                                            authException = ex;
                                            break authFailure;
                                        }
                                    }
                                    try {
                                        final Object[] args = new Object[2];
                                        args[1] = n;
                                        args[0] = context;
                                        final int n6 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12;
                                        final long uptimeMillis = SystemClock.uptimeMillis();
                                        final float minVolume = AudioTrack.getMinVolume();
                                        // The Boolean from the delegate is unboxed on return, so a
                                        // null result would throw NullPointerException rather than
                                        // answer false.
                                        return (Boolean) ((Class) ClassResolver.resolve(n6,
                                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                                12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                                .getMethod("", Context.class, int.class).invoke(checker, args);
                                    } catch (Throwable thrown) {
                                        try {
                                            final Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                                            keyException = ex;
                                            break keyFailure;
                                        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                                            setupException = ex;
                                            break setupFailure;
                                        } catch (InvalidKeySpecException ex) {
                                            specException = ex;
                                            break specFailure;
                                        } catch (InvalidAlgorithmParameterException ex) {
                                            paramException = ex;
                                            break paramFailure;
                                        } catch (AuthException ex) {
                                            // Falling off the end of authFailure here has the same
                                            // effect as the break used in the other handlers.
                                            authException = ex;
                                        }
                                    }
                                } else {
                                    // Second path: the same two steps, with resolve arguments
                                    // taken from fling velocity, KeyEvent.getDeadChar, thread
                                    // priority and other ViewConfiguration values.
                                    s = decodeString(new int[]{}, "", PhoneNumberUtils.compare("", "")).intern();
                                    Object checker;
                                    try {
                                        checker = ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                                                >> 16) + 12, (char) KeyEvent.getDeadChar(0, 0),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12))
                                                .getMethod("", null).invoke(null, null);
                                    } catch (Throwable thrown) {
                                        try {
                                            final Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                                            keyException = ex;
                                            break keyFailure;
                                        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                                            setupException = ex;
                                            break setupFailure;
                                        } catch (InvalidKeySpecException ex) {
                                            specException = ex;
                                            break specFailure;
                                        } catch (InvalidAlgorithmParameterException ex) {
                                            paramException = ex;
                                            break paramFailure;
                                        } catch (AuthException ex) {
                                            authException = ex;
                                            break authFailure;
                                        }
                                    }
                                    try {
                                        final Object[] args = new Object[2];
                                        args[1] = n;
                                        args[0] = context;
                                        ((Boolean) ((Class) ClassResolver.resolve(12
                                                - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 12))
                                                .getMethod("", Context.class, int.class).invoke(checker, args))
                                                .booleanValue();
                                    } catch (Throwable thrown) {
                                        try {
                                            final Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                                            keyException = ex;
                                            break keyFailure;
                                        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                                            setupException = ex;
                                            break setupFailure;
                                        } catch (InvalidKeySpecException ex) {
                                            specException = ex;
                                            break specFailure;
                                        } catch (InvalidAlgorithmParameterException ex) {
                                            paramException = ex;
                                            break paramFailure;
                                        } catch (AuthException ex) {
                                            authException = ex;
                                            break authFailure;
                                        }
                                    }
                                    try {
                                        try {
                                            if (false) {
                                                throw (UnrecoverableKeyException) null;
                                            }
                                            if (false) {
                                                throw (KeyStoreException) null;
                                            }
                                            if (false) {
                                                throw (KeyPermanentlyInvalidatedException) null;
                                            }
                                            if (false) {
                                                throw (CertificateException) null;
                                            }
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            if (false) {
                                                throw (NoSuchAlgorithmException) null;
                                            }
                                            if (false) {
                                                throw (NoSuchPaddingException) null;
                                            }
                                            if (false) {
                                                throw (InvalidKeySpecException) null;
                                            }
                                            if (false) {
                                                throw (InvalidAlgorithmParameterException) null;
                                            }
                                            if (false) {
                                                throw (AuthException) null;
                                            }
                                            ((BiometricAuthenticator) null).superHashCode();
                                            throw null;
                                        } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException ex) {
                                            keyException = ex;
                                            break keyFailure;
                                        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
                                            setupException = ex;
                                            break setupFailure;
                                        } catch (InvalidKeySpecException ex) {
                                            specException = ex;
                                            break specFailure;
                                        } catch (InvalidAlgorithmParameterException ex) {
                                            paramException = ex;
                                            break paramFailure;
                                        } catch (AuthException ex) {
                                            authException = ex;
                                        }
                                    } catch (Throwable thrown) {
                                        throw thrown;
                                    }
                                }
                            }
                            // The failure handlers sit in label order from inner to outer and each
                            // ends in a throw, so at most one of them runs per call.
                            final int code = authException.getCode();
                            String message;
                            try {
                                final Class c = AuthException.class;
                                final byte b = (byte) (flag & 7);
                                final byte b1 = b;
                                message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(authException, null);
                            } catch (Throwable thrown) {
                                final Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            final ProvisioningException provisioningException = new ProvisioningException(code, message);
                            // Each error is reported through ErrorReporter before it is thrown, so
                            // the report happens even if the caller ignores the exception.
                            ErrorReporter.report(s, provisioningException);
                            throw provisioningException;
                        }
                        String message;
                        try {
                            final Class c = InvalidAlgorithmParameterException.class;
                            final byte b = (byte) (flag & 7);
                            final byte b1 = b;
                            message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(paramException, null);
                        } catch (Throwable thrown) {
                            final Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // InvalidAlgorithmParameterException becomes BiometricException 4000/6206,
                        // carrying the exception's own message.
                        final BiometricException biometricException = new BiometricException(4000, 6206, message);
                        ErrorReporter.report(s, biometricException);
                        throw biometricException;
                    }
                    String message;
                    try {
                        final Class c = InvalidKeySpecException.class;
                        final byte b = (byte) (flag & 7);
                        final byte b1 = b;
                        message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(specException, null);
                    } catch (Throwable thrown) {
                        final Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // InvalidKeySpecException becomes BiometricException 4000/6205.
                    final BiometricException biometricException = new BiometricException(4000, 6205, message);
                    ErrorReporter.report(s, biometricException);
                    throw biometricException;
                }
                String message;
                try {
                    final Class c = Exception.class;
                    final byte b = (byte) (flag & 7);
                    final byte b1 = b;
                    // Looking the method up on Exception.class lets one lookup serve every type in
                    // the grouped catch.
                    message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(setupException, null);
                } catch (Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The grouped setup failures become BiometricException 4000/6219.
                final BiometricException biometricException = new BiometricException(4000, 6219, message);
                ErrorReporter.report(s, biometricException);
                throw biometricException;
            }
            // Key problems: reset the key material and set up again before reporting.
            try {
                // initialize() runs only after recover() returns; a throw from either one makes
                // the report use 6217 instead of 6216.
                new KeyRecovery().recover();
                this.initialize();
            } catch (Exception ex) {
                Throwable reason;
                try {
                    final Class<GeneralSecurityException> c = GeneralSecurityException.class;
                    final byte b = (byte) 0;
                    final byte b1 = b;
                    // reason is the result of another no-argument method on keyException, named by
                    // decodeBytes(0, 0, 0), and it goes to IdpAuthException alongside the message.
                    reason = (Throwable) c.getMethod(decodeBytes(b, b1, b1), null).invoke(keyException, null);
                } catch (Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                String message;
                try {
                    final Class c = GeneralSecurityException.class;
                    final byte b = (byte) (flag & 7);
                    final byte b1 = b;
                    message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(keyException, null);
                } catch (Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                final Object[] details = {keyException};
                // Code 6217 means recovery or re-initialisation threw, but the stored
                // keyException, not that new error, supplies reason, message and details.
                final IdpAuthException idpAuthException = new IdpAuthException(6217, reason, message, details);
                ErrorReporter.report(s, idpAuthException);
                throw idpAuthException;
            }
            Throwable reason;
            try {
                final Class<GeneralSecurityException> c = GeneralSecurityException.class;
                final byte b = (byte) 0;
                final byte b1 = b;
                reason = (Throwable) c.getMethod(decodeBytes(b, b1, b1), null).invoke(keyException, null);
            } catch (Throwable thrown) {
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            String message;
            try {
                final Class c = GeneralSecurityException.class;
                final byte b = (byte) (flag & 7);
                final byte b1 = b;
                message = (String) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(keyException, null);
            } catch (Throwable thrown) {
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            final Object[] details = {keyException};
            // Code 6216 means recovery and initialize both returned, yet this call still yields no
            // Boolean, and the key error is reported and thrown.
            final IdpAuthException idpAuthException = new IdpAuthException(6216, reason, message, details);
            ErrorReporter.report(s, idpAuthException);
            throw idpAuthException;
        } catch (Throwable undeclared) {
            // rethrow lets any throwable, checked or not, leave unchanged, whatever the throws
            // clause says.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Runs runnable on the main thread. If the caller is already on it, the runnable runs inline,
     * finishes before this returns, and its exceptions reach the caller; otherwise it is posted to
     * the main looper, where posts run one at a time in posting order.
     */
    public void runOnMainThread(final Runnable runnable) {
        final int safeTick = BiometricAuthenticator.safeTick;
        final int zero = 0;
        // (t & 0x12) + (t | 0x12) is t + 0x12, and minus 1 that makes safeCounter (safeTick + 17)
        // modulo 128.
        final int n = (safeTick & 0x12) + (safeTick | 0x12) - 0 - 1;
        BiometricAuthenticator.safeCounter = n % 128;
        final int n1 = n % 2;
        // A thread with no Looper gets null from myLooper, which never equals the main looper, so
        // it also takes the posting path.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 0 : 1) != 0) {
            // A new Handler per call is enough because every one posts to the same main queue;
            // post itself does not wait for the task to run.
            new Handler(Looper.getMainLooper()).post(runnable);
            final int tick = BiometricAuthenticator.safeTick;
            final int n2 = tick & 0x29;
            final int n3 = (tick | 0x29) & ~n2;
            final int n4 = -(-(n2 << 1));
            final int n5 = ((n3 | n4) << 1) - (n3 ^ n4);
            BiometricAuthenticator.safeCounter = n5 % 128;
            final int n6 = n5 % 2;
        } else {
            final int n2 = BiometricAuthenticator.safeCounter + 42;
            final int n3 = (n2 & ~0) + (n2 | 0xffffffff);
            BiometricAuthenticator.safeTick = n3 % 128;
            final int n4 = n3 % 2;
            runnable.run();
            final int n5 = BiometricAuthenticator.safeCounter + 20 - 1;
            BiometricAuthenticator.safeTick = n5 % 128;
            final int n6 = n5 % 2;
        }
        final int counter = BiometricAuthenticator.safeCounter;
        final int n7 = counter & 0x77;
        final int n8 = n7 - ~(counter ^ 0x77 | n7) - 1;
        BiometricAuthenticator.safeTick = n8 % 128;
        if ((n8 % 2 != 0 ? 1 : zero) != 1) {
            throw null;
        }
    }
    
    /**
     * charTable starts empty; decodeString copies slices of it by offset and length.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }
    
    static {
        // Class-load order matters: flag is set here and then overwritten in initByteTable, the
        // counters start at 0 and 1, and then charTable is created and instance cleared.
        BiometricAuthenticator.flag = 0;
        initByteTable();
        BiometricAuthenticator.safeCounter = 0;
        BiometricAuthenticator.safeTick = 1;
        initCharTable();
        instance = null;
        final int safeCounter = BiometricAuthenticator.safeCounter + 2;
        // ((x | -1) << 1) - ~x is -2 + x + 1, that is x - 1, so safeTick becomes 1 when
        // safeCounter is 0.
        final int safeCounter2 = ((safeCounter | 0xFFFFFFFF) << 1) - ~safeCounter;
        BiometricAuthenticator.safeTick = safeCounter2 % 128;
        final int n = safeCounter2 % 2;
    }
    
    /**
     * Sets byteTable and flag together, because callers derive decodeBytes arguments from flag and
     * decodeBytes reads byteTable.
     */
    private static void initByteTable() {
        byteTable = new byte[]{};
        BiometricAuthenticator.flag = 49;
    }

    // Rebuilds a string from the character table and the given layout values.
    private static String decodeString(final int[] array, final String s, final boolean b) {
        // array holds an offset, a length, a subtrahend and a rotation count in slots 0 to 3. The
        // slice of charTable at that offset is copied, then optionally re-derived from s's bytes,
        // rotated left, reversed when b is true, and lowered per char, in that fixed order.
        try {
            final int n0 = BiometricAuthenticator.safeCounter + 75;
            BiometricAuthenticator.safeTick = n0 % 128;
            final int n1 = n0 % 2;
            byte[] bytes;
            if (s != null) {
                bytes = s.getBytes("");
            }
            else {
                bytes = null;
            }
            int k = 0;
            final int n = array[0];
            final int length = array[1];
            final int n2 = array[2];
            final int n3 = array[3];
            final char[] charTable = BiometricAuthenticator.charTable;
            char[] array2 = new char[length];
            // An offset or length outside charTable makes arraycopy throw
            // IndexOutOfBoundsException.
            System.arraycopy(charTable, n, array2, 0, length);
            if (bytes != null) {
                final char[] array4 = new char[length];
                char c = '\0';
                // Each output char depends on the previous output through c, which starts at 0; a
                // byte other than 1 gives 2 * in - prev, so inputs 5 then 7 give 10 then 4. s must
                // have at least length bytes.
                for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
                    final int n4 = BiometricAuthenticator.safeTick + 83;
                    int n5 = n4 % 128;
                    BiometricAuthenticator.safeCounter = n5;
                    final int n6 = n4 % 2;
                    if ((bytes[i] == 1 ? 44 : 32) != 32) {
                        n5 += 39;
                        BiometricAuthenticator.safeTick = n5 % 128;
                        if ((n5 % 2 == 0 ? 19 : 62) != 62) {
                            array4[i] = (char) (array2[i] * 1 * 0 % c);
                        }
                        else {
                            array4[i] = (char) ((array2[i] << 1) + 1 - c);
                        }
                    }
                    else {
                        array4[i] = (char) ((array2[i] << 1) - c);
                    }
                    c = array4[i];
                }
                array2 = array4;
            }
            // Rotates left by n3: with length 5 and n3 = 2, chars labelled a b c d e end up as c d
            // e a b; an n3 above length makes arraycopy throw.
            if (n3 > 0) {
                final char[] array6 = new char[length];
                System.arraycopy(array2, 0, array6, 0, length);
                final int n7 = length - n3;
                System.arraycopy(array6, 0, array2, n7, n3);
                System.arraycopy(array6, n3, array2, 0, n7);
            }
            if (b) {
                final int stateA2 = BiometricAuthenticator.safeCounter;
                final int n8 = stateA2 + 115;
                BiometricAuthenticator.safeTick = n8 % 128;
                final int n9 = n8 % 2;
                final char[] array8 = new char[length];
                final int n10 = stateA2 + 111;
                BiometricAuthenticator.safeTick = n10 % 128;
                final int n11 = n10 % 2;
                for (int j = 0; (j < length ? 3 : 18) != 18; j++) {
                    array8[j] = array2[length - j - 1];
                }
                final int n12 = BiometricAuthenticator.safeCounter + 87;
                BiometricAuthenticator.safeTick = n12 % 128;
                final int n13 = n12 % 2;
                array2 = array8;
            }
            // Only a positive array[2] is subtracted; the compound assignment narrows back to
            // char, so results below 0 wrap modulo 65536.
            if ((n2 > 0 ? 70 : 93) == 70) {
                for (; k < length; k++) {
                    array2[k] -= array[2];
                }
            }
            return new String(array2);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    // Rebuilds a string from the byte table.
    private static String decodeBytes(final short n, final byte b, final short n2) {
        // Produces n * 2 + 8 bytes. The first is n2 * 3 + 103, and each later one adds
        // byteTable[index] - 9 to the previous, with index starting at 13 - 9b and rising by one
        // per byte. The message lookups pass n equal to b, and n = 0 gives 8 bytes.
        final byte[] byteTable = BiometricAuthenticator.byteTable;
        int n5 = n2 * 3 + 103;
        int n6 = 12 - b * 9;
        final int n7 = n * 2 + 8;
        final byte[] array = new byte[n7];
        int n8;
        if (byteTable == null) {
            n8 = 0;
            n5 = n5 + n6 - 9;
        }
        else {
            n8 = 0;
        }
        while (true) {
            final int n9 = n8 + 1;
            n6++;
            array[n8] = (byte) n5;
            if (n9 == n7) {
                // Each byte becomes one char in 0 to 255 through the String(byte[], int hibyte)
                // constructor with hibyte 0.
                return new String(array, 0);
            }
            final byte delta = byteTable[n6];
            n8 = n9;
            n5 = n5 + delta - 9;
        }
    }

    /**
     * The cast to the erased type T checks nothing, so the same throwable is thrown; declaring a
     * RuntimeException return lets callers write throw rethrow(t) where a value or exit is
     * required.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
    
    private static char[] charTable;
    public static byte[] byteTable;
    /**
     * Apart from the class-load reset, written only inside synchronized getInstance.
     */
    private static BiometricAuthenticator instance;
    /**
     * safeCounter and safeTick are class-wide and shared by every call on every thread; each
     * update reduces modulo 128, and several branches test the result's parity.
     */
    private static int safeCounter;
    private static int safeTick;
    /**
     * Set once by the constructor; it is the receiver for authenticate's seven-argument call.
     */
    private Object delegate;
}
