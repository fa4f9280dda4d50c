package util.lib.crypto.digests;

import org.bouncycastle.crypto.digests.SHA256Digest;

/** The digest MacHelper uses: BouncyCastle's SHA-256. */
public class HashDigest extends SHA256Digest {
}
