/*
 * Lets the signed-in user pick email or phone as the destination for a password-reset verification
 * code, then asks the presenter to send it. onCreate builds the presenter, and onViewCreated
 * attaches this fragment to it and wires the two options. initSendOptions then reads the current
 * user and group settings through the presenter to decide which options are shown and which one is
 * preselected. Continue passes the chosen address to presenter.fetchVerificationCode. The
 * presenter answers through onSendSuccess, which hands off to the host activity's verification
 * screen, or through showSendError, which shows a dialog chosen by error code.
 */
package com.belrazo.mepsdk.profile.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.util.MepAppUtil;

/**
 * 'Forgot Password' page can allow user to send the verification code to registered email
 * or phone number.
 */
public class ForgotPasswordFragment extends MXFragment implements ForgotPasswordContract.View {
    public static final String TAG = "ForgotPasswordFragment";

    /**
     * Current user, loaded in initSendOptions; the continue handler sends its raw phone number,
     * while the email it sends comes from the email label's text.
     */
    private Me loginUser;
    /**
     * Created in onCreate and kept across view re-creation; onViewCreated reattaches this fragment
     * as its view each time.
     */
    private ForgotPasswordContract.Presenter presenter;
    private Button continueButton;
    private RadioButton phoneRadio;
    private TextView phoneText;
    private RadioButton emailRadio;
    private TextView emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ForgotPasswordPresenter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached so a late send result finds no view; onViewCreated attaches it again.
        presenter.onViewDestroy();
    }

    @Override
    public void onSendSuccess(String account, boolean isPhoneNumber) {
        // Navigation happens only when the host activity implements the verification navigator;
        // otherwise the success causes no screen change.
        if (getActivity() instanceof ChangePasswordContract.VerificationNavigator) {
            ((ChangePasswordContract.VerificationNavigator) getActivity())
                    .showVerifyVerificationCodeFragment(account, isPhoneNumber, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initSendOptions below, because this is where the presenter obtains the
        // interactors that fetchLoginUserInfo reads from.
        presenter.onViewCreate(this);

        Toolbar toolbar = view.findViewById(R.id.toolbar_forgot_password);
        toolbar.setNavigationIcon(R.drawable.mep_btn_back);
        toolbar.setTitle(R.string.Forgot_password);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        emailRadio = view.findViewById(R.id.radio_btn_forgot_password_email);
        emailText = view.findViewById(R.id.tv_forgot_password_email);
        phoneRadio = view.findViewById(R.id.radio_btn_forgot_password_phone_num);
        phoneText = view.findViewById(R.id.tv_forgot_password_phone_num);

        continueButton = view.findViewById(R.id.btn_forgot_password_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither option checked, for example when the user has no email and the
                // phone option is hidden, the click does nothing.
                if (phoneRadio.isChecked()) {
                    // The raw stored number is sent, not the formatted text shown in phoneText; a
                    // null user yields an empty string, which the presenter does not treat as a
                    // phone send.
                    String phoneNum = loginUser == null ? "" : loginUser.getPhoneNum();
                    presenter.fetchVerificationCode(null, phoneNum);
                } else if (emailRadio.isChecked()) {
                    String email = emailText.getText().toString();
                    presenter.fetchVerificationCode(email, null);
                }
            }
        });

        // The two buttons clear each other through these listeners, so checking one unchecks the
        // other; both can still be unchecked at the same time.
        emailRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    phoneRadio.setChecked(false);
                }
            }
        });
        phoneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    emailRadio.setChecked(false);
                }
            }
        });

        // Called last because its setChecked calls rely on the listeners above to clear the other
        // option.
        initSendOptions();
    }

    @Override
    public void showSendError(int errorCode) {
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getActivity());
        int title;
        int message;
        int positiveButton;
        // Code 413 gets a wait-before-retrying dialog with a Dismiss button, code 3000 picks its
        // text by whether a network is available, and any other code gets the generic retry
        // message.
        switch (errorCode) {
            case 413:
                title = R.string.Too_Many_Requests;
                message = R.string.Please_wait_60_seconds_before_requesting_a_new_verification_code;
                positiveButton = R.string.Dismiss;
                break;
            case 3000:
                if (!AndroidUtils.isNetworkAvailable(getActivity())) {
                    title = R.string.No_Internet_Connection;
                    message = R.string.Please_try_again_once_you_have_a_network_connection;
                } else {
                    title = R.string.Something_went_wrong;
                    message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                }
                positiveButton = R.string.OK;
                break;
            default:
                title = R.string.Something_went_wrong;
                message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                positiveButton = R.string.OK;
                break;
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, null);
        builder.show();
    }

    private void initSendOptions() {
        // Fetched once per view creation; the email and phone controls below are filled from this
        // same object.
        loginUser = presenter.fetchLoginUserInfo();
        String email = loginUser.getEmail();
        boolean isValidPhoneNum = MepAppUtil.isValidE164PhoneNumber(loginUser.getPhoneNum());
        boolean isPhoneNumberEnabled = presenter.isPhoneNumberEnabled();
        // The phone option needs both the group setting and a valid E.164 number, so a stored
        // number in another format hides it.
        boolean isShowPhoneNumBtn = isPhoneNumberEnabled && isValidPhoneNum;
        phoneRadio.setVisibility(isShowPhoneNumBtn ? View.VISIBLE : View.GONE);
        phoneText.setVisibility(isShowPhoneNumBtn ? View.VISIBLE : View.GONE);

        boolean isShowEmailAddressBtn = !TextUtils.isEmpty(email);
        emailRadio.setVisibility(isShowEmailAddressBtn ? View.VISIBLE : View.GONE);
        emailText.setVisibility(isShowEmailAddressBtn ? View.VISIBLE : View.GONE);
        // The continue handler later sends this label's text, so it must hold the raw address.
        emailText.setText(email);
        phoneText.setText(UserPhoneNumberUtil.getDisplayPhoneNumber(loginUser));

        // When both options are shown, the group's primary setting decides the preselection; a
        // single shown option is checked; with none shown, nothing is checked.
        if (isShowPhoneNumBtn && isShowEmailAddressBtn) {
            if (presenter.isPhoneNumberPrimary()) {
                phoneRadio.setChecked(true);
            } else {
                emailRadio.setChecked(true);
            }
        } else if (isShowEmailAddressBtn) {
            emailRadio.setChecked(true);
        } else if (isShowPhoneNumBtn) {
            phoneRadio.setChecked(true);
        }
    }
}
