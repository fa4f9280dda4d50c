/*
 * Hands the BioAuthInput, which already holds the Authenticatable's UUID and its stored secret, to
 * the listener's onSuccess. AuthCallback queues it only after a successful secret lookup and after
 * AuthSucceededNotifier, so onSuccess follows onAuthenticationSucceeded.
 */
package util.biometric;

import util.a.y.auth.BioAuthInput;

class AuthSuccessNotifier implements Runnable
{
    @Override
    public void run() {
        final int stateA = AuthSuccessNotifier.stateA;
        final int n = stateA | 0x6b;
        // Equals stateA + 0x6b, since the expression reduces to 2(a | b) - (a ^ b) with a = stateA
        // and b = 0x6b.
        final int n1 = (n << 1) - ~-(~(stateA & 0x6b) & n) - 1;
        AuthSuccessNotifier.stateB = n1 % 128;
        final int n2 = n1 % 2;
        this.callback.callbacks.onSuccess(this.input);
        final int stateB = AuthSuccessNotifier.stateB;
        final int n3 = stateB & 0x33;
        final int n4 = (stateB ^ 0x33 | n3) << 1;
        final int n5 = -((stateB | 0x33) & ~n3);
        final int n6 = (n4 ^ n5) + ((n5 & n4) << 1);
        AuthSuccessNotifier.stateA = n6 % 128;
        if ((n6 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        final int n7 = 80 / 0;
    }
    
    AuthSuccessNotifier(final AuthCallback callback, final BioAuthInput input) {
        this.callback = callback;
        this.input = input;
    }
    
    private static int stateA = 1;
    private static int stateB;
    final AuthCallback callback;
    final BioAuthInput input;
}
