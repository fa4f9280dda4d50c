package util.keystore2;

/**
 * An SDK step failed with a code.
 */
public class ProvisioningException extends com.welrotec.idp.mobile.core.IdpException {

    private final int code;

    public ProvisioningException(int code, String message) {
        super(code, message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
