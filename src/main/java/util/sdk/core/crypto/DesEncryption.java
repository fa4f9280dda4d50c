package util.sdk.core.crypto;

/**
 * Whether token policies use the legacy DES-encrypted fingerprint by default, for fingerprint
 * sources that carry no flag of their own (PolicyFlags).
 */
public final class DesEncryption {
    private static boolean flag;

    private DesEncryption() {
    }

    public static boolean isFlag() {
        return flag;
    }
}
