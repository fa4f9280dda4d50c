package util.lib.crypto.digests;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * The SDK's plain message digest: SHA-256 (bcprov).
 */
public class HashDigest extends SHA256Digest {
}
