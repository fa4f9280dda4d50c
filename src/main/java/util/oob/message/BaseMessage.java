package util.oob.message;

/**
 * The fields every OOB message carries: its id and the id of the provider it comes from or goes to.
 */
public abstract class BaseMessage {
    protected String messageId;
    protected String providerId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getProviderId() {
        return providerId;
    }
}
