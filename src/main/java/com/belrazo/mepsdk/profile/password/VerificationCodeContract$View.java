package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.ui.base.MvpView;

public interface VerificationCodeContract$View extends MvpView {
    void disableResendCodeView();

    void enableResendCodeView();

    void refreshVerifyCodeView();

    void showCodeError();

    void showExpiredCodeError();

    void showGenericError(int errorCode);

    void showNetworkError();

    void showVerifyFailed();

    /**
     * The first argument is the verified code, which the fragment hands on to its listener as
     * verificationCode.
     */
    void showVerifySuccess(String code, BizGroupMember user);

    void showWrongCodeError();
}
