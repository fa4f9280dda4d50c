package com.belrazo.mepsdk.profile.editor;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

/**
 * Editing the signed-in user's name, title, phone and picture.
 */
public interface EditProfileContract {

    interface View extends MvpView {
        void showUserInfo(Me me);

        void onSaveSuccess();

        void showErrorDialog(int error);
    }

    interface Presenter extends MvpPresenter<View, Void> {
        void save(String firstName, String lastName, String title, String phone, String extension,
                  String pictureData, String pictureMimeType, String pictureFilename);
    }
}
