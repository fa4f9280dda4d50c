/*
 * Sends a password-reset verification code by email or SMS through the login interactor and
 * reports the outcome to the attached view. onViewCreate must run first, because that is where
 * both interactors are obtained, and fetchLoginUserInfo and fetchVerificationCode use them.
 * Settings read from the core manager's group object decide whether phone sending is offered and
 * whether it is the default. Results arrive through a callback that touches the view only while
 * one is attached.
 */
package com.belrazo.mepsdk.profile.password;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

/**
 * This is the presenter for 'forgot password' page, the method 'fetchVerificationCode()' is to send
 * the verification code to the user's account(email or phone number).
 */
public class ForgotPasswordPresenter extends MvpPresenterBase<ForgotPasswordContract.View, Void>
        implements ForgotPasswordContract.Presenter {

    private MyProfileInteractor profileInteractor;
    private LoginInteractor loginInteractor;

    @Override
    public Me fetchLoginUserInfo() {
        return profileInteractor.getCurrentUser();
    }

    /**
     * Send verification code to user account to reset your password.
     *
     * @param emailAddr Sent via the email address.
     * @param phoneNum  Sent via the phone number.
     */
    @Override
    public void fetchVerificationCode(final String emailAddr, final String phoneNum) {
        Log.d("ForgotPasswordPresenter", "fetchVerificationCode() email={}, phoneNum={}", emailAddr, phoneNum);
        if (mView != null) {
            mView.showProgress();
        }
        // Phone is chosen only when the email is empty and the phone is non-empty:
        // fetchVerificationCode(null, "+15551234567") goes by SMS, while any other mix, including
        // both empty, takes the email route.
        final boolean isSendByPhoneNum = (TextUtils.isEmpty(emailAddr) && !TextUtils.isEmpty(phoneNum));
        Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.d("ForgotPasswordPresenter", "fetchVerificationCode() onCompleted");
                // The view may have been detached by onViewDestroy while the request was in
                // flight; in that case the result is only logged.
                if (mView != null) {
                    mView.hideProgress();
                    // Reports the same account the code was sent to, together with its channel, so
                    // the next screen can verify against it.
                    mView.onSendSuccess(isSendByPhoneNum ? phoneNum : emailAddr, isSendByPhoneNum);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("ForgotPasswordPresenter", "fetchVerificationCode() onError, errorCode={}, message={}", errorCode, errorMessage);
                if (mView != null) {
                    mView.hideProgress();
                    mView.showSendError(errorCode);
                }
            }
        };

        // 2 is the reason code passed for a forgotten password
        if (!isSendByPhoneNum) {
            loginInteractor.sendLocalEmailCode(emailAddr, null, 2, callback);
        } else {
            loginInteractor.sendLocalSmsCode(phoneNum, null, 2, callback);
        }
    }

    @Override
    public boolean isPhoneNumberEnabled() {
        // Read from the group object on each call rather than cached, so it reflects the current
        // group settings.
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePhoneNumberSignUp();
    }

    @Override
    public boolean isPhoneNumberPrimary() {
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().isPhoneNumberSignUpPrimary();
    }

    @Override
    protected void showProgress() {
        super.showProgress();
    }

    @Override
    public void initialize(Void args) {

    }

    @Override
    public void onViewCreate(ForgotPasswordContract.View view) {
        super.onViewCreate(view);
        // Reassigned on every view creation; before the first call both fields are null.
        profileInteractor = MyProfileInteractorImpl.getInstance();
        loginInteractor = InteractorFactory.getInstance().makeLoginInteractor();
    }
}
