package util.sdk.support.crypto.mode;

/**
 * The kind of key a fingerprint-bound cipher uses.
 */
public enum CipherMode {
    /** Symmetric key. */
    CTYPE_S,
    /** Asymmetric key pair. */
    CTYPE_A
}
