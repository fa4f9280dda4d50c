/*
 * Hosts the set-new-password fragment for one of two reset paths, chosen by which extras the
 * launching intent carries. One actionStart overload sends an account, a verification code and a
 * phone flag; the other sends a deep-link token. onCreate rebuilds the fragment from those extras
 * and gives it a listener. On a successful reset, the listener queues a success snackbar through
 * MXEventManager and finishes this activity; an unsuccessful response is ignored here.
 */
package com.belrazo.mepsdk.profile.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.MXEventManager;
import com.belrazo.binder.ui.util.SnackbarUtil;
import com.belrazo.mepsdk.R;

public class SetNewPasswordActivity extends MXActivity {

    /**
     * Extra keys shared by the actionStart overloads and onCreate; both sides must use the same
     * names.
     */
    private static String accountExtra = "account";
    private static String verificationCodeExtra = "verification_code";
    private static String isPhoneNumberExtra = "is_phone_number";
    private static String tokenExtra = "token";

    /**
     * Code-based entry: no token extra is set, so onCreate takes the verification-code branch.
     */
    public static void actionStart(Context context, String account,
                                   String verificationCode, boolean isPhoneNumber) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);

        Bundle args = new Bundle();
        args.putString(accountExtra, account);
        args.putBoolean(isPhoneNumberExtra, isPhoneNumber);
        args.putString(verificationCodeExtra, verificationCode);
        intent.putExtras(args);

        context.startActivity(intent);
    }

    /**
     * Token entry: only the token extra is set, so onCreate reads a null account and code.
     */
    public static void actionStart(Context context, String token) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);

        Bundle args = new Bundle();
        args.putString(tokenExtra, token);
        intent.putExtras(args);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);

        FragmentManager fm = getSupportFragmentManager();
        // On re-creation the fragment manager restores the fragment, so adding another would stack
        // a duplicate. The restored one has no listener, since the listener is a plain field and
        // not an argument, so it is removed and a fresh one with a listener is added below.
        if (fm.findFragmentByTag(SetNewPasswordFragment.TAG) != null) {
            // commitNow removes the old fragment synchronously, before the add below is committed
            // under the same tag.
            fm.beginTransaction().remove(fm.findFragmentByTag(SetNewPasswordFragment.TAG)).commitNow();
        }

        // parse the args
        Intent intent = getIntent();
        String account = intent.getStringExtra(accountExtra);
        String verificationCode = intent.getStringExtra(verificationCodeExtra);
        boolean isPhoneNumber = intent.getBooleanExtra(isPhoneNumberExtra, false);
        String token = intent.getStringExtra(tokenExtra);

        SetNewPasswordFragment fragment;
        // A non-empty token wins even if an account and code are also present. Otherwise the code
        // branch builds the fragment with isFromProfile false, which gives it a close-icon toolbar
        // with no title; if it has no account or code either, its change button sends nothing.
        if (!TextUtils.isEmpty(token)) {
            // reset the password by the deep link token
            fragment = SetNewPasswordFragment.newInstance(token, new SetNewPasswordFragment.OnSetPasswordListener() {
                @Override
                public void onResponse(boolean success) {
                    if (success) {
                        // The snackbar is queued rather than shown here because this activity
                        // finishes next; the runnable receives an activity and does nothing if
                        // that activity has no content view.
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
                        finish();
                    }
                }
            });
        } else {
            // reset the password by the verification code
            fragment = SetNewPasswordFragment.newInstance(account, verificationCode,
                    isPhoneNumber, false, new SetNewPasswordFragment.OnSetPasswordListener() {
                        @Override
                        public void onResponse(boolean success) {
                            // Same handling as the token path; a false response, sent by the
                            // fragment's session-expired dialog, is ignored.
                            if (success) {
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
                                finish();
                            }
                        }
                    });
        }

        fm.beginTransaction()
                .add(R.id.fragment_container, fragment, SetNewPasswordFragment.TAG)
                .commit();
    }
}
