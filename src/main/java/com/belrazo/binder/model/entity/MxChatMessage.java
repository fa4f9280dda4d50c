/*
 * Chat message entity read from properties, exposing the text, the creation time and a sender
 * resolved through a GET_COMMENT_ROSTER request for this comment id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.Participant;

import ext.org.apache.commons.lang3.StringUtils;

import java.util.UUID;

public class MxChatMessage extends EntityBase implements ChatMessage {
    private Participant sender;

    public MxChatMessage(MxBinderSdk sdk, String objectId, String id) {
        super(sdk, objectId, id);
    }

    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    @Override
    public String getMessage() {
        // Without an SDK instance the text property is not read and "" is returned.
        if (this.mBinderSdk == null) {
            return "";
        } else {
            String text = this.getProperty("text");
            return text;
        }
    }

    @Override
    public Participant getSender() {
        // Sends the roster lookup and returns whatever sender holds at return time. The response
        // listener updates the field when it runs: it replaces the field only when the roster id
        // differs and clears it on failure. The value returned may therefore come from an earlier
        // call.
        JsonRequest request = new JsonRequest("GET_COMMENT_ROSTER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(this.mObjectId);
        request.addDataItem("comment_id", this.mId);
        this.mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    JsonResponseData datas = response.getDatas();
                    String rosterId = datas.stringValueWithKey("roster_id");
                    // The cast holds because sender is only ever assigned a SessionRoster here;
                    // when the ids match, the existing object is kept.
                    if (MxChatMessage.this.sender == null || !StringUtils.equals(((SessionRoster)MxChatMessage.this.sender).getId(), rosterId)) {
                        MxChatMessage.this.sender = new SessionRoster(MxChatMessage.this.mBinderSdk, MxChatMessage.this.mObjectId, rosterId);
                    }
                } else {
                    MxChatMessage.this.sender = null;
                }

            }
        });
        return this.sender;
    }
}
