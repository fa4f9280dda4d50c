package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;

/**
 * Sends a password-reset code to an email or phone and verifies what the user types.
 */
class VerificationCodePresenter extends MvpPresenterBase<VerificationCodeContract$View, Void>
        implements VerificationCodeContract$Presenter {
    /** The code type of a password reset (see LoginInteractorImpl.sendLocalEmailCode). */
    private static final int CODE_TYPE_RESET_PASSWORD = 2;

    private final String contact;
    private final String qrToken;
    private final boolean viaSms;
    private final LoginInteractor loginInteractor = new LoginInteractorImpl();

    VerificationCodePresenter(String contact, String qrToken, boolean viaSms) {
        this.contact = contact;
        this.qrToken = qrToken;
        this.viaSms = viaSms;
    }

    @Override
    public boolean isViaSms() {
        return viaSms;
    }

    @Override
    public void requestCode() {
        Interactor.Callback<Void> callback = new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (mView != null) mView.disableResendCodeView();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView != null) mView.showGenericError(errorCode);
            }
        };
        if (viaSms) {
            loginInteractor.sendLocalSmsCode(contact, qrToken, CODE_TYPE_RESET_PASSWORD, callback);
        } else {
            loginInteractor.sendLocalEmailCode(contact, qrToken, CODE_TYPE_RESET_PASSWORD, callback);
        }
    }

    @Override
    public void verifyCode(final String code) {
        Interactor.Callback<BizGroupMember> callback = new Interactor.Callback<BizGroupMember>() {
            @Override
            public void onCompleted(BizGroupMember user) {
                if (mView != null) mView.showVerifySuccess(code, user);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mView == null) return;
                mView.showVerifyFailed();
                if (errorCode == 3000) {
                    mView.showNetworkError();
                } else {
                    mView.showWrongCodeError();
                }
            }
        };
        if (viaSms) {
            loginInteractor.verifyLocalSmsCode(contact, code, callback);
        } else {
            loginInteractor.verifyLocalEmailCode(contact, code, callback);
        }
    }
}
