package util.lib.crypto.digests;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * The digest of the SDK's HMAC: SHA-256 (bcprov).
 */
public class HmacDigest extends SHA256Digest {
}
