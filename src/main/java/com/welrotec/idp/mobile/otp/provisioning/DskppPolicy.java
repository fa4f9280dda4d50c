package com.welrotec.idp.mobile.otp.provisioning;

/**
 * A DSKPP provisioning policy, read by {@link DskppPolicyParser}.
 */
public interface DskppPolicy {
}
