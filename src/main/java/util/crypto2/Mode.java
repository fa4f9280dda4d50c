package util.crypto2;

/**
 * The mode of a secure store session. DATA, HASH and BINARY pick the codec session
 * FingerprintFactory makes; SessionFactory's callers pass DEFAULT.
 */
public enum Mode {
    DEFAULT,
    DATA,
    HASH,
    BINARY
}
