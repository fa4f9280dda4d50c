/*
 * Fragment showing the signed-in user's profile and a set of account actions. A presenter created
 * with the fragment is initialized in onCreate, attached in onViewCreated, detached in
 * onDestroyView and cleaned up in onDestroy. It fills the header and detail rows through
 * showUserInfo, while the quick-link and presence callbacks of the view contract do nothing here.
 * onViewCreated wires password change, help center, support, policies, QR scan, logout, edit and
 * the powered-by logo, with some rows shown or hidden by group settings or a stored sign-on flag.
 * Back and edit clicks go to a host-set ActionListener, and a QR scan runs through a camera
 * permission request and an activity result, both under request code 1001.
 */
package com.belrazo.mepsdk.profile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.binder.ui.util.permission.PermissionHelper;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.dashboard.QuickLinkData;
import com.belrazo.mepsdk.helper.MXCoverViewHelper;
import com.belrazo.mepsdk.internal.QRScanActivity;
import com.belrazo.mepsdk.profile.password.ChangePasswordActivity;
import com.belrazo.mepsdk.support.SupportActivity;
import com.belrazo.mepsdk.util.GroupJoinLinkHandler;
import com.belrazo.mepsdk.util.MEPUIUtil;
import com.belrazo.mepsdk.util.MepAppUtil;
import com.belrazo.mepsdk.util.PoweredByUtil;
import com.belrazo.mepsdk.verified.EmailVerifiedActivity;
import com.belrazo.mepsdk.widget.MXCoverView;
import com.belrazo.mepsdk.widget.MXProfileDetailItemView;
import com.belrazo.util.Log;

import java.util.Collection;
import java.util.List;

public class MyClientProfileFragment extends MXFragment implements MyProfileContract.View {
    private static final String logTag = MyClientProfileFragment.class.getSimpleName();

    /**
     * Set by showUserInfo. It stays null until then, so the email action click does nothing before
     * user data arrives.
     */
    private UserObject user = null;
    private ActionListener actionListener;
    private MXCoverView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView emailActionView;
    private MXProfileDetailItemView emailItem;
    private MXProfileDetailItemView phoneItem;
    private MXProfileDetailItemView userIdItem;
    private View changePasswordView;
    private View helpCenterView;
    private View contactSupportView;
    private FloatingActionButton editButton;
    private View policiesView;
    private View logoutView;
    private ImageView poweredByLogo;

    private MyProfileContract.Presenter presenter = new MyProfilePresenter();

