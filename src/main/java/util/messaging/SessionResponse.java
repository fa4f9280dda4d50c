/*
 * Turns a JSON session reply into a SessionResponse and exposes its status, credential and profile
 * fields and two push messages. parse reads the same bytes twice with Gson: once bound to the
 * annotated fields, and once as a generic map whose entries are scanned for message objects, each
 * built by toMessage. Key names are computed at runtime by clearString instead of written as
 * literals. The credential getters return bytes until clear() nulls those strings, and the payload
 * methods decode message content with ContentDecoder.
 */
package util.messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.encoding.ContentDecoder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import util.payload.Payload;

public class SessionResponse {

    /** Authentication token for the client. */
    @SerializedName(value = "authToken")
    private String authToken;
    /** Client identifier. */
    @SerializedName(value = "clientId")
    private String clientId;
    /** True if messages are pending, otherwise false. */
    @SerializedName(value = "messagesPending")
    private boolean messagesPending;
    /** Notification profiles. */
    @SerializedName(value = "notificationProfiles")
    private JsonArray notificationProfiles;
    /** Session credentials. */
    @SerializedName(value = "sessionCredentials")
    private String sessionCredentials;
    /** Status code. */
    @SerializedName(value = "statusCode")
    private int statusCode = -1;
    /** Status description text. */
    @SerializedName(value = "statusDescription")
    private String statusDescription;
    /** Format status code. */
    @SerializedName(value = "formatStatusCode")
    private int formatStatusCode = 0;
    /** Format status description text. */
    @SerializedName(value = "formatStatusDescription")
    private String formatStatusDescription = clearString("").intern();

    /** primary notification message */
    private PushMessage primaryMessage;
    /** secondary notification message */
    private PushMessage secondaryMessage;

    /**
     * Key used to decode obfuscated string literals.
     */
    private static long cipherKey = 4302400665988665071L;

    /**
     * Parses a session response, including its primary and secondary messages, from JSON bytes.
     */
    public static SessionResponse parse(byte[] jsonBuffer) throws JsonSyntaxException {

        // Decodes the bytes with the platform default charset. Gson skips static fields by
        // default, so cipherKey is never set from JSON. Fields absent from the reply keep their
        // initial values.
        SessionResponse response = new Gson().fromJson(new String(jsonBuffer), SessionResponse.class);

        // The second pass keeps nested objects as maps so message fields can be read by key.
        // Gson's untyped parsing turns every JSON number into a Double, which toMessage relies on
        // for the expiry.
        Map<String, Object> rawResponse = new Gson().fromJson(new String(jsonBuffer), new TypeToken<Map<String, Object>>() {
        }.getType());

        // Each entry is checked against two computed key names. A match on the first fills
        // primaryMessage. Only entries matching the second get past the continue and fill
        // secondaryMessage.
        for (Map.Entry<String, Object> entry : rawResponse.entrySet()) {
            if (entry.getKey().equals(clearString("").intern())) {
                response.primaryMessage = toMessage(entry);
            }

            if (!entry.getKey().equals(clearString("").intern())) {
                continue;
            }

            response.secondaryMessage = toMessage(entry);
        }

        return response;
    }

    /**
     * Decodes an obfuscated string literal; the first char is the per-string key.
     */
    private static String clearString(String string) {
        char[] source = null;
        if (string != null) {
            source = string.toCharArray();
        }
        // The first char is used only as the per-string key and is dropped from the output, so the
        // result is one char shorter than the input.
        char sourceKey = source[0];
        int buffLength = source.length - 1;
        char[] buff = new char[buffLength];

        for (int offset = 1; offset < source.length; offset++) {
            // The char at offset i is XORed with key times i and with cipherKey, and the cast
            // keeps the low 16 bits. For example, with a key value of 3, the char at offset 2 is
            // XORed with 6 before cipherKey is applied.
            buff[offset - 1] = (char) (source[offset] ^ (sourceKey * offset) ^ cipherKey);
        }

        String retVal = new String(buff);
        return retVal;
    }


