package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.UUID;

public class UserRelationInteractorImpl implements UserRelationInteractor {
    private MxBinderSdk sdk;

    @Override
    public void init(MxBinderSdk sdk, Object options) {
        this.sdk = sdk;
    }

    @Override
    public void createRelationWithQRToken(String qrToken, Interactor.Callback<UserRelation> callback) {
        JsonRequest request = new JsonRequest("CREATE_RELATION_WITH_QR_TOKEN");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(sdk.getUserId());
        request.addDataItem("qr_token", qrToken);
        sdk.sendRequest(request, (response, requestId) -> {
            if (!response.isRequestSuccess()) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
                return;
            }
            JsonResponseData data = response.getDatas();
            String relationId = data == null ? null : data.stringValueWithKey("relation_id");
            callback.onCompleted(relationId == null ? null : new UserRelation(sdk.getUserId(), relationId));
        });
    }
}
