/*
 * Backs the set-new-password screen: it loads the server's password rules for display and submits
 * a new password, either with an account plus a verification code or with a token. The login
 * interactor is created in onViewCreate, so every other method needs that call first; before it,
 * loginInteractor is null and a call would throw NullPointerException. Each request runs through
 * an Interactor.Callback, and every callback checks mView before touching it, so a result that
 * arrives with no view is dropped. Progress is shown before a reset request and hidden in both its
 * success and error paths.
 */
package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.vo.PasswordRuleVo;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SetNewPasswordPresenter extends MvpPresenterBase<SetNewPasswordContract.View, Void> implements SetNewPasswordContract.Presenter {
    private final static String TAG = "SetNewPasswordPresenter";

    /**
     * Set only in onViewCreate and shared by all three requests below.
     */
    private LoginInteractor loginInteractor;

    @Override
    public void fetchPasswordRules() {
        // Builds the rule list in a fixed order: character, lowercase, uppercase, digit, special.
        // A rule is kept only when its key is present and its count is above zero. For example,
        // {character: 8, digit: 0, uppercase: 1} yields [character 8, uppercase 1], and digit is
        // dropped.
        loginInteractor.getPasswordRule(new Interactor.Callback<JsonResponseData>() {
            @Override
            public void onCompleted(JsonResponseData jsonResponseData) {
                // A null response leads to no view call at all, not even an empty list.
                if (jsonResponseData != null) {
                    List<PasswordRuleVo> passwordRuleVoList = new ArrayList<PasswordRuleVo>();
                    if (jsonResponseData.hasKey("character")) {
                        final PasswordRuleVo vo = new PasswordRuleVo(
                            "character", jsonResponseData.intValueWithKey(
                            "character"));
                        if (vo.getRuleNum() > 0) {
                            passwordRuleVoList.add(vo);
                        }
                    }
                    if (jsonResponseData.hasKey("lowercase")) {
                        final PasswordRuleVo vo = new PasswordRuleVo(
                            "lowercase", jsonResponseData.intValueWithKey(
                            "lowercase"));
                        if (vo.getRuleNum() > 0) {
                            passwordRuleVoList.add(vo);
                        }
                    }
                    if (jsonResponseData.hasKey("uppercase")) {
                        final PasswordRuleVo vo = new PasswordRuleVo(
                            "uppercase", jsonResponseData.intValueWithKey(
                            "uppercase"));
                        if (vo.getRuleNum() > 0) {
                            passwordRuleVoList.add(vo);
                        }
                    }
                    if (jsonResponseData.hasKey("digit")) {
                        final PasswordRuleVo vo = new PasswordRuleVo(
                            "digit", jsonResponseData.intValueWithKey("digit"));
                        if (vo.getRuleNum() > 0) {
                            passwordRuleVoList.add(vo);
                        }
                    }
                    // The special rule needs three things: the special key, the special_characters
                    // key, and a non-empty special_characters string, which the rule receives as
                    // its allowed set. A positive special count that comes with an empty character
                    // list is dropped.
                    if (jsonResponseData.hasKey("special") && jsonResponseData.hasKey(
                        "special_characters") && !StringUtils.isEmpty(
                        jsonResponseData.stringValueWithKey("special_characters"))) {
                        final PasswordRuleVo vo = new PasswordRuleVo(
                            "special", jsonResponseData.intValueWithKey("special"),
                            jsonResponseData.stringValueWithKey("special_characters"));
                        if (vo.getRuleNum() > 0) {
                            passwordRuleVoList.add(vo);
                        }
                    }
                    // The list may be empty when no rule passes, and the view still receives it.
                    if (mView != null) {
                        mView.showPasswordRules(passwordRuleVoList);
                    }
                }
            }

            // Errors leave the view untouched, so no rules and no message are shown.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Resets with an account and the code from the verification step; isPhoneNum tells the
     * interactor which kind of account it is. Only the account and isPhoneNum are logged, never
     * the code or the password.
     */
    @Override
    public void resetPassword(String account, boolean isPhoneNum, String verificationCode,
                              String password) {
        Log.d(TAG, "resetPassword(), account={}, isPhoneNum={}",
              account, isPhoneNum);
        if (mView != null) {
            mView.showProgress();
        }
        loginInteractor.resetPassword(account, isPhoneNum, verificationCode, password,
                                      new Interactor.Callback<Void>() {
                                          @Override
                                          public void onCompleted(Void ignored) {
                                              Log.d(TAG, "resetPassword onCompleted");
                                              if (mView != null) {
                                                  mView.hideProgress();
                                                  mView.onResetPasswordSuccess();
                                              }
                                          }

                                          // Every failure, whatever its code, goes to
                                          // showVerificationCodeError, while the token overload
                                          // below reports through showDeepLinkError.
                                          @Override
                                          public void onError(int errorCode, String errorMsg) {
                                              Log.e(TAG, "resetPassword onError, errorCode={}, " +
                                                    "message={}", errorCode, errorMsg);
                                              if (mView != null) {
                                                  mView.hideProgress();
                                                  mView.showVerificationCodeError(errorCode,
                                                                                  errorMsg);
                                              }
                                          }
                                      });
    }

    @Override
    public void onViewCreate(SetNewPasswordContract.View view) {
        super.onViewCreate(view);
        // Must run before any other method here, since they all use this interactor.
        loginInteractor = InteractorFactory.getInstance().makeLoginInteractor();
    }

    /**
     * Takes no arguments, matching the presenter's Void type parameter.
     */
    @Override
    public void initialize(Void args) {
    }

    /**
     * Token overload of the reset. It shares the account overload's progress handling and success
     * path and differs only in the interactor call and in reporting failures through
     * showDeepLinkError.
     */
    @Override
    public void resetPassword(String token, String newPassword) {
        Log.d(TAG, "resetPassword() by token");
        if (mView != null) {
            mView.showProgress();
        }
        loginInteractor.resetPassword(token, newPassword,
                                      new Interactor.Callback<Void>() {
                                          @Override
                                          public void onCompleted(Void ignored) {
                                              Log.d(TAG, "resetPassword onCompleted");
                                              if (mView != null) {
                                                  mView.hideProgress();
                                                  mView.onResetPasswordSuccess();
                                              }
                                          }

                                          @Override
                                          public void onError(int errorCode, String errorMsg) {
                                              Log.e(TAG, "resetPassword onError, errorCode={}, " +
                                                    "message={}", errorCode, errorMsg);
                                              if (mView != null) {
                                                  mView.hideProgress();
                                                  mView.showDeepLinkError(errorCode, errorMsg);
                                              }
                                          }
                                      });
    }

}
