/*
 * Passes a salt, a password derivation function identifier and a value unchanged to the
 * BaseKeyHolder constructor, and declares KeyDescriptor.
 */
package util.security.keyvault;

import util.security.sdk.descriptor.KeyDescriptor;

public class DerivedKeyHolder
        extends BaseKeyHolder
        implements KeyDescriptor {
    public DerivedKeyHolder(final String argSalt, final String argPasswordDerivationFunctionIdentifier, final String argValue) {
        super(argSalt, argPasswordDerivationFunctionIdentifier, argValue);
    }
}
