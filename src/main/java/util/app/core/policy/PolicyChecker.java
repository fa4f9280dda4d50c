package util.app.core.policy;

import util.keystore.OobFailureException;

/**
 * Checks a decoded OOB message: a missing message or field fails it, named by the message type
 * and the field.
 */
public final class PolicyChecker {

    private PolicyChecker() {
    }

    public static void checkNotNullOrThrow(Object value, String messageType) throws OobFailureException {
        if (value == null) {
            throw new OobFailureException(messageType);
        }
    }

    public static void failWithMessage(Object value, String messageType, String field) throws OobFailureException {
        if (value == null) {
            throw new OobFailureException(messageType + ": " + field);
        }
    }
}
