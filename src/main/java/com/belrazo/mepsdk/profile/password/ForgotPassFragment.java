/*
 * Shows the reset-password page in an embedded web view under a title bar whose right button
 * cancels by finishing the whole host activity. The page address comes from the chat client
 * delegate when the view is created, and the web view is torn down when the view is destroyed.
 */
package com.belrazo.mepsdk.profile.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.page.layer.EnhancedWebView;
import com.belrazo.mepsdk.R;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;

import qiu.niorgai.StatusBarCompat;

public class ForgotPassFragment extends MXFragment implements View.OnClickListener {
    /**
     * Kept so onDestroyView can release it; it stays null if the view was never created.
     */
    private EnhancedWebView webView;

    public ForgotPassFragment() {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_pass, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Child views are removed before destroy, and the web view must not be used after
            // destroy.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar takes the primary color while this screen shows.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.mxColorPrimary));

        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.Forgot_Password);
        AppCompatButton btnRight = view.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(R.string.cancel);
        btnRight.setOnClickListener(this);

        webView = view.findViewById(R.id.forgot_password_view);
        webView.init(true);
        webView.loadUrl(ChatClientDelegateImpl.getInstance().getResetPasswordUrl());
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btn_right) {
            // Cancel leaves the whole flow by finishing the activity rather than popping back a
            // screen.
            getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
