/*
 * Screen where the user types a verification code sent by SMS or email. The factory methods put
 * the contact and qr_token in the arguments. onCreate picks an email or SMS presenter from them,
 * and onViewCreated wires the views and then hands the fragment to the presenter. When the typed
 * code reaches full length, input and resend are locked and the presenter verifies it. The
 * presenter answers through the View methods, which either unlock the controls with an error or,
 * on success, call the listener after a short delay. Resend is throttled by a 60-second countdown
 * for SMS and a 2-second sent notice for email.
 */
package com.belrazo.mepsdk.profile.password;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.widget.MXVerifyCodeView;

public class VerificationCodeFragment extends MXFragment implements VerificationCodeContract$View {
    public static final String TAG = "VerificationCodeFragment";

    /**
     * Bound to the looper of the thread that creates the fragment; it runs the countdown ticks and
     * the delayed resend and success steps.
     */
    private final Handler handler = new Handler();
    private MXVerifyCodeView verifyCodeView;
    private View confirmedView;
    private TextView sendCodeView;
    private TextView errorView;
    private TextView countdownView;
    private TextView sentView;

    private VerificationCodeContract$Presenter presenter;
    /**
     * Holds the email if the arguments have a non-empty one, otherwise the phone number, and stays
     * null if neither is present.
     */
    private String contact = null; // email or phone number
    private OnVerifySuccessListener verifySuccessListener;
    /**
     * The current SMS countdown, kept so that enableResendCodeView and onDestroyView can cancel
     * it.
     */
    private Runnable countdownRunnable = null;


    /**
     * Ticks once a second. With count starting at 60 it shows 60, 59, down to 1, and on the 61st
     * run, about 60 seconds after the first, it stops posting and re-enables resend.
     */
    private final class CountdownRunnable implements Runnable {
        private int count = 60; // 60 seconds

        @Override
        public void run() {
            if (count <= 0) {
                enableResendCodeView();
            } else {
                // update countdown text
                countdownView.setText(getResources().getString(R.string.Resend_in_xs, count));
                count--;
                // Re-posts itself, so the chain ends only when count reaches zero or the callback
                // is removed.
                handler.postDelayed(this, 1000);
            }
        }
    }

    public interface OnVerifySuccessListener {
        void onVerifySuccess(String verificationCode, BizGroupMember user);
    }

