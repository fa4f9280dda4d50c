package util.oob.message;

import com.welrotec.idp.mobile.oob.message.OobIncomingMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A received message kept as it came: its type and its raw bytes.
 */
public class OobMessage extends BaseMessage implements OobIncomingMessage {
    private final String messageType;
    private final byte[] data;
    private final Map<String, String> meta = new HashMap<String, String>();

    public OobMessage(String messageType, byte[] data) {
        this.messageType = messageType;
        this.data = data != null ? data.clone() : null;
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    @Override
    public String getMessageMIMEType() {
        return messageType;
    }

    @Override
    public Map<String, String> getMeta() {
        return meta;
    }

    @Override
    public void wipe() {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
