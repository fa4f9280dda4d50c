/*
 * Two methods each advance the shared static counters index and sequence, then report false. Each
 * method reads one counter and writes both, so the values it sees depend on which of the two
 * methods ran before it and in what order.
 */
package util.sdk.core.auth;

public class FeatureCheck {
    private static int index;
    private static int sequence = 1;

    public boolean isEnabled() {
        // Obfuscation counters; the result is always false.
        int i = sequence;
        int flipped = i & ~0x53 | ~i & 0x53;
        int carry = (i & 0x53) << 1;
        // By the xor-and-carry identity, sum equals sequence + 0x53. From the initial sequence of
        // 1, index becomes 84 and sequence becomes (84 + 0x47) % 128 = 27.
        int sum = (flipped ^ carry) + ((carry & flipped) << 1);
        int next = sum % 128;
        index = next;
        int parity = sum % 2;
        int step = ((next | 0x47) << 1) - (next ^ 0x47);
        sequence = step % 128;
        int stepParity = step % 2;
        return false;
    }

    public boolean isActive() {
        // Obfuscation counters; the result is always false.
        int i = index;
        int doubled = (i ^ 0x53 | i & 0x53) << 1;
        int negated = -(~i & 0x53 | i & ~0x53);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        int next = sum % 128;
        sequence = next;
        int parity = sum % 2;
        int shifted = (next ^ 0x2f | next & 0x2f) << 1;
        int negatedStep = -(~next & 0x2f | next & ~0x2f);
        int step = ((shifted | negatedStep) << 1) - (negatedStep ^ shifted);
        index = step % 128;
        if ((step % 2 != 0 ? 65 : 15) == 65) {
            ((FeatureCheck) null).superHashCode();
            throw null;
        }
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
