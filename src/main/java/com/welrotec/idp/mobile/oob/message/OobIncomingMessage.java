package com.welrotec.idp.mobile.oob.message;

import java.util.Map;

/**
 * An OOB message received from the provider.
 */
public interface OobIncomingMessage {
    String getMessageType();

    String getMessageMIMEType();

    Map<String, String> getMeta();

    void wipe();
}
