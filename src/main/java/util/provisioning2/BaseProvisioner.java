/*
 * Declares the two-step provisioning contract. createKeyBundle turns a secret, a provider string,
 * two byte arrays and an entropy source into a KeyBundle, and provision then turns that bundle
 * plus ProvisioningParams into a ProvisionResult.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import util.entropy.EntropySource;
import util.crypto2.CryptoException;
import util.keystore2.ProvisioningException;

public abstract class BaseProvisioner {

    public abstract KeyBundle createKeyBundle(SecureString source, String keyProvidertControl,
                                              byte[] usrProvicioningKey, byte[] setupBS, EntropySource entropySource)
            throws CryptoException, IdpProvisioningException, ProvisioningException;


    public abstract ProvisionResult provision(KeyBundle bundle, ProvisioningParams params)
            throws CryptoException, IdpProvisioningException, ProvisioningException;
}
