package util.core.sdk.engine;

/**
 * The callback a {@link util.pinning.CertificatePinner} hands on to its connections.
 */
public interface CipherEngine {
}
