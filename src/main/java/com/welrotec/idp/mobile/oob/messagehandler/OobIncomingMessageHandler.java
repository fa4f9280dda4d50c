package com.welrotec.idp.mobile.oob.messagehandler;

import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobIncomingMessage;

/**
 * Turns the bytes of a received message into a message.
 */
public interface OobIncomingMessageHandler {
    OobIncomingMessage deserialize(String messageType, byte[] msgData) throws OobException;
}
