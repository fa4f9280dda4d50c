/*
 * Shows a password field with a live rule checklist and submits the new password through the
 * presenter, using either an account plus verification code or a deep-link token. newInstance
 * stores the reset inputs in the arguments and the listener in a plain field. onViewCreated copies
 * the arguments into fields, attaches to the presenter and wires the input, and onStart loads the
 * rules. Each keystroke is checked by the rule adapter, whose result enables the change button.
 * The presenter answers through onResetPasswordSuccess or one of the two error methods, which
 * choose a dialog by error code.
 */
package com.belrazo.mepsdk.profile.password;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXEventManager;
import com.belrazo.binder.ui.util.SnackbarUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.PasswordRuleVo;
import com.belrazo.binder.ui.widget.MXListView;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.widget.PasswordRuleAdapter;

import java.util.List;

/**
 * This is the 'set new password' page which is for resetting the password by verification code sent to
 * user's account or forgot your password link. It contains the input field and the password rule list.
 */
public class SetNewPasswordFragment extends MXFragment implements SetNewPasswordContract.View, View.OnClickListener {
    public static final String TAG = "SetNewPasswordFragment";
    private SetNewPasswordContract.Presenter presenter;
    /**
     * Created once in onCreate and reused across view re-creation; it holds both the rule list and
     * the current password check.
     */
    private PasswordRuleAdapter ruleAdapter;
    private MaterialButton changeButton;
    private TextInputEditText passwordInput;
    private MXListView passwordRulesView;
    /**
     * Set only by newInstance and not saved in the arguments, so a fragment re-created by the
     * system has it null.
     */
    private OnSetPasswordListener listener;

    private static String accountKey = "account";
    private static String verificationCodeKey = "verification_code";
    private static String isPhoneNumberKey = "is_phone_number";
    private static String tokenKey = "token";
    private static String fromProfileKey = "from_profile";

    /**
     * Filled from the arguments in onViewCreated; onClick uses the account and code when both are
     * non-empty, and the token otherwise.
     */
    private String account;
    private String verificationCode;
    private boolean isPhoneNumber;
    private String token;

    public static SetNewPasswordFragment newInstance(String account, String verificationCode,
                                                     boolean isPhoneNumber, boolean isFromProfile,
                                                     OnSetPasswordListener listener) {
        SetNewPasswordFragment fragment = new SetNewPasswordFragment();
        Bundle args = new Bundle();
        args.putString(accountKey, account);
        args.putBoolean(isPhoneNumberKey, isPhoneNumber);
        args.putString(verificationCodeKey, verificationCode);
        args.putBoolean(fromProfileKey, isFromProfile);
        fragment.setArguments(args);
        // The listener bypasses the arguments bundle, which is why the host activity replaces a
        // restored copy of this fragment.
        fragment.listener = listener;
        return fragment;
    }

