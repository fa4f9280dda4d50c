package com.welrotec.idp.mobile.oob;

/**
 * The response of the OOB server to a request.
 */
public interface OobMessageResponse {
    boolean isMessagePending();
}
