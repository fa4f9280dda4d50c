/*
 * Hosts the password-change flow as a stack of fragments in one container: a verify-old-password
 * screen first, then the change-password screen, or a forgot-password path through
 * verification-code and set-new-password screens. Fragment actions are forwarded to the presenter,
 * and results come back through the VerificationNavigator methods, which add the next screen or
 * pop back to an existing one by tag. A back-stack listener keeps only the main tagged screens
 * visible and finishes the activity when none remain. Listeners are set again in onCreate because
 * fragments restored by the framework are new instances without them.
 */
package com.belrazo.mepsdk.profile.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MXEventManager;
import com.belrazo.binder.ui.util.SnackbarUtil;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.mepsdk.R;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangePasswordActivity extends MXActivity
        implements ChangePasswordContract.VerificationNavigator {
    /**
     * Argument key for the verified old password, which ChangePasswordFragment sends along with
     * the new one.
     */
    public static final String ARG_PWD = "pwd";
    private static final String CHANGE_PASSWORD_FRAGMENT_TAG = "ChangePasswordFragment";
    private static final String VERIFY_PASSWORD_FRAGMENT_TAG = "VerifyPasswordFragment";
    private ChangePasswordContract.Presenter presenter;
    /**
     * Kept so a failed verification can show its error inline; stays null when no verify screen
     * exists.
     */
    private VerifyPasswordFragment verifyFragment;
    private final VerifyPasswordFragment.VerifyPasswordListener verifyListener =
            new VerifyPasswordFragment.VerifyPasswordListener() {
                @Override
                public void onVerifyPassword(final String oldPassword) {
                    if (presenter != null) {
                        presenter.verifyPassword(oldPassword);
                    }
                }

                @Override
                public void onBackPressed() {
                    finish();
                }

                @Override
                public void onForgotPassword() {
                    showForgotPasswordFragment();
                }
            };
    private final ChangePasswordFragment.ChangePasswordListener changePasswordListener =
            new ChangePasswordFragment.ChangePasswordListener() {
                @Override
                public void submitPasswordChange(final String password, final String newPassword) {
                    if (presenter != null) {
                        presenter.changePassword(password, newPassword);
                    }
                }

                @Override
                public void requestPasswordRules() {
                    if (presenter != null) {
                        // The rules arrive asynchronously, so the fragment is looked up by tag on
                        // completion; if it is gone nothing happens, and errors leave the rules
                        // unset.
                        presenter.getPasswordRule(new Interactor.Callback<JsonResponseData>() {
                            @Override
                            public void onCompleted(final JsonResponseData data) {
                                FragmentManager fragmentManager
                                        = getSupportFragmentManager();
                                ChangePasswordFragment fragment = (ChangePasswordFragment) fragmentManager
                                        .findFragmentByTag(CHANGE_PASSWORD_FRAGMENT_TAG);
                                if (fragment != null) {
                                    fragment.setPasswordRules(data);
                                }
                            }

                            @Override
                            public void onError(final int errorCode, final String errorMessage) {
                            }
                        });
                    }
                }
            };

    private void popFragmentBackStack(String tag) {
        // Flag 0 pops down to the most recent entry with this name and leaves that entry on top,
        // running synchronously; if no entry has the name, nothing is popped.
        getSupportFragmentManager().popBackStackImmediate(tag, 0);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment topFrag = fragmentManager.findFragmentById(R.id.layout_fragment);
        // From the set-new-password screen, back skips the verification-code screen beneath it and
        // returns to password verification.
        if (topFrag instanceof SetNewPasswordFragment) {
            // go back to the password verification screen
            popFragmentBackStack(VERIFY_PASSWORD_FRAGMENT_TAG);
            return;
        }
        // The verify screen is the first back-stack entry, so popping at one entry would leave an
        // empty container; the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mep_activity_change_password);

        // Created before any fragment is wired, since every listener forwards to it.
        presenter = new ChangePasswordPresenter();
        presenter.initialize(null);
        presenter.onViewCreate(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered before the first screen is committed, so that commit also triggers the
        // visibility pass.
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        Fragment frag = fragmentManager.findFragmentById(R.id.layout_fragment);

        // An empty container means a fresh start rather than a restore.
        if (frag == null) {
            verifyFragment = new VerifyPasswordFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, verifyFragment,
                            VERIFY_PASSWORD_FRAGMENT_TAG)
                    .addToBackStack(VERIFY_PASSWORD_FRAGMENT_TAG)
                    .commit();
            verifyFragment.setCallback(verifyListener);
        } else if (frag instanceof VerifyPasswordFragment) {
            verifyFragment = (VerifyPasswordFragment) frag;
            verifyFragment.setCallback(verifyListener);
        } else if (frag instanceof ChangePasswordFragment) {
            ChangePasswordFragment fragment = (ChangePasswordFragment) frag;
            fragment.setListener(changePasswordListener);
        }
        // The verify screen may be restored under any other screen; it needs its callback too.
        if (verifyFragment == null) {
            verifyFragment = (VerifyPasswordFragment) fragmentManager
                    .findFragmentByTag(VERIFY_PASSWORD_FRAGMENT_TAG);
            if (verifyFragment != null) {
                verifyFragment.setCallback(verifyListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onSuccess() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        // The snackbar is queued as an event run against a target activity rather than shown here,
        // because this activity finishes right after.
        MXEventManager.getInstance().addEvent(new MXEventManager.MXEventRunnable() {
            @Override
            public void run(Activity target) {
                View rootView = target.findViewById(android.R.id.content);
                if (rootView == null) return;
                SnackbarUtil.show(rootView, R.string.Your_password_was_successfully_updated, 0);
            }
        });
        finish();
    }

    @Override
    public void showAlert(final int errorCode, final String message) {
        Log.d(CHANGE_PASSWORD_FRAGMENT_TAG, "showAlert(), errorCode: {}, message: {}", errorCode, message);
        // Code 400 shows a password-mismatch alert. Code 3000 (no network) shows the no-network
        // alert. Anything else shows the server message.
        if (errorCode == 400) {
            showErrorAlert(
                    getString(R.string.Failed),
                    getString(R.string.Failed_Password_Not_Match));
        } else if (errorCode == 3000) {
            showErrorAlert(getString(R.string.No_Internet_Connection),
                    getString(R.string.Please_try_again_once_you_have_a_network_connection));
        } else {
            showError(message);
        }
    }

    /**
     * Adds the set-new-password screen with the id, code and channel the first time; later calls
     * pop back to it. A failed response returns to the verification-code screen and requests a new
     * code.
     */
    public void showSetPasswordFragment(String uniqueId, String verificationCode, boolean sms) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment frag = fragmentManager.findFragmentByTag("SetNewPasswordFragment");

        if (frag == null) {
            frag = SetNewPasswordFragment.newInstance(uniqueId, verificationCode, sms, true,
                    new SetNewPasswordFragment.OnSetPasswordListener() {
                        @Override
                        public void onResponse(boolean success) {
                            if (success) {
                                MXEventManager.getInstance().addEvent(new MXEventManager.MXEventRunnable() {
                                    @Override
                                    public void run(Activity target) {
                                        View rootView = target.findViewById(android.R.id.content);
                                        if (rootView == null) return;
                                        SnackbarUtil.show(rootView, R.string.Your_password_was_successfully_updated, 0);
                                    }
                                });
                                ChangePasswordActivity.this.finish();
                            } else {
                                showVerifyVerificationCodeFragment(uniqueId, sms, true);
                            }
                        }
                    });
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, frag, "SetNewPasswordFragment")
                    .addToBackStack("SetNewPasswordFragment")
                    .commit();
        } else {
            popFragmentBackStack("SetNewPasswordFragment");
        }
    }

    @Override
    public void showVerifyVerificationCodeFragment(String uniqueId, boolean sms, boolean requestCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment frag = fragmentManager.findFragmentByTag(VerificationCodeFragment.TAG);

        if (frag == null) {
            VerificationCodeFragment.OnVerifySuccessListener listener = new VerificationCodeFragment.OnVerifySuccessListener() {
                @Override
                public void onVerifySuccess(String verificationCode, BizGroupMember user) {
                    showSetPasswordFragment(uniqueId, verificationCode, sms);
                }
            };
            // The sms flag chooses between the SMS and email verification channels.
            frag = sms ? VerificationCodeFragment.viaSms(uniqueId, null, listener)
                    : VerificationCodeFragment.viaEmail(uniqueId, null, listener);
            fragmentManager.beginTransaction()
                    .add(R.id.layout_fragment, frag, VerificationCodeFragment.TAG)
                    .addToBackStack(VerificationCodeFragment.TAG)
                    .commit();
        } else {
            popFragmentBackStack(VerificationCodeFragment.TAG);
        }
        // Applies both to a newly added screen and to one popped back to; the cast relies on this
        // tag only ever holding a VerificationCodeFragment.
        if (requestCode) {
            ((VerificationCodeFragment) frag).requestVerificationCode();
        }
    }

    @Override
    public void verifyPasswordResult(boolean success, String oldPassword) {
        if (success) {
            // A new screen on each success; the old password travels in its arguments so it
            // survives recreation.
            ChangePasswordFragment fragment = new ChangePasswordFragment();
            fragment.setListener(changePasswordListener);
            Bundle args = new Bundle();
            args.putString(ARG_PWD, oldPassword);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, fragment, CHANGE_PASSWORD_FRAGMENT_TAG)
                    .addToBackStack(CHANGE_PASSWORD_FRAGMENT_TAG)
                    .commit();
        } else {
            // On failure the user stays on the verify screen and sees the error there.
            if (verifyFragment != null) {
                verifyFragment.showIncorrectPasswordError();
            }
        }
    }

    /**
     * If the screen already exists, pop back to it instead of adding it again.
     */
    private void showForgotPasswordFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "ForgotPasswordFragment";
        Fragment frag = fragmentManager.findFragmentByTag(tag);
        if (frag == null) {
            frag = new ForgotPasswordFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, frag, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            popFragmentBackStack(tag);
        }
    }

    private void showErrorAlert(String title, String message) {
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), title, message, R.string.OK, null);
    }

    /**
     * Returns false only for the four main screen tags; anything else, including the
     * forgot-password screen and untagged fragments, counts as transient and is left out of the
     * visibility pass.
     */
    private static boolean isTransientFragmentTag(final String tag) {
        if (CHANGE_PASSWORD_FRAGMENT_TAG.equals(tag)) {
            return false;
        }

        if (VERIFY_PASSWORD_FRAGMENT_TAG.equals(tag)) {
            return false;
        }
        if (VerificationCodeFragment.TAG.equals(tag)) {
            return false;
        }

        if ("SetNewPasswordFragment".equals(tag)) {
            return false;
        }
        return true;
    }

    private final FragmentManager.OnBackStackChangedListener backStackListener
            = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Copied so the removals below do not touch the manager's own list.
            List<Fragment> fragmentList = new ArrayList<>(fragmentManager.getFragments());
            for (Iterator iterator = fragmentList.iterator(); iterator.hasNext(); ) {
                final Fragment f = (Fragment) iterator.next();
                if (isTransientFragmentTag(f.getTag())) {
                    iterator.remove();
                }
            }
            int fragmentCount = fragmentList.size();
            // No main screen remains, for example after the last entry is popped, so the activity
            // finishes.
            if (fragmentCount == 0) {
                finish();
            } else {
                // The last main fragment in the list is treated as the top screen. With verify
                // then change, change is shown and verify hidden; only the screen directly beneath
                // is hidden.
                Fragment lastFrag = fragmentList.get(fragmentCount - 1);
                if (fragmentCount > 1) {
                    Fragment previous = fragmentList.get(fragmentCount - 2);
                    fragmentManager
                            .beginTransaction()
                            .show(lastFrag)
                            .hide(previous)
                            .commit();
                } else {
                    fragmentManager.beginTransaction().show(lastFrag).commit();
                }
            }
        }
    };
}
