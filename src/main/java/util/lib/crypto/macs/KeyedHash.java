package util.lib.crypto.macs;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;

/**
 * HMAC over a digest (bcprov's HMac).
 */
public class KeyedHash extends HMac {

    public KeyedHash(Digest digest) {
        super(digest);
    }
}
