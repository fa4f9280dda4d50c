package util.sdk.core.errors;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

/**
 * The SDK is in a state that doesn't allow the call (it has been wiped, or the store is not set up).
 */
public class IllegalSdkStateException extends IdpRuntimeException {

    public IllegalSdkStateException(String message, Object... args) {
        super(message, args);
    }
}
