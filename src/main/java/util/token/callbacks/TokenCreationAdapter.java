/*
 * Adapts a TokenListener to a TokenManager.TokenCreationCallback. createToken hands token creation
 * to the ProvisioningTokenManager. onSuccess and onError first report through ErrorReporter on the
 * calling thread. Each then posts a SuccessNotifier or ErrorNotifier to the main looper. The
 * stored callback is therefore invoked on the main thread, after the listener method has returned.
 */
package util.token.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.Token;
import com.welrotec.idp.mobile.otp.TokenManager;
import com.welrotec.idp.mobile.otp.oath.OathToken;

import java.util.Map;

import util.token.config.TokenListener;
import util.keystore2.ErrorReporter;

class TokenCreationAdapter implements TokenListener {
    private static char [] es = new char[] {'\u5799', '\u7eb8', '\u05ef', '\u2c31', 'T', '\u296f', '\u524e', '\u7b8e', '-',
            '\u296e', '\u5239', '\u7bed', '\ua4c6', '\uce63', '\uf713'};
    private static long s = -7852058910918301382L;

    final ProvisioningTokenManager handler;
    final int mode;
    final TokenManager.TokenCreationCallback callback;

    // Decodes len chars of the table, starting at pos, with the given key.
    private static String dStr(char key, int len, int pos) {
        char[] strd = new char[len];
        int j = 0;
        while (!(j >= len)) {
            strd[j] = (char) (es[pos + j] ^ j * s ^ key);
            j++;
        }
        String ret = new String(strd);
        return ret;
    }

    TokenCreationAdapter(ProvisioningTokenManager handler, int mode, TokenManager.TokenCreationCallback callback) {
        this.handler = handler;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Token createToken(String name, byte[] payload) throws IdpException {
        OathToken token;
        // A null payload selects the name-only getToken overload, so callers without payload bytes
        // still get a token.
        if ( payload != null ) {
            token = handler.getToken(name, payload);
        } else {
            token = handler.getToken(name);
        }
        return token;
    }

    @Override
    public void onSuccess(Token token, Map<String, String> map) {
        // The report label comes from dStr, and the message joins the mode, a further dStr piece
        // and the token name.
        ErrorReporter.report(dStr((char) 0x57f6, 4, 0).intern(),
                dStr((char) 0, 4, 4).intern() + mode + dStr((char) 0, 7, 8).intern() + token.getName());
        // The notifier is queued rather than called directly, so a listener running on a worker
        // thread never invokes the callback off the main thread.
        Handler wrapper = new Handler(Looper.getMainLooper());
        wrapper.post(new SuccessNotifier(this, token, map));
    }

    @Override
    public void onError(IdpException error) {
        ErrorReporter.report(dStr((char) 0x57f6, 4, 0).intern(), error);
        Handler wrapper = new Handler(Looper.getMainLooper());
        wrapper.post(new ErrorNotifier(this, error));
    }
}
