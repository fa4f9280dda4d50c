/*
 * Abstract base joining BaseMessage behaviour with the OobIncomingMessage contract.
 */
package com.welrotec.idp.mobile.oob.message;

import util.oob.message.BaseMessage;

public abstract class OobIncomingMessageBase extends BaseMessage implements OobIncomingMessage {
}
