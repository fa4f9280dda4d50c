package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.UUID;

/**
 * The limits (capabilities) that apply to a meet: those of its owner, fetched by session key.
 */
public class UserCapInteractorImpl {
    private static UserCapInteractorImpl instance;
    private final MxBinderSdk sdk = SdkFactory.getBinderSdk();
    private long maxMeetDuration;
    private int maxMeetUsers;

    public static synchronized UserCapInteractorImpl getInstance() {
        if (instance == null) {
            instance = new UserCapInteractorImpl();
        }
        return instance;
    }

    /** Reads the limits of the meet's owner; until then (and when unset) no limit applies. */
    public void fetchSessionOwnerCap(String sessionKey, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("READ_SESSION_OWNER_CAP");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(sessionKey);
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess() && response.getDatas() != null) {
                maxMeetDuration = response.getDatas().longValueWithKey("meet_duration_max");
                maxMeetUsers = response.getDatas().intValueWithKey("meet_user_max");
                callback.onCompleted(null);
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    /** The longest a meet may last (ms), 0 for no limit. */
    public long getMaxMeetDuration() {
        return maxMeetDuration;
    }

    /** The most users a meet may have, 0 for no limit. */
    public int getMaxMeetUsers() {
        return maxMeetUsers;
    }
}
