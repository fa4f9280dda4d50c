package util.bits;

import com.welrotec.idp.mobile.otp.provisioning.DskppPolicy;

/**
 * Reads a DSKPP policy string: a decimal number whose bits are the policy.
 */
public final class PolicyLoader {

    private PolicyLoader() {
    }

    public static DskppPolicy loadPolicy(String policyString) {
        final BitVector bits = new BitVector(policyString, 0);
        if (bits.getBitLength() == 0) {
            throw new IllegalArgumentException("not a DSKPP policy: " + policyString);
        }
        return new BitPolicy(bits);
    }

    /** A policy held as its bits. */
    static final class BitPolicy implements DskppPolicy {
        private final BitVector bits;

        BitPolicy(BitVector bits) {
            this.bits = bits;
        }

        @Override
        public String toString() {
            return bits.toDecimalString();
        }
    }
}
