package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.Me;

/**
 * The signed-in user's own profile.
 */
public interface MyProfileInteractor {

    /** Changes of the signed-in user's profile and org. */
    interface OnMyProfileCallback {
        void onEmailVerified();

        void onUserUpgradeCompleted();

        void onUserUpgrading();

        void onOrgUpToDate();

        void onProfileUpdated();

        void onUserOrgUpdated();

        void onMeetRoomUpdated(BinderObject me);
    }

    Me getCurrentUser();

    String getOrgId();

    void addMyProfileCallback(OnMyProfileCallback callback);

    void removeMyProfileCallback(OnMyProfileCallback callback);

    /** Changes the given fields of the profile; a null field is left as it is. */
    void updateUserInfo(String firstName, String lastName, String title, String phoneNumber, String extension,
                        Interactor.Callback<Void> callback);

    /** The message sent to new clients when the user invites them. */
    void updateInvitationMessage(String message, Interactor.Callback<Void> callback);

    /** Checks the signed-in user's current password. */
    void verifyPassword(String password, Interactor.Callback<Void> callback);

    void changePassword(String oldPassword, String newPassword, Interactor.Callback<Void> callback);

    void updateUserProfilePicture(String pictureData, String mimeType, String fileName, Interactor.Callback<Void> callback);
}
