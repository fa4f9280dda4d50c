package util.messaging;

import com.google.gson.annotations.SerializedName;

public class PushMessage {
    /** Identifier of the message provider. */
    @SerializedName(value = "providerId")
    public String providerId;

    /** Identifier of the message. */
    @SerializedName(value = "messageId")
    public String messageId;

    /** Whether a read notification is requested for the message. */
    @SerializedName(value = "readNotificationRequested")
    public boolean readNotificationRequested;

    /** The encoded message contents. */
    @SerializedName(value = "content")
    public String content;

    /** The type of the message contents. */
    @SerializedName(value = "contentType")
    public String contentType;

    /** The UTC expire date of the message. */
    @SerializedName(value = "utcMessageExpireDate")
    public long utcMessageExpireDate;
}
