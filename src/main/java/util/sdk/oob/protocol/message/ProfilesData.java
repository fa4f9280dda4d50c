package util.sdk.oob.protocol.message;

import util.core.oob.response.model.ErrorResponse;

/**
 * The OOB server's answer to a notification profiles request.
 */
public class ProfilesData extends ErrorResponse {
}
