package util.provisioning2;

import com.welrotec.idp.mobile.core.IdpException;

import util.keystore2.ProvisioningException;

/**
 * A provisioning step that gives a {@link ProvisionResult}.
 */
public interface ResultSource {
    ProvisionResult resolve() throws IdpException, ProvisioningException;
}
