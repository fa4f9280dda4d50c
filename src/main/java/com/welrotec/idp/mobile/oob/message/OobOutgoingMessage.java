package com.welrotec.idp.mobile.oob.message;

import java.util.Map;

/**
 * An OOB message sent to the provider.
 */
public interface OobOutgoingMessage {
    String getMessageType();

    String getMessageMIMEType();

    Map<String, String> getMeta();

    void wipe();
}
