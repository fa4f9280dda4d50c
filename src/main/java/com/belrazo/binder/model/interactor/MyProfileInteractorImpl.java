package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyProfileInteractorImpl implements MyProfileInteractor {
    private static final String TAG = "MyProfileInteractorImpl";
    private static MyProfileInteractorImpl instance;

    private final MxBinderSdk binderSdk;
    private final CopyOnWriteArrayList<OnMyProfileCallback> callbacks = new CopyOnWriteArrayList<>();

    MyProfileInteractorImpl(MxBinderSdk binderSdk) {
        this.binderSdk = binderSdk;
    }

    public static synchronized MyProfileInteractorImpl getInstance() {
        if (instance == null) {
            instance = new MyProfileInteractorImpl(SdkFactory.getBinderSdk());
        }
        return instance;
    }

    @Override
    public Me getCurrentUser() {
        return new Me(binderSdk, binderSdk.getUserId());
    }

    /** The org of the signed-in user ("" when none). */
    @Override
    public String getOrgId() {
        return getCurrentUser().getOrgId();
    }

    @Override
    public void addMyProfileCallback(OnMyProfileCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    @Override
    public void removeMyProfileCallback(OnMyProfileCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void updateUserInfo(String firstName, String lastName, String title, String phoneNumber, String extension,
                               Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("UPDATE_USER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderSdk.getUserId());
        if (firstName != null) request.addDataItem("first_name", firstName);
        if (lastName != null) request.addDataItem("last_name", lastName);
        if (title != null) request.addDataItem("title", title);
        if (phoneNumber != null) request.addDataItem("phone_number", phoneNumber);
        if (extension != null) request.addDataItem("ext_phone", extension);
        send(request, callback);
    }

    @Override
    public void updateUserProfilePicture(String pictureData, String mimeType, String fileName,
                                         Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("UPDATE_USER_PICTURE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderSdk.getUserId());
        request.addDataItem("picture", pictureData);
        request.addDataItem("mime_type", mimeType);
        request.addDataItem("file_name", fileName);
        send(request, callback);
    }

    @Override
    public void createQRToken(Interactor.Callback<String> callback) {
        createToken("CREATE_QR_TOKEN", binderSdk.getUserId(), callback);
    }

    @Override
    public void createInviteToken(Interactor.Callback<String> callback) {
        createToken("CREATE_INVITE_TOKEN", getOrgId(), callback);
    }

    private void createToken(String type, String objectId, final Interactor.Callback<String> callback) {
        JsonRequest request = new JsonRequest(type);
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(objectId);
        binderSdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess() && response.getDatas() != null) {
                callback.onCompleted(response.getDatas().stringValueWithKey("token"));
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    @Override
    public void updateInvitationMessage(String message, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("UPDATE_USER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderSdk.getUserId());
        request.addDataItem("invitation_message", message);
        send(request, callback);
    }

    @Override
    public void verifyPassword(String password, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("VERIFY_PASSWORD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderSdk.getUserId());
        request.addDataItem("password", password);
        send(request, callback);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("CHANGE_PASSWORD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(binderSdk.getUserId());
        request.addDataItem("old_password", oldPassword);
        request.addDataItem("password", newPassword);
        send(request, callback);
    }

    private void send(JsonRequest request, final Interactor.Callback<Void> callback) {
        Log.d(TAG, "send, type={}", request.getType());
        binderSdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess()) {
                for (OnMyProfileCallback c : callbacks) {
                    c.onProfileUpdated();
                }
                if (callback != null) callback.onCompleted(null);
            } else if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }
}
