package util.sdk.oob.session;

/**
 * The OOB session a registration runs in.
 */
public interface OobSession {
}