    private static PushMessage toMessage(Map.Entry<String, Object> entry) {
        PushMessage message = new PushMessage();

        // The entry's value must be a JSON object. Any other value type makes this cast throw
        // ClassCastException.
        @SuppressWarnings("unchecked")
        Map<String, Object> rawMessage = (Map<String, Object>) entry.getValue();

        // Each field is copied only when its key is present, so missing keys leave the PushMessage
        // defaults: null strings, false and 0.
        if (rawMessage.containsKey(clearString("").intern())) {
            message.providerId = (String) rawMessage.get(clearString("").intern());
        }

        if (rawMessage.containsKey(clearString("").intern())) {
            message.messageId = (String) rawMessage.get(clearString("").intern());
        }

        if (rawMessage.containsKey(clearString("").intern())) {
            String key1 = clearString("").intern();
            // A value that is not a JSON boolean makes this cast throw ClassCastException.
            message.readNotificationRequested = (Boolean) rawMessage.get(key1);
        }

        if (rawMessage.containsKey(clearString("").intern())) {
            message.content = (String) rawMessage.get(clearString("").intern());
        }

        if (rawMessage.containsKey(clearString("").intern())) {
            message.contentType = (String) rawMessage.get(clearString("").intern());
        }

        if (rawMessage.containsKey(clearString("").intern())) {
            // The Double is truncated toward zero, so 1234.9 becomes 1234.
            message.utcMessageExpireDate = Double.valueOf(
                    ((Double) rawMessage.get(clearString("").intern())).doubleValue()).longValue();
        }

        return message;
    }

    public int getFormatStatusCode() {
        return formatStatusCode;
    }

    public String getFormatStatusDescription() {
        return formatStatusDescription;
    }

    /**
     * Returns -1 when the reply has no statusCode, because the field initializer survives Gson
     * binding.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * Uses the platform default charset, and each call returns a new array.
     */
    public byte[] getClientIdBytes() {
        if (clientId == null) {
            return null;
        }

        byte[] retVal = clientId.getBytes();
        return retVal;
    }

    /**
     * Only the three credential strings are cleared. Status, profiles and messages stay readable,
     * and the byte getters return null afterwards.
     */
    public void clear() {
        authToken = null;
        clientId = null;
        sessionCredentials = null;
    }

    public byte[] getAuthTokenBytes() {
        if (authToken != null) {
            byte[] retVal = authToken.getBytes();
            return retVal;
        }
        return null;
    }

    public byte[] getSessionCredentialsBytes() {
        if (sessionCredentials != null) {
            byte[] retVal = sessionCredentials.getBytes();
            return retVal;
        }

        return null;
    }

    /**
     * Returns null when the reply has no profiles and an empty list for an empty array.
     * getAsString throws for any element that is an object or an array.
     */
    public List<String> getNotificationProfileNames() {
        List<String> retList = null;
        if (notificationProfiles != null) {
            retList = new ArrayList<String>();
            for (int index = 0; index < notificationProfiles.size(); index++) {
                retList.add(notificationProfiles.get(index).getAsString());
            }
            return retList;
        }

        return retList;
    }

    public PushMessage getPrimaryMessage() {
        return primaryMessage;
    }

    public PushMessage getSecondaryMessage() {
        return secondaryMessage;
    }

    /**
     * A missing message, content or type is passed to the builder as null.
     */
    public Payload toPrimaryPayload() {
        byte[] messageContent = null;
        String key = null;
        if (primaryMessage != null && primaryMessage.content != null) {
            messageContent = ContentDecoder.decode(primaryMessage.content);
        }

        if (primaryMessage != null && primaryMessage.contentType != null) {
            key = primaryMessage.contentType;
        }

        return new Payload.Builder(messageContent, key).build();
    }

    /**
     * Mirrors toPrimaryPayload, but for secondaryMessage.
     */
    public Payload toSecondaryPayload() {
        byte[] messageContent = null;
        String key = null;
        if (secondaryMessage != null && secondaryMessage.content != null) {
            messageContent = ContentDecoder.decode(secondaryMessage.content);
        }

        if (secondaryMessage != null && secondaryMessage.contentType != null) {
            key = secondaryMessage.contentType;
        }

        return new Payload.Builder(messageContent, key).build();
    }

    public boolean getMessagesPending() {
        return messagesPending;
    }
}
