package util.crypto2;

/**
 * The cipher algorithm of a secure store session; the code uses only the default one.
 */
public enum Algorithm {
    DEFAULT
}
