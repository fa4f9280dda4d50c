/*
 * Runs on the main looper after TokenCallbackAdapter.onError posts it, handing the captured
 * IdpException to adapter.callback.onError.
 */
package util.otp.cap;

import com.welrotec.idp.mobile.core.IdpException;

class ErrorNotifier implements Runnable {
    private static int constantOffset;
    private static int keyCounter = 1;
    
    final TokenCallbackAdapter adapter;
    final IdpException val$error;

    ErrorNotifier(final TokenCallbackAdapter adapter, final IdpException val$error) {
        this.adapter = adapter;
        this.val$error = val$error;
    }

    @Override
    public void run() {
        // keyCounter is private and only ever 1, so next is 1 + 0x23 = 36. That is even, so run
        // always reaches the final onError call.
        final int currentKey = keyCounter;
        final int doubled = (currentKey ^ 0x23 | currentKey & 0x23) << 1;
        final int negated = -(~currentKey & 0x23 | currentKey & ~0x23);
        final int next = ((doubled | negated) << 1) - (negated ^ doubled);
        constantOffset = next % 128;
        if (next % 2 != 0) {
            this.adapter.callback.onError(this.val$error);
            throw null;
        }
        this.adapter.callback.onError(this.val$error);
    }
}
