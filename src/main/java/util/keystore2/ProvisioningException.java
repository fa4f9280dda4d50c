package util.keystore2;

/**
 * An SDK step failed with a code.
 */
public class ProvisioningException extends Exception {

    private final int code;

    public ProvisioningException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
