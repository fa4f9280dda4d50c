/*
 * Screen that asks for the current password and reports three things to a listener: the typed
 * password on verify, a forgot-password request, or the toolbar's back arrow. The listener must be
 * set through setCallback before the user clicks, since onClick calls it without a null check. The
 * verify button is enabled only while the field holds text, and any edit clears a shown error. The
 * owner shows a wrong-password message by calling showIncorrectPasswordError.
 */
package com.belrazo.mepsdk.profile.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.mepsdk.R;

public class VerifyPasswordFragment extends MXFragment implements View.OnClickListener, TextWatcher {

    /**
     * Callbacks for the three user actions; the interface is package-private, so only this package
     * can supply one.
     */
    interface VerifyPasswordListener {
        void onVerifyPassword(String password);

        void onForgotPassword();

        void onBackPressed();
    }

    private VerifyPasswordListener callback;
    private EditText    passwordEditText;
    private TextInputLayout passwordLayout;
    private BrandingTextView forgotPasswordView;
    private Button      verifyButton;

    void setCallback(VerifyPasswordListener listener) {
        callback = listener;
    }

    @Override
    public void onClick(View v) {
        int res_id = v.getId();
        if (res_id == R.id.verifyPasswordButton) {
            // Passes the raw text unchanged, with no trimming or validation here.
            callback.onVerifyPassword(passwordEditText.getText().toString());
        } else if (res_id == R.id.verifyForgotPassword) {
            callback.onForgotPassword();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_fragment_verify_password, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        // Home is the up arrow enabled in onViewCreated; it is consumed here even when no callback
        // is set.
        if (itemId == android.R.id.home) {
            if (callback != null) {
                callback.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar((Toolbar) view.findViewById(R.id.verifyPasswordToolbar));
            final ActionBar actionBar = activity.getSupportActionBar();
            // The options menu is turned on only when the toolbar became the action bar, so the up
            // arrow has somewhere to report.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                setHasOptionsMenu(true);
            }
        }

        passwordLayout = view.findViewById(R.id.verifyPasswordTextLayout);
        passwordEditText = view.findViewById(R.id.verifyPasswordEditText);
        // Registers the fragment as a watcher, so onTextChanged runs on every edit.
        passwordEditText.addTextChangedListener(this);

        verifyButton = view.findViewById(R.id.verifyPasswordButton);
        verifyButton.setOnClickListener(this);
        forgotPasswordView = view.findViewById(R.id.verifyForgotPassword);
        forgotPasswordView.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (passwordLayout != null) {
            passwordLayout.setErrorEnabled(false);
        }
        // Enables verify only for non-empty text; until the first edit, the button keeps the state
        // the layout gives it.
        if (TextUtils.isEmpty(passwordEditText.getText()) ||
                TextUtils.isEmpty(passwordEditText.getText())) {
            if (verifyButton.isEnabled()) {
                verifyButton.setEnabled(false);
            }
        } else {
            if (!verifyButton.isEnabled()) {
                verifyButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void showIncorrectPasswordError() {
        if (passwordLayout != null) {
            // The span over characters 0 to 4 covers the four-letter placeholder at the start with
            // the error icon, and the two spaces leave a gap before the message.
            String htmlText = "icon  " + ApplicationDelegate.getString(R.string.Password_is_incorrect);
            SpannableString ss = new SpannableString(htmlText);
            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.verify_password_error_icon, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            passwordLayout.setErrorTextAppearance(R.style.TextInputErrorTextAppearance);
            passwordLayout.setError(ss);
        }
    }

}
