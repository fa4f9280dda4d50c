package util.oob.message;

import com.thalesgroup.welrotec.securelog.SecureLog;
import com.welrotec.idp.mobile.oob.message.OobAcknowledgeCallback;

import util.keystore.BaseListResponse;

/**
 * Sends OOB messages and hands each request's result to the caller's callback.
 */
class MessageHandler {
    /** The log the handler's errors are reported to. */
    final SecureLog logContext;

    MessageHandler(SecureLog logContext) {
        this.logContext = logContext;
    }

    /** Hands the result of an acknowledge request to the caller's callback. */
    static void deliverResult(MessageHandler handler, OobAcknowledgeCallback callback, BaseListResponse result) {
        callback.onAcknowledgeResult(result);
    }
}
