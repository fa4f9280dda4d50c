/*
 * Unchecked exception for keystore operation failures; the two-argument constructor passes cause
 * before message to IdpRuntimeException.
 */
package util.keystore2;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class OperationException extends IdpRuntimeException {
    public OperationException() {
    }

    public OperationException(String message, Throwable cause) {
        super(cause, message);
    }

    public OperationException(String message) {
        super(message);
    }
}
