package util.crypto2;

/**
 * The mode of a secure store session; the code uses only the default one.
 */
public enum Mode {
    DEFAULT
}
