/*
 * Signals a matched biometric by calling the listener's onAuthenticationSucceeded, with no result
 * data; AuthCallback queues it ahead of the notifier that carries the secret, so it always runs
 * first.
 */
package util.biometric;

class AuthSucceededNotifier implements Runnable
{
    @Override
    public void run() {
        final int stateA = AuthSucceededNotifier.stateA;
        final int n = stateA & 0x71;
        final int n1 = n + (stateA ^ 0x71 | n);
        AuthSucceededNotifier.stateB = n1 % 128;
        final int n2 = n1 % 2;
        this.callback.callbacks.onAuthenticationSucceeded();
        final int stateB = AuthSucceededNotifier.stateB;
        final int n3 = ((stateB | 0x37) << 1) - (stateB ^ 0x37);
        AuthSucceededNotifier.stateA = n3 % 128;
        if ((n3 % 2 != 0 ? 65 : 72) == 65) {
            throw null;
        }
    }
    
    AuthSucceededNotifier(final AuthCallback callback) {
        this.callback = callback;
    }
    
    private static int stateB = 1;
    private static int stateA = 0;
    final AuthCallback callback;
}
