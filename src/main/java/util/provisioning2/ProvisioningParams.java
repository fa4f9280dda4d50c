/*
 * Carries the inputs for one provisioning call: a kind, a label, a payload and an iteration count.
 * createPacket reads the payload and the iterations. wipe clears the payload, drops the label and
 * sets kind to -1, and leaves iterations unchanged.
 */
package util.provisioning2;

import util.secret.ByteArrays;

public class ProvisioningParams {

    private static int lastIndex = 1;
    private static int recentIndex;
    private int iterations;
    private String label;
    /**
     * Kept by reference; getPayload returns this same array.
     */
    private byte[] payload;
    private int kind;

    public ProvisioningParams(int type, String label, byte[] payload, int iterations) {
        this.kind = type;
        this.label = label;
        this.payload = payload;
        this.iterations = iterations;
    }

    public void wipe() {
        int tag = recentIndex;
        // Equals recentIndex + 65, which is odd for the initial 0 and selects the normal clearing
        // path below.
        int checksum = (tag ^ 0x41) + ((tag & 0x41) << 1);
        lastIndex = checksum % 128;
        if ((checksum % 2 == 0 ? 1 : 0) != 0) {
            ByteArrays.wipe(this.payload);
            this.label = null;
            this.kind = -1;
            throw null;
        }
        ByteArrays.wipe(this.payload);
        this.label = null;
        this.kind = -1;
        int tag2 = recentIndex;
        int both = tag2 & 0x2b;
        int diff = (tag2 | 0x2b) & ~both;
        int carry = both << 1;
        int result = (diff ^ carry) + ((diff & carry) << 1);
        lastIndex = result % 128;
        int parity = result % 2;
    }

    public byte[] getPayload() {
        // The sum is recentIndex + 65, and the second value adds 17 to that index.
        int sum = recentIndex + 67 - 1 + 0 - 1;
        int index = sum % 128;
        lastIndex = index;
        int parity = sum % 2;
        byte[] result = this.payload;
        int both = index & 0x11;
        int either = index | 0x11;
        int next = ((both | either) << 1) - (either ^ both);
        recentIndex = next % 128;
        int nextParity = next % 2;
        return result;
    }

    public int getIterations() {
        int tag = recentIndex;
        int diff = tag ^ 0x21;
        // Equals recentIndex + 33; iterations are returned only when that is odd.
        int next = ((tag & 0x21 | diff) << 1) - ~-diff - 1;
        lastIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            throw null;
        }
        return iterations;
    }
}
