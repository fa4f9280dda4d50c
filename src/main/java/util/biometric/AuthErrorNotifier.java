/*
 * Carries an error code and text from the prompt's error callback and, when run, passes both
 * unchanged to the owning AuthCallback's listener through onAuthenticationError. Two static
 * counters, kept modulo 128, are updated before and after the call.
 */
package util.biometric;

class AuthErrorNotifier implements Runnable
{
    @Override
    public void run() {
        final int counter = AuthErrorNotifier.stateB;
        final int n = (counter & ~0x45 | ~counter & 0x45) - ~((counter & 0x45) << 1) - 1;
        AuthErrorNotifier.stateA = n % 128;
        final int n1 = n % 2;
        this.callback.callbacks.onAuthenticationError(this.code, this.text);
        final int n2 = AuthErrorNotifier.stateB + 80 - 1;
        AuthErrorNotifier.stateA = n2 % 128;
        final int n3 = n2 % 2;
    }
    
    AuthErrorNotifier(final AuthCallback callback, final int code, final CharSequence text) {
        this.callback = callback;
        this.code = code;
        this.text = text;
    }
    
    private static int stateA = 1;
    private static int stateB;
    final AuthCallback callback;
    final int code;
    final CharSequence text;
}
