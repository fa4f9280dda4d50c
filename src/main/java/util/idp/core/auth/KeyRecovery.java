package util.idp.core.auth;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

import util.a.y.auth.AuthModeAdapter;
import util.a.y.auth.FingerprintAuth;
import util.keystore2.ProvisioningException;

/**
 * Recovers from broken key material: drops every enrolled user and makes the key again.
 */
public class KeyRecovery {

    public void recover() throws IdpAuthException, ProvisioningException {
        new AuthModeAdapter().clear();
        FingerprintAuth.getInstance().generateKey();
    }
}
