package util.oob.core.result;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.cap.WrappedCounterException;

import util.keystore2.ProvisioningException;
import util.secret.ErrorCheck;

/**
 * Checks the result of an OOB session call into idp-shared, where 0 means success. A context's
 * callers also take a wrapped token counter from it; the codes the stand-in returns name none, so
 * every failure is reported as ErrorCheck reports it.
 */
public final class ResultChecker {

    private ResultChecker() {
    }

    public static void check(int code) throws WrappedCounterException, IdpStorageException,
            PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        ErrorCheck.check(code);
    }
}
