package com.welrotec.idp.mobile.oob.message;

import util.keystore.BaseListResponse;

/**
 * Told when the provider has acknowledged a message.
 */
public interface OobAcknowledgeCallback {
    /** The result of the acknowledge request: the server's response or the error that ended it. */
    void onAcknowledgeResult(BaseListResponse response);
}
