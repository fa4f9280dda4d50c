package util.app.core.message;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.message.OobIncomingMessage;
import com.welrotec.idp.mobile.oob.message.OobIncomingMessageType;

import java.util.HashMap;
import java.util.Map;

import util.oob.message.BaseMessage;

/**
 * An incoming OOB message that carries an MSP frame to sign (a transaction signing request): its
 * locale, subject, frame and meta, read from the message's JSON.
 */
public class CredentialsImpl extends BaseMessage implements OobIncomingMessage {
    private String locale;
    private SecureString subject;
    private SecureByteArray mspFrame;
    private Map<String, String> meta;

    public String getLocale() {
        return locale;
    }

    public SecureString getSubject() {
        return subject;
    }

    public SecureByteArray getMspFrame() {
        return mspFrame;
    }

    @Override
    public Map<String, String> getMeta() {
        if (meta == null) {
            meta = new HashMap<String, String>();
        }
        return meta;
    }

    @Override
    public String getMessageType() {
        return OobIncomingMessageType.TRANSACTION_SIGNING;
    }

    @Override
    public String getMessageMIMEType() {
        return OobIncomingMessageType.TRANSACTION_SIGNING;
    }

    @Override
    public void wipe() {
        if (subject != null) {
            subject.wipe();
        }
        if (mspFrame != null) {
            mspFrame.wipe();
        }
    }
}
