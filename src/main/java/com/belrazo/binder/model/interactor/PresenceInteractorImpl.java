package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;

/**
 * Reads a user's presence from the core's properties of the user.
 */
public class PresenceInteractorImpl implements PresenceInteractor {
    private final MxBinderSdk sdk = SdkFactory.getBinderSdk();

    @Override
    public void getPresence(String userId, Interactor.Callback<PresenceData> callback) {
        PresenceData data = new PresenceData();
        data.userId = userId;
        data.status = sdk.getPropertyIntValue("", userId, "presence_status");
        data.title = sdk.getPropertyStringValue("", userId, "presence_title");
        data.isCustomized = data.title != null && !data.title.isEmpty();
        data.endTime = sdk.getPropertyLongValue("", userId, "presence_end_time");
        callback.onCompleted(data);
    }
}
