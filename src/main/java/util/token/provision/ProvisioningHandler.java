/*
 * Holds a ResultSource and a FingerprintToken listener. register clears the current session, then
 * binds the listener to the resolved source, and only then stores the code as the listener's
 * secret. ProvisionResult carries one provisioning outcome as an error, a token and string
 * parameters. It has no setters, so the values are fixed at construction.
 */
package util.token.provision;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.Token;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import java.util.Map;

import util.a.y.fingerprint.FingerprintToken;
import util.keystore2.ProvisioningException;
import util.provisioning2.ResultSource;
import util.secret.ByteArrays;

public class ProvisioningHandler {
    protected util.provisioning2.ProvisionResult session;
    public ResultSource tokenStore;
    public FingerprintToken listener;

    public ProvisioningHandler(ResultSource tokenStore, FingerprintToken listener) {
        ByteArrays.check(tokenStore, listener);
        this.tokenStore = tokenStore;
        this.listener = listener;
    }

    public void register(String code, int type) throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpProvisioningException, ProvisioningException {
        ByteArrays.check(new Object[]{code}); ByteArrays.check(new Object[]{Integer.valueOf(type)});
        // The session is cleared before anything can throw, so a failure in resolve, bind or
        // setSecret leaves session null.
        session = null;

        // Binding happens before setSecret, so the secret is set on a listener that is already
        // attached to the source.
        tokenStore.resolve().bind(listener);
        listener.setSecret(code);
    }

    // Outcome of a provisioning: the error, if any, the token and its parameters.
    public class ProvisionResult {
        private IdpException error;
        private Token token;
        private Map<String, String> params;

        public ProvisionResult(IdpException error, Token token, Map<String, String> params) {
            this.error = error;
            this.token = token;
            this.params = params;
        }

        public IdpException getError() {
            return error;
        }

        public Token getToken() {
            return token;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }

    /**
     * Only the low 8 bits survive the cast; for example, 300 (0x12C) becomes the single byte 44
     * (0x2C).
     */
    public static byte[] toBytes(int i) {
        return new byte[] {(byte)i};
    }
}
