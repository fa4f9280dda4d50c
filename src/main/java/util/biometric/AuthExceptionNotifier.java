/*
 * Delivers an IdpException met while preparing the success result to the listener's onError. The
 * parity of a static counter, computed as stateB + 0x67 modulo 128, chooses between two paths that
 * both call onError with the stored exception.
 */
package util.biometric;

import com.welrotec.idp.mobile.core.IdpException;

class AuthExceptionNotifier implements Runnable
{
    @Override
    public void run() {
        final int stateB = AuthExceptionNotifier.stateB;
        final int n = stateB & 0x67;
        final int n1 = (stateB | 0x67) & ~n;
        final int n2 = -(-(n << 1));
        final int n3 = (n1 ^ n2) + ((n1 & n2) << 1);
        AuthExceptionNotifier.stateA = n3 % 128;
        if ((n3 % 2 != 0 ? 5 : 68) != 68) {
            this.callback.callbacks.onError(this.exception);
            throw null;
        }
        this.callback.callbacks.onError(this.exception);
    }
    
    AuthExceptionNotifier(final AuthCallback callback, final IdpException exception) {
        this.callback = callback;
        this.exception = exception;
    }
    
    private static int stateB = 1;
    private static int stateA = 0;
    final AuthCallback callback;
    final IdpException exception;
}
