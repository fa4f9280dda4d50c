package util.token.callbacks;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.oath.OathToken;
import com.welrotec.idp.mobile.otp.oath.OathTokenManager;

/**
 * The OATH token manager as token creation sees it: the token of a name, made from provisioning
 * data when there is some.
 */
interface ProvisioningTokenManager extends OathTokenManager {
    OathToken getToken(String name) throws IdpException;

    OathToken getToken(String name, byte[] data) throws IdpException;
}
