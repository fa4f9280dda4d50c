package util.provisioning2;

import util.a.y.fingerprint.Algorithms;

/**
 * The result of a protocol V3 provisioning step: the token's key type, key length, flags and
 * index, and its secret sealed under the provisioning key and the PIN. Bound to a token as its
 * ALG_A (key type), ALG_B (length), ALG_C (flags), SESSION_ID (index), DEFAULT_MODE (key) and SEED
 * (sealed secret) entries.
 */
public class SessionSnapshotImpl extends ProvisionResult {

    public SessionSnapshotImpl(byte keyType, int length, int flag, int index, byte[] key, byte[] sealed) {
        super((byte) 3);
        putEntry(Algorithms.ALG_A, new byte[]{keyType});
        putEntry(Algorithms.ALG_B, new byte[]{(byte) length});
        putEntry(Algorithms.ALG_C, new byte[]{(byte) flag});
        putEntry(Algorithms.SESSION_ID, new byte[]{(byte) index});
        putEntry(Algorithms.DEFAULT_MODE, key);
        putEntry(Algorithms.SEED, sealed);
    }
}
