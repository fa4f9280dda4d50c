package util.crypto2;

/**
 * The key-derivation strength of a secure store session (SecureStore2: the number of PBKDF2
 * iterations). DEFAULT is the one used when a session names none: MEDIUM, the 5000 iterations a
 * session without an algorithm gets.
 */
public enum Algorithm {
    LOW,
    MEDIUM,
    HIGH;

    public static final Algorithm DEFAULT = MEDIUM;
}
