package util.sdk.oob.protocol.message;

import util.core.oob.response.model.ErrorResponse;

/**
 * The OOB server's answer to a registration: the client id it gave.
 */
public class RegistrationData extends ErrorResponse {
    public String clientId;
}
