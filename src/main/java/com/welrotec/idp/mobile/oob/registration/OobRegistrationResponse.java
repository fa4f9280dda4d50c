package com.welrotec.idp.mobile.oob.registration;

import com.welrotec.idp.mobile.oob.OobMessageResponse;

/**
 * The response to an OOB registration.
 */
public interface OobRegistrationResponse extends OobMessageResponse {
    String getClientId();
}
