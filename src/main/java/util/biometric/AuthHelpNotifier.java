/*
 * Forwards a help code and text from the prompt to the listener's onAuthenticationHelp unchanged,
 * holding them from construction until it runs on the main thread. Static counters, kept modulo
 * 128, are updated around the call.
 */
package util.biometric;

class AuthHelpNotifier implements Runnable
{
    @Override
    public void run() {
        final int stateA = AuthHelpNotifier.stateA;
        final int n = ((stateA | 0x46) << 1) - (stateA ^ 0x46);
        // n is stateA + 0x46, and ((n | -1) << 1) - ~n is -2 + n + 1, so stateB gets stateA + 69
        // modulo 128.
        final int n1 = ((n | 0xffffffff) << 1) - ~n;
        AuthHelpNotifier.stateB = n1 % 128;
        final int n2 = n1 % 2;
        this.callback.callbacks.onAuthenticationHelp(this.helpCode, this.helpText);
        final int counter = AuthHelpNotifier.stateA;
        final int n3 = counter & ~0x49 | ~counter & 0x49;
        final int n4 = (counter & 0x49) << 1;
        final int n5 = (n3 ^ n4) + ((n4 & n3) << 1);
        AuthHelpNotifier.stateB = n5 % 128;
        final int n6 = n5 % 2;
    }
    
    AuthHelpNotifier(final AuthCallback callback, final int helpCode, final CharSequence helpText) {
        this.callback = callback;
        this.helpCode = helpCode;
        this.helpText = helpText;
    }
    
    private static int stateA = 0;
    private static int stateB = 1;
    final AuthCallback callback;
    final CharSequence helpText;
    final int helpCode;
}
