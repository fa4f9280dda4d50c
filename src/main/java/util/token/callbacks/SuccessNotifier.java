/*
 * Runnable that passes the stored token and map to the adapter's callback onSuccess when run;
 * TokenCreationAdapter posts it to the main looper.
 */
package util.token.callbacks;

import com.welrotec.idp.mobile.otp.Token;

import java.util.Map;

class SuccessNotifier implements Runnable {
    final TokenCreationAdapter adapter;
    final Token token;
    final Map map;

    SuccessNotifier(TokenCreationAdapter adapter, Token token, Map map) {
        this.adapter = adapter;
        this.token = token;
        this.map = map;
    }

    @Override
    public void run() {
        adapter.callback.onSuccess(token, map);
    }
}
