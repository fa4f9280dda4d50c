package com.welrotec.idp.mobile.oob.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

/**
 * An outgoing message whose content is sent as it is.
 */
public interface OobGenericOutgoingMessage extends OobOutgoingMessage {
    SecureByteArray getContent();
}
