/*
 * Tells the listener that an attempt was rejected by calling onAuthenticationFailed; the only data
 * it holds is the AuthCallback reference. Both branches of the first parity test make that same
 * call.
 */
package util.biometric;

class AuthFailedNotifier implements Runnable
{
    @Override
    public void run() {
        final int counter = AuthFailedNotifier.stateB;
        final int n = counter & 0x6b;
        // n + ((counter ^ 0x6b) | n) is (counter & 0x6b) + (counter | 0x6b), that is counter +
        // 0x6b; from 0 this gives 107.
        final int n1 = n + (counter ^ 0x6b | n);
        AuthFailedNotifier.stateA = n1 % 128;
        final int n2 = n1 % 2;
        final int zero = 0;
        if ((n2 == 0 ? 0 : 1) != 0) {
            this.callback.callbacks.onAuthenticationFailed();
        }
        else {
            this.callback.callbacks.onAuthenticationFailed();
            final int n3 = 42 / 0;
        }
        final int stateA = AuthFailedNotifier.stateA;
        final int n4 = ((stateA ^ 0x31 | stateA & 0x31) << 1) - ~-(~stateA & 0x31 | stateA & ~0x31) - 1;
        AuthFailedNotifier.stateB = n4 % 128;
        if ((n4 % 2 != 0 ? 1 : zero) != 0) {
            ((AuthFailedNotifier) null).superHashCode();
            throw null;
        }
    }
    
    AuthFailedNotifier(final AuthCallback callback) {
        this.callback = callback;
    }

    private int superHashCode() {
        return super.hashCode();
    }
    
    private static int stateA = 1;
    private static int stateB = 0;
    final AuthCallback callback;
}
