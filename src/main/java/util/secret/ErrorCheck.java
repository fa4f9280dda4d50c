package util.secret;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.keystore2.ProvisioningException;

/**
 * Checks of the results of native calls, where 0 means success.
 */
public final class ErrorCheck {

    private ErrorCheck() {}

    /** Throws when a native call returned an error code. */
    public static void check(int code)
            throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, ProvisioningException {
        if (code != 0) {
            throw new IdpStorageException(IdpException.DOMAIN_NONE, code, null, "native call failed: %d", code);
        }
    }

    public static void checkNotNull(Object... values) {
        ByteArrays.requireNonNull(values);
    }
}
