package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinderInteractorImpl implements BinderInteractor {
    private static final String TAG = "BinderInteractorImpl";
    private final MxBinderSdk sdk = SdkFactory.getBinderSdk();
    private OnBinderCallback callback;
    private String binderId;
    private String subscribeRequestId;

    @Override
    public void init(OnBinderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load(UserBinder binder, final Interactor.Callback<Void> loadCallback) {
        binderId = binder.getBinderId();
        final JsonRequest request = new JsonRequest("SUBSCRIBE_BINDER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderId);
        request.setSubscribe(true);
        subscribeRequestId = request.getRequestId();
        sdk.registerSubscribeListener(subscribeRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                onBinderChanged(response);
            }

            @Override
            public void onExecute(JsonResponse response, String requestId) {
            }
        });
        sdk.sendRequest(request, (response, requestId) -> {
            Log.d(TAG, "load: binder={}, response={}", binderId, response);
            if (response.isRequestSuccess()) {
                if (callback != null) callback.onBinderLoadSuccess(false);
                if (loadCallback != null) loadCallback.onCompleted(null);
            } else {
                if (callback != null) callback.onBinderLoadFailed(response.getErrorCode(), response.getErrorDescription());
                if (loadCallback != null) loadCallback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    /** An update pushed for the subscribed binder: members added, removed, or the binder deleted. */
    private void onBinderChanged(JsonResponse response) {
        JsonResponseData data = response.getDatas();
        if (callback == null || data == null) {
            return;
        }
        if (data.boolValueWithKey("deleted")) {
            callback.onBinderDeleted();
            return;
        }
        List<BinderMember> created = new ArrayList<>(), deleted = new ArrayList<>();
        List<JsonResponseData> changes = data.datasWithKey("members");
        for (JsonResponseData change : changes == null ? new ArrayList<JsonResponseData>() : changes) {
            BinderMember member = new BinderMember(sdk, binderId, change.stringValueWithKey("id"));
            if ("DELETE".equals(change.stringValueWithKey("operation"))) {
                deleted.add(member);
            } else {
                created.add(member);
            }
        }
        if (!created.isEmpty()) callback.onBinderMembersCreated(created);
        if (!deleted.isEmpty()) callback.onBinderMembersDeleted(deleted);
        if (created.isEmpty() && deleted.isEmpty()) callback.onBinderUpdated();
    }

    @Override
    public void subscribeMembers(Interactor.Callback<List<BinderMember>> membersCallback) {
        if (membersCallback != null) {
            membersCallback.onCompleted(new BinderObject(sdk, binderId).getMembers());
        }
    }

    @Override
    public void removeMember(BinderMember member, final Interactor.Callback<Void> removeCallback) {
        JsonRequest request = new JsonRequest("REMOVE_MEMBER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderId);
        request.addDataItem("user_id", member.getUserId());
        sdk.sendRequest(request, (response, requestId) -> {
            if (removeCallback == null) return;
            if (response.isRequestSuccess()) {
                removeCallback.onCompleted(null);
            } else {
                removeCallback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    @Override
    public boolean isMeetAutoRecordingEnabled() {
        return binderId != null && sdk.getPropertyBoolValue(binderId, "", "auto_recording");
    }

    @Override
    public void cleanup() {
        if (subscribeRequestId != null) {
            sdk.unregisterSubscribeListener(subscribeRequestId);
            subscribeRequestId = null;
        }
        callback = null;
    }
}