    public static SetNewPasswordFragment newInstance(String token, OnSetPasswordListener listener) {
        SetNewPasswordFragment fragment = new SetNewPasswordFragment();
        Bundle args = new Bundle();
        // No from-profile flag is stored, so onViewCreated reads false and shows the close-icon
        // toolbar.
        args.putString(SetNewPasswordFragment.tokenKey, token);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_set_new_password_change) {
            // The rule list is hidden once the change is submitted; typing or a focus change can
            // show it again.
            passwordRulesView.setVisibility(View.GONE);
            String password = passwordInput.getText().toString();

            // The code path takes precedence: with account, code and token all set, the token is
            // never sent. If none is usable, the click sends nothing.
            if (!TextUtils.isEmpty(SetNewPasswordFragment.this.account)
                    && !TextUtils.isEmpty(SetNewPasswordFragment.this.verificationCode)) {
                presenter.resetPassword(SetNewPasswordFragment.this.account,
                        SetNewPasswordFragment.this.isPhoneNumber,
                        SetNewPasswordFragment.this.verificationCode,
                        password);
            } else if (!TextUtils.isEmpty(SetNewPasswordFragment.this.token)) {
                presenter.resetPassword(SetNewPasswordFragment.this.token, password);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SetNewPasswordPresenter();
        ruleAdapter = new PasswordRuleAdapter(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_new_password, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached so late reset callbacks find no view; onViewCreated attaches it again.
        presenter.onViewDestroy();
    }

    @Override
    public void onResetPasswordSuccess() {
        // Without a listener, for example after re-creation, only the success snackbar is queued
        // and this screen stays open.
        if (listener != null) {
            listener.onResponse(true);
        } else {
            MXEventManager.getInstance().addEvent(new MXEventManager.MXEventRunnable() {
                @Override
                public void run(Activity activity) {
                    View view = activity.findViewById(android.R.id.content);
                    if (view == null) {
                        return;
                    }
                    SnackbarUtil.show(view, R.string.Your_password_was_successfully_updated, 0);
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Rules are requested on every start, so returning to the screen reloads them;
        // onViewCreated has already run by now, so passwordInput is set.
        presenter.fetchPasswordRules();
        passwordInput.requestFocusFromTouch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreate(this);

        boolean isFromProfile = false;
        // The fields are re-read from the arguments on every view creation, so they match what
        // newInstance stored.
        Bundle args = getArguments();
        if (args != null) {
            this.account = args.getString(accountKey);
            this.verificationCode = args.getString(verificationCodeKey);
            this.isPhoneNumber = args.getBoolean(isPhoneNumberKey, false);
            this.token = args.getString(tokenKey);
            isFromProfile = args.getBoolean(fromProfileKey, false);
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar_set_new_password);
        if (isFromProfile) {
            // change password in profile page
            toolbar.setNavigationIcon(R.drawable.mep_btn_back);
            toolbar.setTitle(R.string.Forgot_password);
            toolbar.setElevation(UIDevice.dip2px(getContext(), 4f));
        } else {
            // reset the password by recover code or forgot your password link.
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setTitle(null);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        passwordInput = view.findViewById(R.id.edit_set_new_password);
        passwordRulesView = view.findViewById(R.id.password_rules_set_new_password);
        changeButton = view.findViewById(R.id.btn_set_new_password_change);

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consuming the Next action keeps focus in the password field; every other action
                // gets default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    return true;
                }
                return false;
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString();
                // Non-empty text only ever shows the rule list here; clearing the field does not
                // hide it.
                if (!TextUtils.isEmpty(password)) {
                    SetNewPasswordFragment.this.passwordRulesView.setVisibility(View.VISIBLE);
                }
                // The adapter rechecks the whole current text, and its return value alone decides
                // whether the change button is enabled.
                boolean isUpdate = ruleAdapter.updatePassword(password);
                changeButton.setEnabled(isUpdate);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the list. Losing focus shows it only when it is not
                // currently on screen, and otherwise leaves it as it is.
                if (hasFocus || !passwordRulesView.isShown()) {
                    passwordRulesView.setVisibility(View.VISIBLE);
                }
            }
        });
        passwordRulesView.setAdapter(ruleAdapter);

        changeButton.setOnClickListener(this);

        // The button starts disabled; only the text watcher's adapter check can enable it.
        changeButton.setEnabled(false);
    }

    @Override
    public void showDeepLinkError(int errCode, String errMsg) {
        if (getActivity() == null) {
            return;
        }
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getActivity());
        // Only code 3000 gets a dialog that depends on connectivity; every other code is treated
        // as an unrecognized link.
        switch (errCode) {
            case 3000:
                int title;
                int message;
                if (!AndroidUtils.isNetworkAvailable(getActivity())) {
                    title = R.string.No_Internet_Connection;
                    message = R.string.Please_try_again_once_you_have_a_network_connection;
                } else {
                    title = R.string.Something_went_wrong;
                    message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                }
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.OK, null);
                builder.show();
                break;
            default:
                showInvalidLinkDialog();
                break;
        }
    }

    @Override
    public void showPasswordRules(List<PasswordRuleVo> passwordRuleVoList) {
        ruleAdapter.setPasswordRuleVos(passwordRuleVoList);
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVerificationCodeError(int errCode, String errMsg) {
        if (getActivity() == null) {
            return;
        }
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getActivity());
        // Code 2070 offers to send a new code, code 3000 picks its text by network availability,
        // and any other code gets the generic retry message.
        switch (errCode) {
            case 2070:
                showSessionExpiredDialog();
                break;
            default:
                int title;
                int message;
                switch (errCode) {
                    case 3000:
                        if (!AndroidUtils.isNetworkAvailable(getActivity())) {
                            title = R.string.No_Internet_Connection;
                            message = R.string.Please_try_again_once_you_have_a_network_connection;
                        } else {
                            title = R.string.Something_went_wrong;
                            message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                        }
                        break;
                    default:
                        title = R.string.Something_went_wrong;
                        message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                        break;
                }

                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.OK, null);
                builder.show();
                break;
        }
    }

    private void showSessionExpiredDialog() {
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getContext());
        builder.setTitle(R.string.Session_Expired)
                .setMessage(R.string.Your_session_expired_due_to_inactivity_You_ll_have_to_verify_your_account_again)
                .setPositiveButton(R.string.Send_New_Verification_Code, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reporting false asks the host to go back for a new code;
                        // SetNewPasswordActivity ignores false, and with no listener nothing else
                        // happens.
                        if (listener != null) {
                            listener.onResponse(false);
                        }
                    }
                })
                .show();
    }

    private void showInvalidLinkDialog() {
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getContext());
        builder.setTitle(R.string.Invalid_Link)
                .setMessage(R.string.We_could_not_recognize_this_link)
                .setPositiveButton(R.string.Dismiss, null)
                .show();
    }

    /**
     * Receives true after a successful reset and false when the user accepts the session-expired
     * dialog.
     */
    public interface OnSetPasswordListener {
        void onResponse(boolean success);
    }

}
