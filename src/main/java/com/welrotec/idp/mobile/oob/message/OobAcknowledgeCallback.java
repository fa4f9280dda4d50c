package com.welrotec.idp.mobile.oob.message;

/**
 * Told when the provider has acknowledged a message.
 */
public interface OobAcknowledgeCallback {
}
