package util.keystore;

import com.welrotec.idp.mobile.oob.OobException;

import util.core.oob.response.model.ErrorResponse;

/**
 * The result of an OOB request: the server's response, or the exception that ended it, and a
 * message.
 */
public class BaseListResponse {
    public static byte[] nameTable;

    protected final ErrorResponse response;
    protected final OobException exception;
    protected final String message;

    public BaseListResponse(ErrorResponse response, OobException exception, String message) {
        this.response = response;
        this.exception = exception;
        this.message = message;
    }

    public BaseListResponse(ErrorResponse response) {
        this(response, null, null);
    }

    public BaseListResponse(OobException exception) {
        this(null, exception, null);
    }
}
