package util.core.oob.response.model;

/**
 * An OOB server response that tells whether more messages are pending.
 */
public class Frame extends ErrorResponse {
    public boolean pending;
}
