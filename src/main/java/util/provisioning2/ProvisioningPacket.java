package util.provisioning2;

import util.a.y.fingerprint.Algorithms;

/**
 * The result of a protocol V1/V2 provisioning step. From a provisioning request: the protocol
 * version, the encrypted payload (DEFAULT_MODE entry) and its digest (ALG_A). From a legacy
 * payload: the protocol version, the payload's version (ALG_A), its readout key (ALG_B) and the
 * token's seed (DEFAULT_MODE).
 */
public class ProvisioningPacket extends ProvisionResult {

    public ProvisioningPacket(int version, byte[] encrypted, byte[] digest) {
        super((byte) version);
        putEntry(Algorithms.DEFAULT_MODE, encrypted);
        putEntry(Algorithms.ALG_A, digest);
    }

    public ProvisioningPacket(int protocol, byte version, byte[] readoutKey, byte[] seed) {
        super((byte) protocol);
        putEntry(Algorithms.ALG_A, new byte[]{version});
        putEntry(Algorithms.ALG_B, readoutKey);
        putEntry(Algorithms.DEFAULT_MODE, seed);
    }
}
