package util.sdk.otp.secret;

/**
 * Argument checks of the OTP services.
 */
public final class Validation {

    private Validation() {
    }

    /**
     * Fails with an {@link IllegalArgumentException} when one of the arguments is null.
     */
    public static void verify(Object[] arguments) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                throw new IllegalArgumentException("argument " + i + " is null");
            }
        }
    }
}
