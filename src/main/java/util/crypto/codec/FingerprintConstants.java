/*
 * Declares three public constant byte arrays, each created with length zero.
 */
package util.crypto.codec;

interface FingerprintConstants {
    public static final byte[] emptyKey = new byte[0];
    public static final byte[] emptySalt = new byte[0];
    public static final byte[] emptyIv = new byte[0];
}
