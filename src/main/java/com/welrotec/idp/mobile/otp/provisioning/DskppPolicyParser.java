/*
 * Turns a DSKPP policy string into a DskppPolicy by passing it to ByteArrays.verify and then
 * returning whatever PolicyLoader.loadPolicy produces for it.
 */
package com.welrotec.idp.mobile.otp.provisioning;

import util.secret.ByteArrays;
import util.bits.PolicyLoader;

public class DskppPolicyParser {

    public DskppPolicyParser() {

    }

    public static DskppPolicy parseDskppPolicyString(String dskppPolicyString) {
        ByteArrays.verify(new Object[]{dskppPolicyString});
        DskppPolicy policy = PolicyLoader.loadPolicy(dskppPolicyString);
        return policy;
    }
}
