package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.UUID;

public class AppConfigInteractorImpl implements AppConfigInteractor {
    private final MxBinderSdk sdk = SdkFactory.getBinderSdk();

    @Override
    public String getWebAppId() {
        return sdk.getPropertyStringValue(MyProfileInteractorImpl.getInstance().getOrgId(), "", "web_app_id");
    }

    @Override
    public void isM0App(String appId, Interactor.Callback<Boolean> callback) {
        JsonRequest request = new JsonRequest("READ_WEB_APP");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("app_id", appId);
        sdk.sendRequest(request, (response, requestId) -> {
            if (!response.isRequestSuccess()) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
                return;
            }
            JsonResponseData data = response.getDatas();
            callback.onCompleted(data != null && data.boolValueWithKey("is_m0_app"));
        });
    }
}
