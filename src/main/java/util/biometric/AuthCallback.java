/*
 * Relays each BiometricPrompt outcome to the BiometricAuthenticationCallbacks given at
 * construction, and never calls it directly: every event is wrapped in a small Runnable and passed
 * to BiometricAuthenticator.runOnMainThread, so the listener runs on the main looper. Errors and
 * help messages forward their code and text, and a failure forwards nothing. On success the secret
 * stored under the Authenticatable's UUID is loaded and wrapped in a BioAuthInput, which is
 * delivered after the plain success notice, or an IdpException is delivered in its place. Two
 * static counters, shared by all instances, are advanced modulo 128 around each callback.
 */
package util.biometric;

import android.hardware.biometrics.BiometricPrompt;

import com.welrotec.idp.mobile.authentication.Authenticatable;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricAuthenticationCallbacks;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricException;
import com.welrotec.idp.mobile.core.IdpException;

import util.a.y.auth.BioAuthInput;
import util.a.y.auth.KeyConstants;

class AuthCallback extends BiometricPrompt.AuthenticationCallback
{
    public static int flagNone = 0;
    
    // Decodes a string using the seed value.
    private static String decodeString(final String s) {
        Object value = s;
        int n = AuthCallback.safeTick;
        final int n1 = n + 23;
        AuthCallback.safeCounter = n1 % 128;
        final int n2 = n1 % 2;
        // A null input skips toCharArray and leaves value null, so the cast passes and indexing
        // charArray[0] throws NullPointerException.
        if ((s != null ? 26 : 13) != 13) {
            n += 29;
            AuthCallback.safeCounter = n % 128;
            final int n3 = n % 2;
            value = s.toCharArray();
        }
        final char[] charArray = (char[]) value;
        final char c = charArray[0];
        // The first character is only the key c, so the result is one character shorter than the
        // input.
        final char[] array = new char[charArray.length - 1];
        for (int i = 1; (i < charArray.length ? 18 : 37) != 37; i++) {
            // By precedence this is charArray[i] ^ (i * c) ^ stateSeed, done in long because
            // stateSeed is long; the casts keep only the low 16 bits, so only those bits of the
            // seed affect the output.
            array[i - 1] = (char) (int) (charArray[i] ^ i * c ^ AuthCallback.stateSeed);
        }
        final String result = new String(array);
        final int n4 = AuthCallback.safeTick + 61;
        AuthCallback.safeCounter = n4 % 128;
        final int n5 = n4 % 2;
        return result;
    }
    
    AuthCallback(final BiometricAuthenticator authenticator, final BiometricAuthenticationCallbacks biometricAuthenticationCallbacks, final Authenticatable authenticatable) {
        this.authenticator = authenticator;
        this.callbacks = biometricAuthenticationCallbacks;
        this.authenticatable = authenticatable;
    }
    
