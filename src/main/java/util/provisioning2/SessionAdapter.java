/*
 * Adapts a PinSealedPayload to ResultSource. Each call to resolve copies the payload's protocol
 * id, length, flag, index, key and ciphertext into a fresh SessionSnapshotImpl.
 */
package util.provisioning2;

import util.secret.ByteArrays;

public class SessionAdapter implements ResultSource {
    // Obfuscation counters; they never affect the returned value.
    private static int stateA;
    private static int stateB = 1;
    private PinSealedPayload payload;

    public SessionAdapter(PinSealedPayload payload) {
        this.payload = null;
        ByteArrays.checkNotNull(new Object[]{payload});
        this.payload = payload;
    }

    @Override
    public ProvisionResult resolve() {
        // Argument order differs from the getters' declaration order, with length before flag and
        // index. The key and ciphertext arrays are passed on exactly as the getters return them,
        // without copying here.
        SessionSnapshotImpl snapshot = new SessionSnapshotImpl(this.payload.getProtocolId(),
                this.payload.getLength(), this.payload.getFlag(), this.payload.getIndex(),
                this.payload.getEncryptionKey(), this.payload.getCiphertext());
        int state = stateB;
        int masked = state & 0x19;
        int combined = -(-(state ^ 0x19 | masked));
        int step = (masked ^ combined) + ((combined & masked) << 1);
        stateA = step % 128;
        int parity = step % 2;
        return snapshot;
    }
}
