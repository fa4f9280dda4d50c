/*
 * Runs password checks and changes for the navigator: verifyPassword and changePassword call the
 * profile interactor and report results back, while getPasswordRule hands the caller's callback
 * straight to a login interactor created on first use. The navigator set in onViewCreate must be
 * attached before changePassword, whose callbacks use it without a null check; verifyPassword's
 * callbacks drop the result when it is null. The other lifecycle methods do nothing.
 */
package com.belrazo.mepsdk.profile.password;

import androidx.annotation.Nullable;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    private static final String TAG = "ChangePasswordPresenter";
    private LoginInteractor loginInteractor;
    private ChangePasswordContract.VerificationNavigator view;

    @Override
    public void initialize(@Nullable final Void args) {

    }

    @Override
    public void cleanup() {

    }

    @Override
    public void onViewCreate(final ChangePasswordContract.VerificationNavigator view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {

    }

    @Override
    public void changePassword(final String oldPassword, final String newPassword) {
        view.showProgress();
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            interactor.changePassword(oldPassword, newPassword, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(final Void aVoid) {
                    view.hideProgress();
                    view.onSuccess();
                }

                @Override
                public void onError(final int errorCode, final String s) {
                    Log.e(TAG, "changePassword: errorCode={}, message={}", errorCode, s);
                    view.hideProgress();
                    // The error code is passed on unchanged; the navigator maps codes such as 400
                    // and 3000 to specific alerts.
                    view.showAlert(errorCode, s);
                }
            });
        }
    }

    @Override
    public void getPasswordRule(Interactor.Callback<JsonResponseData> callback) {
        // Created on first use and reused for later rule requests.
        if (loginInteractor == null) {
            loginInteractor = InteractorFactory.getInstance().makeLoginInteractor();
        }
        loginInteractor.getPasswordRule(callback);
    }

    @Override
    public void verifyPassword(String password) {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            interactor.verifyPassword(password, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(final Void aVoid) {
                    if (view != null) {
                        // The same password is passed back so the next screen can send it as the
                        // old password.
                        view.verifyPasswordResult(true, password);
                    }
                }

                @Override
                public void onError(final int errorCode, final String s) {
                    Log.e(TAG, "verify password: errorCode={}, message={}", errorCode, s);
                    if (view != null) {
                        // Any error, including a network failure, is reported as a failed
                        // verification.
                        view.verifyPasswordResult(false, password);
                    }
                }
            });
        }
    }
}
