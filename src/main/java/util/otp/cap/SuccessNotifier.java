/*
 * Runs on the main looper after TokenCallbackAdapter.onSuccess posts it, passing the created Token
 * and its string map to adapter.callback.onSuccess.
 */
package util.otp.cap;

import com.welrotec.idp.mobile.otp.Token;

import java.util.Map;

class SuccessNotifier implements Runnable {
    private static int keyCounter = 1;
    private static int constantOffset;
    
    final TokenCallbackAdapter adapter;
    final Token val$token;
    final Map val$map;

    SuccessNotifier(final TokenCallbackAdapter adapter, final Token val$token, final Map val$map) {
        this.adapter = adapter;
        this.val$token = val$token;
        this.val$map = val$map;
    }

    @Override
    public void run() {
        // constantOffset is never written here and stays 0. So sum is 0 + 0x12 = 18 and next is 18
        // - 1 = 17, which is odd, and run goes straight to the last onSuccess call.
        final int currentKey = constantOffset;
        final int sum = ((currentKey | 0x12) << 1) - (currentKey ^ 0x12);
        final int next = (sum & ~0) + (sum | 0xffffffff);
        keyCounter = next % 128;
        if (next % 2 == 0) {
            this.adapter.callback.onSuccess(this.val$token, this.val$map);
            throw null;
        }
        this.adapter.callback.onSuccess(this.val$token, this.val$map);
    }
}