    @Override
    public void clearData() {
        // Resets the single sign-on flag that onViewCreated reads to decide whether the
        // change-password row is shown.
        SPUtils.put(getContext(), "tag_sso_login", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are only logged. Unlike the unmatched cases below, they are not passed to
        // the superclass.
        if (resultCode != Activity.RESULT_OK) {
            Log.d(logTag, "Activity request[{}] receive failure result[{}]", requestCode, resultCode);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // 1001 is the request code startQrScan uses for the scanner. The scanned text is read from
        // the "result" extra and handed to GroupJoinLinkHandler as a Uri.
        if (requestCode == 1001) {
            String result = data.getStringExtra("result");
            Log.d(logTag, "scan result: {}", result);
            GroupJoinLinkHandler.handleScanResult(activity, Uri.parse(result));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize pairs with cleanup in onDestroy.
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_fragment_my_client_profile, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up is consumed even with no listener set, in which case the click does nothing.
        if (item.getItemId() == android.R.id.home) {
            if (actionListener != null) {
                actionListener.onBackClicked();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatActivity activity = (AppCompatActivity) getActivity();

        // Skipped when the fragment has no activity. Options-menu callbacks, and so the home
        // handler, are enabled only when an action bar results.
        if (activity != null) {
            activity.setSupportActionBar((Toolbar) view.findViewById(R.id.ext_profile_toolbar));
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                setHasOptionsMenu(true);
            }
        }

        avatarView = (MXCoverView) view.findViewById(R.id.ext_profile_avatar);
        nameView = (TextView) view.findViewById(R.id.ext_profile_name);
        titleView = (TextView) view.findViewById(R.id.ext_profile_title);
        emailItem = (MXProfileDetailItemView) view.findViewById(R.id.ext_profile_email);
        phoneItem = (MXProfileDetailItemView) view.findViewById(R.id.ext_profile_phone);
        userIdItem = (MXProfileDetailItemView) view.findViewById(R.id.ext_profile_user_id);
        changePasswordView = view.findViewById(R.id.ext_profile_change_password);
        // The stored flag defaults to false, so the row is visible unless a sign-on login set it.
        // clearData resets it.
        boolean isSsoLogin = (Boolean) SPUtils.get(getContext(), "tag_sso_login", false);
        changePasswordView.setVisibility(isSsoLogin ? View.GONE : View.VISIBLE);
        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        // This right-hand text opens email verification for the last user received. showUserInfo
        // hides it each time it runs.
        emailActionView = emailItem.getRightTextView();
        if (emailActionView != null) {
            emailActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null) {
                        EmailVerifiedActivity.actionStart(getActivity(), user);
                    }
                }
            });
        }
        // A null group hides the help center, support and scan rows instead of failing.
        GroupObject group = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
        helpCenterView = view.findViewById(R.id.ext_profile_help_center);
        helpCenterView.setVisibility(group != null && group.showHelpSupport() ? View.VISIBLE : View.GONE);
        helpCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MepAppUtil.openHelpCenter();
            }
        });
        contactSupportView = view.findViewById(R.id.ext_profile_contact_support);
        contactSupportView.setVisibility(group != null && group.showHelpSupport() ? View.VISIBLE : View.GONE);
        contactSupportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportActivity.actionStart(getActivity());
            }
        });
        policiesView = view.findViewById(R.id.ext_profile_policies);
        // Unlike the rows around it, policies is shown with no condition.
        policiesView.setVisibility(View.VISIBLE);
        policiesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MepAppUtil.openPrivacyPolicy();
            }
        });
        View scanView = view.findViewById(R.id.ext_profile_scan);
        // The click listener is attached only when the row is shown, so a hidden scan row has
        // none.
        if (group != null && group.enableQrCode()) {
            scanView.setVisibility(View.VISIBLE);
            scanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startQrScan();
                }
            });
        } else {
            scanView.setVisibility(View.GONE);
        }
        logoutView = view.findViewById(R.id.ext_profile_logout);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        editButton = (FloatingActionButton) view.findViewById(R.id.ext_profile_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onEditClicked();
                }
            }
        });
        poweredByLogo = (ImageView) view.findViewById(R.id.powered_by_belrazo);
        PoweredByUtil.showPoweredLogo(poweredByLogo, ApplicationDelegate.getContext());
        poweredByLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoweredByUtil.openUrlByBrowser(getActivity(), true);
            }
        });
        // Visibility is set after showPoweredLogo, so the branding hide setting decides it.
        poweredByLogo.setVisibility(Branding.getInstance().shouldHideBelrazoLogo() ? View.GONE : View.VISIBLE);
        // Attached last, after every view field above is assigned, so a showUserInfo call from the
        // presenter finds them set.
        presenter.onViewCreate(this);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /*===================================================================================
     * Implementation of {@link MyProfileContract.View}.
     *===================================================================================*/

    @Override
    public void showUserInfo(Me me) {
        this.user = me;

        MXCoverViewHelper.loadAvatar(avatarView, me, false);

        String jobTitle = me.getJobTitle();
        String phone = MEPUIUtil.getDisplayPhoneNumber(me);
        // The display number is put in international form, and an empty result hides the phone row
        // below.
        phone = UserPhoneNumberUtil.formatInternational(phone);
        String email = MEPUIUtil.getDisplayEmail(me);
        String userId = me.getDisplayId();
        boolean isGuest = me.isExternalUser();

        if (emailActionView != null) {
            emailActionView.setVisibility(View.GONE);
        }

        nameView.setText(UserNameUtil.getActorFullName(me));

        // External users never show a job title, even when one is set. An empty title hides the
        // row too.
        if (isGuest || TextUtils.isEmpty(jobTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(jobTitle)) {
                titleView.setText(jobTitle);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(email)) {
            emailItem.setVisibility(View.GONE);
        } else {
            emailItem.setVisibility(View.VISIBLE);
            emailItem.setSubtitle(email);
        }
        if (TextUtils.isEmpty(phone)) {
            phoneItem.setVisibility(View.GONE);
        } else {
            phoneItem.setSubtitle(phone);
            phoneItem.setVisibility(View.VISIBLE);
        }

        // The user id row needs both the display-ID setting and a non-empty id. For example, a
        // non-empty id stays hidden when the setting is off.
        if (MEPUIUtil.canShowDisplayID() && !TextUtils.isEmpty(userId)) {
            userIdItem.setSubtitle(userId);
            userIdItem.setVisibility(View.VISIBLE);
        } else {
            userIdItem.setVisibility(View.GONE);
        }

        // Receives the three detail rows after each row's visibility has been decided above.
        MepAppUtil.setMXCommonItemDivider(emailItem, phoneItem, userIdItem);
    }

    @Override
    public void showPresenceInfo(PresenceInteractor.PresenceData presenceData) {
    }

    @Override
    public void setQuickLinksData(List<QuickLinkData> quickLinksList) {
    }

    @Override
    public void notifyQuickLinksCreated(List<QuickLinkData> createdData) {
    }

    @Override
    public void notifyQuickLinksUpdated(List<QuickLinkData> updatedData) {
    }

    @Override
    public void notifySubscriptionsDeleted(Collection<UserBinder> deletedBinder) {
    }

    @Override
    public void notifyQuickLinkFeedsDeleted(List<BinderFeed> deletedFeeds) {
    }

    /*===================================================================================
     * End of implementation of {@link MyProfileContract.View}.
     *===================================================================================*/

    private void showLogoutDialog() {
        // Logout runs only from the positive button. Cancel has no listener and just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(R.string.Are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.Log_Out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter != null) {
                            presenter.logout();
                        }
                    }
                }).setNegativeButton(R.string.Cancel, null).create();
        // The buttons are fetched after show because AlertDialog creates them then; getButton
        // returns null before that.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ApplicationDelegate.getColor(R.color.mxRed));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(OrgBranding.getInstance().getBrandingColor());
        // setForceDarkAllowed exists from API 29. Turning it off keeps force-dark from altering
        // the branding color just set on the Cancel button.
        if (Build.VERSION.SDK_INT >= 29) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setForceDarkAllowed(false);
        }
    }

    private void startQrScan() {
        // A null activity ends the call with no request. The non-null activity is kept final
        // because the permission callback later uses it as the Intent context.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        // mPermissionHelper comes from the base class. The scanner opens only once camera access
        // is granted, and the same code 1001 returns in onActivityResult.
        mPermissionHelper.checkAndRequestPermissions(activity, permissions, 1001, new PermissionHelper.ResultListener() {
            @Override
            public void onAllPermissionsGranted(int requestCode) {
                Intent intent = new Intent(activity, QRScanActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Host callbacks for the toolbar's up action and the edit button. Without a listener, both
     * clicks are ignored.
     */
    public interface ActionListener {
        void onBackClicked();

        void onEditClicked();
    }
}
