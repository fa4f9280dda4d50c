package util.provisioning2;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import util.keystore2.ProvisioningException;

/**
 * A provisioning step that gives a {@link ProvisionResult}.
 */
public interface ResultSource {
    ProvisionResult resolve() throws IdpNetworkException, IdpStorageException, PasswordManagerException,
            DeviceFingerprintException, IdpProvisioningException, ProvisioningException;
}