    /**
     * Builds an SMS instance. The phone and qr_token go into the arguments, while the listener is
     * stored directly in a field.
     */
    public static VerificationCodeFragment viaSms(String phone, String qr_token, OnVerifySuccessListener listener) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("qr_token", qr_token);
        fragment.setArguments(args);
        fragment.verifySuccessListener = listener;
        return fragment;
    }

    public static VerificationCodeFragment viaEmail(String email, String qr_token, OnVerifySuccessListener listener) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("qr_token", qr_token);
        fragment.setArguments(args);
        fragment.verifySuccessListener = listener;
        return fragment;
    }

    /**
     * For SMS, hides resend and starts a fresh countdown. For email, hides resend, shows the sent
     * notice and restores resend after 2 seconds.
     */
    @Override
    public void disableResendCodeView() {
        if (presenter.isViaSms()) {
            sendCodeView.setVisibility(View.GONE);
            sendCodeView.setEnabled(false);
            countdownView.setVisibility(View.VISIBLE);
            countdownRunnable = new CountdownRunnable();
            handler.post(countdownRunnable);
        } else {
            sendCodeView.setVisibility(View.GONE);
            sendCodeView.setEnabled(false);
            countdownView.setVisibility(View.GONE);
            sentView.setVisibility(View.VISIBLE);
            // enable after 2 seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableResendCodeView();
                }
            }, 2000);
        }
    }


    @Override
    public void enableResendCodeView() {
        if (presenter.isViaSms()) {
            // Cancels any pending countdown tick so it can neither hide resend again nor keep
            // posting.
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;

            countdownView.setVisibility(View.GONE);
            sendCodeView.setVisibility(View.VISIBLE);
            sendCodeView.setEnabled(true);
        } else {
            countdownView.setVisibility(View.GONE);
            sentView.setVisibility(View.GONE);
            sendCodeView.setVisibility(View.VISIBLE);
            sendCodeView.setEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Email is checked first, so when both email and phone are given the email presenter wins.
        // With neither, presenter stays null and onViewCreated backs out.
        if (args != null) {
            final String qr_token = args.getString("qr_token");
            contact = args.getString("email");
            if (!TextUtils.isEmpty(contact)) {
                presenter = VerificationCodePresenterFactory.createEmailPresenter(contact, qr_token);
            } else {
                contact = args.getString("phone");
                if (!TextUtils.isEmpty(contact)) {
                    presenter = VerificationCodePresenterFactory.createSmsPresenter(contact, qr_token);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_verification_code, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so no tick touches the views after they are gone.
        handler.removeCallbacks(countdownRunnable);
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        // Returns before any view lookup, so the view fields stay null for this instance.
        if (presenter == null) {
            // If no presenter (no email or phone given), back to previous page
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        final Toolbar toolbar = view.findViewById(R.id.toolbar_verify_verification_code);
        TextView subtitleView = view.findViewById(R.id.tv_verify_verification_code_subtitle);
        verifyCodeView = view.findViewById(R.id.verify_code_view);
        confirmedView = view.findViewById(R.id.tv_verify_verification_code_confirmed);
        sendCodeView = view.findViewById(R.id.tv_verify_verification_code_send);
        errorView = view.findViewById(R.id.tv_verify_verification_code_error);
        countdownView = view.findViewById(R.id.tv_verify_verification_code_count_backwards);
        sentView = view.findViewById(R.id.tv_verify_verification_code_sent);

        // Title and elevation are set only when MEPClient.isLinked(); otherwise the toolbar has no
        // title.
        if (MEPClient.isLinked()) {
            toolbar.setTitle(R.string.Forgot_password);
            toolbar.setElevation(UIDevice.dip2px(getContext(), 4.0f));
        } else {
            toolbar.setTitle(null);
        }
        toolbar.setNavigationIcon(R.drawable.mep_btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        verifyCodeView.setOnChildFocusChangeListener(new MXVerifyCodeView.OnChildFocusChangeListener() {
            @Override
            public void onChildFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    // Focusing a cell after a wrong code clears the whole entry so the user starts
                    // over.
                    if (verifyCodeView.hasError()) {
                        refreshVerifyCodeView();
                    }
                }
            }
        });

        verifyCodeView.setOnCodeChangeListener(new MXVerifyCodeView.OnCodeChangeListener() {
            @Override
            public void onCodeChanged(String oldCode, String newCode) {
                errorView.setVisibility(View.GONE);
                // Compares the length with getmEtNumber(). A shorter code only clears the error
                // style. A full-length code locks input and resend and starts verification, and
                // they stay locked until a presenter callback such as showCodeError or
                // showVerifyFailed unlocks them.
                if (newCode.length() != verifyCodeView.getmEtNumber()) {
                    verifyCodeView.setErrorEnabled(false);
                } else {
                    verifyCodeView.setEnabled(false);
                    sendCodeView.setEnabled(false);
                    presenter.verifyCode(newCode);
                }
            }
        });

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCode();
            }
        });

        // SMS numbers are shown in international format and emails as given; both channels use the
        // same message string.
        String newContact = presenter.isViaSms() ? UserPhoneNumberUtil.formatInternational(contact) : contact;
        subtitleView.setText(getString(R.string.We_just_sent_a_verification_code_to_your_email, newContact));
        verifyCodeView.setFocusable(true);
        refreshVerifyCodeView();
        // SMS starts with the countdown running, while email shows resend right away.
        if (presenter.isViaSms()) {
            disableResendCodeView();
        } else {
            enableResendCodeView();
        }
        // Called last, after every view field is set and every listener is attached.
        presenter.onViewCreate(this);
    }

    /**
     * The null checks let this run before onViewCreated has found the views, for instance from
     * requestVerificationCode.
     */
    @Override
    public void refreshVerifyCodeView() {
        if (verifyCodeView != null) {
            verifyCodeView.cleanText();
            verifyCodeView.setEnabled(true);
            verifyCodeView.setErrorEnabled(false);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (confirmedView != null) {
            confirmedView.setVisibility(View.GONE);
        }
        if (sentView != null) {
            sentView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the entry and asks for a new code; with no presenter it only clears.
     */
    public void requestVerificationCode() {
        refreshVerifyCodeView();
        if (presenter != null) {
            presenter.requestCode();
        }
    }

    /**
     * Marks the input as wrong and unlocks input and resend, undoing the lock set when a full code
     * was typed.
     */
    @Override
    public void showCodeError() {
        verifyCodeView.setErrorEnabled(true);
        verifyCodeView.setEnabled(true);
        sendCodeView.setEnabled(true);
    }

    @Override
    public void showExpiredCodeError() {
        errorView.setText(R.string.Code_is_no_longer_valid_Please_request_a_new_code_to_continue);
        errorView.setVisibility(View.VISIBLE);

        // The message is set above. showCodeError marks the input and makes it and resend
        // usable again.
        showCodeError();
    }

    @Override
    public void showGenericError(int errorCode) {
        int title, message;
        switch (errorCode) {
            // Only 413 has its own text, asking the user to wait 60 seconds; every other code gets
            // the generic retry message.
            case 413: { // Too Many Requests
                title = R.string.Too_Many_Requests;
                message = R.string.Please_wait_60_seconds_before_requesting_a_new_verification_code;
                break;
            }
            default: {
                title = R.string.Something_went_wrong;
                message = R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue;
                break;
            }
        }
        showAlert(title, message);
    }

    @Override
    public void showNetworkError() {
        showAlert(R.string.No_Internet_Connection, R.string.Please_try_again_once_you_have_a_network_connection);
    }

    /**
     * Unlocks the controls without any error styling or message.
     */
    @Override
    public void showVerifyFailed() {
        verifyCodeView.setEnabled(true);
        sendCodeView.setEnabled(true);
    }

    @Override
    public void showVerifySuccess(final String verificationCode, final BizGroupMember user) {
        confirmedView.setVisibility(View.VISIBLE);
        verifyCodeView.setEnabled(false);
        sendCodeView.setEnabled(false);

        // The confirmed state stays on screen for 1.5 seconds before the listener gets the code
        // and user; with no listener, nothing follows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (verifySuccessListener != null) {
                    verifySuccessListener.onVerifySuccess(verificationCode, user);
                }
            }
        }, 1500);
    }

    @Override
    public void showWrongCodeError() {
        errorView.setText(R.string.Incorrect_verification_code_Please_try_again);
        errorView.setVisibility(View.VISIBLE);
        showCodeError();
    }

    /**
     * Does nothing when the fragment is detached, since the dialog is built on the activity.
     */
    private void showAlert(@StringRes int title, @StringRes int message) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(activity);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.OK, null);
        builder.show();
    }
}
