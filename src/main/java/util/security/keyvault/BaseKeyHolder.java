package util.security.keyvault;

/** Holds a key's salt, the identifier of its password derivation function and its value. */
public class BaseKeyHolder {
    protected final String salt;
    protected final String passwordDerivationFunctionIdentifier;
    protected final String value;

    public BaseKeyHolder(String salt, String passwordDerivationFunctionIdentifier, String value) {
        this.salt = salt;
        this.passwordDerivationFunctionIdentifier = passwordDerivationFunctionIdentifier;
        this.value = value;
    }
}
