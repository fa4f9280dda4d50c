/*
 * Compares the edited profile fields with the stored user's values and sends only what differs:
 * one info update for changed text fields and one picture upload when any picture value is given.
 * Both requests share one callback and a pending counter, so success reaches the view only after
 * every started request completes, while an error hides progress and shows an error dialog at
 * once. The view is attached in onViewCreate and cleared in cleanup or onViewDestroy; the callback
 * checks it for null, but save calls it directly and so needs it attached.
 */
package com.belrazo.mepsdk.profile.editor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.mepsdk.util.MEPUIUtil;
import com.belrazo.util.Log;

public final class EditProfilePresenter implements EditProfileContract.Presenter {
    private static final String TAG = "EditProfilePresenter";
    private final MyProfileInteractor profileInteractor;
    private final Me currentUser;
    private EditProfileContract.View view;

    /**
     * Number of started save requests not yet completed: 0, 1 or 2, reset at the start of each
     * save.
     */
    private int pendingRequests = 0;
    private final Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
        @Override
        public void onCompleted(@Nullable final Void aVoid) {
            // With both requests started, the first completion leaves 1 and returns; the second
            // reaches 0 and reports success.
            --pendingRequests;
            if (pendingRequests > 0) {
                return;
            }

            if (view != null) {
                view.hideProgress();
                view.onSaveSuccess();
            }
        }

        @Override
        public void onError(final int i, final String s) {
            // Reported at once, without waiting for any other request still pending.
            Log.e(TAG, "save failed, code={}, msg={}", i, s);
            if (view != null) {
                view.hideProgress();
                view.showErrorDialog(i);
            }
        }
    };

    public EditProfilePresenter() {
        profileInteractor = MyProfileInteractorImpl.getInstance();
        currentUser = profileInteractor.getCurrentUser();
    }

    @Override
    public void initialize(@Nullable final Void args) {

    }

    @Override
    public void cleanup() {
        view = null;
    }

    @Override
    public void onViewCreate(final EditProfileContract.View view) {
        this.view = view;
        view.showUserInfo(currentUser);
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void save(final String firstName, final String lastName,
                     final String title, final String phone, final String extension,
                     final String pictureData, final String pictureMimeType,
                     final String pictureFilename) {
        // Each value to save stays null unless its form field differs from the stored one.
        String firstNameToSave = null, lastNameToSave = null;
        String titleToSave = null, phoneToSave = null, extensionToSave = null;
        boolean pictureChanged = false;
        pendingRequests = 0;
        boolean changedInfo = false;
        // The form values must be non-null because equals is called on them; a null stored value
        // always counts as a change.
        if (!firstName.equals(currentUser.getFirstName())) {
            firstNameToSave = firstName;
            changedInfo = true;
        }

        if (!lastName.equals(currentUser.getLastName())) {
            lastNameToSave = lastName;
            changedInfo = true;
        }

        if (!title.equals(currentUser.getJobTitle())) {
            titleToSave = title;
            changedInfo = true;
        }

        // The phone is compared in the international form the field shows.
        String phoneNumber = UserPhoneNumberUtil.formatInternational(MEPUIUtil.getDisplayPhoneNumber(currentUser));
        if (!phone.equals(phoneNumber)) {
            phoneToSave = phone;
            changedInfo = true;
        }

        String currentExt = currentUser.getExtPhoneNum();
        if (!extension.equals(currentExt)) {
            extensionToSave = extension;
            changedInfo = true;
        }

        // Any one non-empty picture value marks the picture as changed, and all three are passed
        // on as given.
        if (!TextUtils.isEmpty(pictureData) || !TextUtils.isEmpty(pictureMimeType)
                || !TextUtils.isEmpty(pictureFilename)) {
            pictureChanged = true;
        }

        if (changedInfo) {
            ++pendingRequests;
        }
        if (pictureChanged) {
            ++pendingRequests;
        }

        // Nothing changed: report success at once, with no progress shown and no interactor call.
        if (pendingRequests == 0) {
            view.onSaveSuccess();
            return;
        }

        // Progress is shown before the requests start, so the callback's hideProgress always comes
        // after it.
        view.showProgress();
        if (changedInfo) {
            profileInteractor.updateUserInfo(
                    firstNameToSave, lastNameToSave,
                    titleToSave,
                    phoneToSave, extensionToSave,
                    callback);
        }

        if (pictureChanged) {
            profileInteractor.updateUserProfilePicture(
                    pictureData, pictureMimeType, pictureFilename,
                    callback);
        }
    }
}
