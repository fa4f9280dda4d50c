/*
 * An exception that keeps an integer error code beside the message and cause passed to
 * IdpRuntimeException.
 */
package util.storage;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class StoreException extends IdpRuntimeException {

    private int errorCode;
    private int defaultCode = 1001;


    public StoreException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
