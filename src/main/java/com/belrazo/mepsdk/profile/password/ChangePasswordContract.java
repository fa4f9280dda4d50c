package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * Changing the password: verify the old one, set a new one within the org's rules, or go the
 * forgot-password way (verification code, then a new password).
 */
public interface ChangePasswordContract {

    interface VerificationNavigator extends MvpView {
        void onSuccess();

        void showAlert(int errorCode, String message);

        void verifyPasswordResult(boolean success, String oldPassword);

        void showVerifyVerificationCodeFragment(String uniqueId, boolean sms, boolean requestCode);
    }

    interface Presenter extends MvpPresenter<VerificationNavigator, Void> {
        void changePassword(String oldPassword, String newPassword);

        void getPasswordRule(Interactor.Callback<JsonResponseData> callback);

        void verifyPassword(String password);
    }
}
