package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

/**
 * Asking for a verification code by email or SMS to reset a forgotten password.
 */
public interface ForgotPasswordContract {

    interface View extends MvpView {
        void onSendSuccess(String account, boolean isPhoneNumber);

        void showSendError(int errorCode);
    }

    interface Presenter extends MvpPresenter<View, Void> {
        Me fetchLoginUserInfo();

        void fetchVerificationCode(String emailAddr, String phoneNum);

        boolean isPhoneNumberEnabled();

        boolean isPhoneNumberPrimary();
    }
}