    @Override
    public void onAuthenticationError(final int n, final CharSequence charSequence) {
        try {
            // Code and text are captured in the notifier now and handed over unchanged when it
            // runs.
            this.authenticator.runOnMainThread(new AuthErrorNotifier(this, n, charSequence));
            final int counter = AuthCallback.safeCounter;
            // By a + b = (a ^ b) + 2(a & b) this is safeCounter + 0x43; from 0 it gives 67, and
            // that value modulo 128 becomes safeTick.
            final int n2 = (counter & ~0x43 | ~counter & 0x43) + ((counter & 0x43) << 1);
            AuthCallback.safeTick = n2 % 128;
            if ((n2 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                final Class<Object> c = Object.class;
                final byte b = (byte) 0;
                final byte b1 = b;
                ((Integer) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable thrown) {
                // Method.invoke wraps a target's exception in InvocationTargetException, so the
                // cause is rethrown to expose the underlying error; a throwable without a cause is
                // rethrown unchanged.
                final Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult authenticationResult) {
        try {
            // The plain success notice is queued before the secret lookup, so the listener hears
            // of the match even when loading the secret fails.
            this.authenticator.runOnMainThread(new AuthSucceededNotifier(this));
            handled: {
                try {
                    // The secret is keyed by the Authenticatable's UUID; null means nothing is
                    // stored under it.
                    final byte[] secret = KeyConstants.getKey(this.authenticatable.getUUID());
                    if (secret == null) {
                        // A missing secret raises BiometricException with codes 4000 and 6215.
                        throw new BiometricException(4000, 6215, decodeString("").intern());
                    }
                    // The BioAuthInput carries the same UUID plus the secret bytes; it is queued
                    // after AuthSucceededNotifier on the same looper, or run after it inline, so
                    // onSuccess always follows onAuthenticationSucceeded.
                    final BioAuthInput bioAuthInput = new BioAuthInput(this.authenticatable.getUUID());
                    bioAuthInput.storeBytes(secret);
                    this.authenticator.runOnMainThread(new AuthSuccessNotifier(this, bioAuthInput));
                }
                catch (final IdpException ex) {
                    // An IdpException raised here goes to the listener's onError instead of
                    // onSuccess; the break skips the counter step kept for the normal path.
                    this.authenticator.runOnMainThread(new AuthExceptionNotifier(this, ex));
                    break handled;
                }
                final int n = AuthCallback.safeCounter + 124 - 1;
                AuthCallback.safeTick = n % 128;
                final int n1 = n % 2;
            }
            final int counter = AuthCallback.safeTick;
            final int n2 = counter & 0x61;
            final int n3 = counter | 0x61;
            final int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
            AuthCallback.safeCounter = n4 % 128;
            if ((n4 % 2 != 0 ? 5 : 89) != 89) {
                try {
                    final Class<Object> c = Object.class;
                    final byte b = (byte) 0;
                    final byte b1 = b;
                    ((Integer) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public void onAuthenticationFailed() {
        try {
            this.authenticator.runOnMainThread(new AuthFailedNotifier(this));
            final int counter = AuthCallback.safeCounter;
            final int n = ((counter | 0xd) << 1) - (counter ^ 0xd);
            AuthCallback.safeTick = n % 128;
            if ((n % 2 == 0 ? 46 : 1) != 1) {
                try {
                    final Class<Object> c = Object.class;
                    final byte b = (byte) 0;
                    final byte b1 = b;
                    ((Integer) c.getMethod(decodeBytes(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable thrown) {
                    final Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public void onAuthenticationHelp(final int n, final CharSequence charSequence) {
        this.authenticator.runOnMainThread(new AuthHelpNotifier(this, n, charSequence));
        final int n2 = AuthCallback.safeCounter + 28 + 0 - 1;
        AuthCallback.safeTick = n2 % 128;
        final int n3 = n2 % 2;
    }
    
    // Rebuilds a string from the key bytes.
    private static String decodeBytes(final short n, final short n2, final short n3) {
        // Output is n2 * 2 + 8 bytes. The first byte is 104 - 2n, and each later byte is the
        // previous one minus keyBytes[index] plus 3, with index starting at n3 + 5 and rising by
        // one per byte.
        int n6 = n3 + 4;
        final int n4 = n2 * 2 + 8;
        final byte[] initByteTable = AuthCallback.keyBytes;
        int n9 = 104 - n * 2;
        final byte[] array = new byte[n4];
        final int last = n4 - 1;
        int n8;
        if (initByteTable == null) {
            n9 = n9 + -n6 + 3;
            n8 = 0;
        }
        else {
            n8 = 0;
        }
        while (true) {
            n6++;
            array[n8] = (byte) n9;
            if (n8 == last) {
                // String(byte[], int hibyte) puts hibyte 0 above each byte's low 8 bits, so every
                // char lies in 0 to 255.
                return new String(array, 0);
            }
            n8++;
            n9 = n9 + -initByteTable[n6] + 3;
        }
    }
    
    private static void initByteTable() {
        AuthCallback.keyBytes = new byte[]{};
        AuthCallback.flagNone = 222;
    }
    
    /**
     * T is erased at run time, so the cast never fails and the same throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
    
    static {
        // Runs once at class load: keyBytes is set first, then the counters start at 0 and 1, and
        // stateSeed is fixed for decodeString.
        initByteTable();
        AuthCallback.safeCounter = 0;
        AuthCallback.safeTick = 1;
        AuthCallback.stateSeed = 360327842915537670L;
    }
    
    public static byte[] keyBytes;
    private static int safeCounter;
    private static int safeTick;
    private static long stateSeed;
    final Authenticatable authenticatable;
    final BiometricAuthenticationCallbacks callbacks;
    final BiometricAuthenticator authenticator;
}
