/*
 * Collects the new password in a validating password view and, on a button tap, sends the verified
 * old password from its arguments together with the new one through its listener. The password
 * view's verify callbacks enable and disable the button, and the rules it checks against are
 * requested when the view is created and arrive later through setPasswordRules. A listener must be
 * set before the view is created and before any click, since both use it without a null check.
 */
package com.belrazo.mepsdk.profile.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.widget.MXPasswordView;

public class ChangePasswordFragment extends MXFragment
        implements View.OnClickListener, MXPasswordView.OnPasswordVerifyListener {
    private MXPasswordView passwordView;
    private Button changeButton;
    /**
     * Set by the host activity, including after recreation, because it is not saved with the
     * fragment.
     */
    private ChangePasswordListener listener;

    void setListener(final ChangePasswordListener listener) {
        this.listener = listener;
    }

    interface ChangePasswordListener {
        void submitPasswordChange(final String oldPassword, final String newPassword);
        void requestPasswordRules();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.changePasswordButton) {
            // Without a network the tap stops here and nothing is submitted.
            if (!AndroidUtils.checkNetwork(getContext())) {
                return;
            }
            UIDevice.hideSoftKeyboard(getActivity(), passwordView);

            // The arguments must hold ARG_PWD, which the activity puts there when it creates this
            // screen.
            listener.submitPasswordChange(getArguments().getString(ChangePasswordActivity.ARG_PWD),
                    passwordView.getPassword());
        }
    }

    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_fragment_change_password, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow behaves like back, so the activity's back handling decides which screen
            // comes next.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVerifyFailed() {
        // The guard matters because the verify listener is registered before changeButton is
        // assigned.
        if (changeButton != null) {
            changeButton.setEnabled(false);
        }
    }

    @Override
    public void onVerifySuccess() {
        if (changeButton != null) {
            changeButton.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            Toolbar toolbar = view.findViewById(R.id.changePasswordToolbar);
            // Each screen installs its own toolbar as the action bar.
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                setHasOptionsMenu(true);
            }
        }
        passwordView = view.findViewById(R.id.password_view);
        passwordView.setHintText(ApplicationDelegate.getString(R.string.Hint_New_Password));
        passwordView.setOnPasswordVerifyListener(this);

        changeButton = view.findViewById(R.id.changePasswordButton);
        changeButton.setOnClickListener(this);
        TextView tv = view.findViewById(R.id.changePasswordTextView2);
        // Requested last, after passwordView is assigned, so the rules can be delivered to it.
        listener.requestPasswordRules();
    }

    public void setPasswordRules(JsonResponseData data) {
        // Rules arriving before the view exists are dropped.
        if (passwordView != null) {
            passwordView.setPasswordRuleVos(data);
        }
    }
}
