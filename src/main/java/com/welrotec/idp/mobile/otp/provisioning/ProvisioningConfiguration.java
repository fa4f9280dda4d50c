package com.welrotec.idp.mobile.otp.provisioning;

/**
 * What a token is provisioned from (built by the token configuration builders).
 */
public interface ProvisioningConfiguration {
}
