package util.core.oob.response.model;

/**
 * A response of the OOB server, the base of the response models.
 */
public class ErrorResponse {
}
