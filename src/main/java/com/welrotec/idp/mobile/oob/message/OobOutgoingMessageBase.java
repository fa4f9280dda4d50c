/*
 * Abstract base joining BaseOutgoingMessage behaviour with the OobOutgoingMessage contract.
 */
package com.welrotec.idp.mobile.oob.message;

import util.oob.message.BaseOutgoingMessage;

public abstract class OobOutgoingMessageBase 
      extends BaseOutgoingMessage 
      implements OobOutgoingMessage {
}
