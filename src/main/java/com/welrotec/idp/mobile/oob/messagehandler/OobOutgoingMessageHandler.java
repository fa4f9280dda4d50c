package com.welrotec.idp.mobile.oob.messagehandler;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobOutgoingMessage;

/**
 * Turns a message to send into bytes.
 */
public interface OobOutgoingMessageHandler {
    byte[] serialize(OobOutgoingMessage msg) throws OobException;
}
