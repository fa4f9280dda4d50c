package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.json.JSONArray;

import java.util.UUID;

public class UserBindersInteractorImpl implements UserBindersInteractor {
    private MxBinderSdk sdk = SdkFactory.getBinderSdk();

    @Override
    public void duplicateBinder(UserBinder binder, String name, Interactor.Callback<UserBinder> callback) {
        JsonRequest request = new JsonRequest("DUPLICATE_BINDER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binder.getBinderId());
        request.addDataItem("name", name);
        sdk.sendRequest(request, (response, requestId) -> {
            if (!response.isRequestSuccess()) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
                return;
            }
            JsonResponseData data = response.getDatas();
            callback.onCompleted(new UserBinder(sdk.getUserId(), data.stringValueWithKey("id")));
        });
    }

    @Override
    public void inviteMembers(UserBinder binder, InviteesVO invitees, int accessType, String message,
                              boolean notifyByEmail, boolean notifyBySms, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("INVITE_MEMBERS");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binder.getBinderId());
        request.addDataItem("user_ids", new JSONArray(invitees.getUserIds()));
        request.addDataItem("emails", new JSONArray(invitees.getEmails()));
        request.addDataItem("access_type", accessType);
        request.addDataItem("notify_by_email", notifyByEmail);
        request.addDataItem("notify_by_sms", notifyBySms);
        if (message != null) request.addDataItem("message", message);
        sendForDone(request, callback);
    }

    @Override
    public void acceptBinder(UserBinder binder, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("ACCEPT_BINDER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binder.getBinderId());
        sendForDone(request, callback);
    }

    @Override
    public void queryBinder(String binderId, Interactor.Callback<UserBinder> callback) {
        JsonRequest request = new JsonRequest("QUERY_BINDER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderId);
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess() && response.getDatas() != null) {
                callback.onCompleted(new UserBinder(sdk.getUserId(), response.getDatas().stringValueWithKey("id")));
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    @Override
    public void cleanup() {
    }

    private void sendForDone(JsonRequest request, Interactor.Callback<Void> callback) {
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess()) {
                callback.onCompleted(null);
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }
}
