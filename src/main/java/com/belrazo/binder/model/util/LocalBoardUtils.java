package com.belrazo.binder.model.util;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.UUID;

/**
 * Boards kept only on this device until first used with others: syncing one makes it a server
 * binder, and a local board that was synced is deleted.
 */
public final class LocalBoardUtils {
    private LocalBoardUtils() {}

    /** Syncs the local board to the server; the callback gets the server binder's id. */
    public static void syncLocalBoard(String localBoardId, final Interactor.Callback<String> callback) {
        MxBinderSdk sdk = SdkFactory.getBinderSdk();
        JsonRequest request = new JsonRequest("SYNC_LOCAL_BOARD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(localBoardId);
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess() && response.getDatas() != null) {
                callback.onCompleted(response.getDatas().stringValueWithKey("board_id"));
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    public static void deleteLocalBoard(String localBoardId, final Interactor.Callback<Void> callback) {
        MxBinderSdk sdk = SdkFactory.getBinderSdk();
        JsonRequest request = new JsonRequest("DELETE_LOCAL_BOARD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(localBoardId);
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess()) {
                callback.onCompleted(null);
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }
}
