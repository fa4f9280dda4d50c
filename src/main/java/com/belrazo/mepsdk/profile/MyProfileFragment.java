/*
 * Renders the signed-in user's profile page: avatar, name and subtitle, presence status and
 * out-of-office rows, a horizontal quick-link strip, and entries that open other screens or log
 * out. onCreate builds the quick-link adapter and the presenter once per fragment. onViewCreated
 * binds every view, decides which rows show, and only then hands the fragment to the presenter
 * through onViewCreate. Data then arrives through the MyProfileContract.View callbacks, which
 * update the bound views and the adapter. Teardown mirrors setup: onDestroyView calls
 * onViewDestroy and onDestroy calls cleanup.
 */
package com.belrazo.mepsdk.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.LazyFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.mepsdk.FeatureConfig;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.MEPClientDelegateImpl;
import com.belrazo.mepsdk.MEPClientInternal;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.dashboard.DashboardQuickLinksAdapter;
import com.belrazo.mepsdk.dashboard.QuickLinkData;
import com.belrazo.mepsdk.helper.MXCoverViewHelper;
import com.belrazo.mepsdk.profile.password.ChangePasswordActivity;
import com.belrazo.mepsdk.profile.presence.EditPresenceActivity;
import com.belrazo.mepsdk.support.SupportActivity;
import com.belrazo.mepsdk.util.MEPUIUtil;
import com.belrazo.mepsdk.util.MepAppUtil;
import com.belrazo.mepsdk.util.PoweredByUtil;
import com.belrazo.mepsdk.util.PresenceUtil;
import com.belrazo.mepsdk.widget.MXCoverView;
import com.belrazo.mepsdk.widget.MXPresenceTextView;
import com.belrazo.mepsdk.widget.MXProfileItemView;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.util.Log;

import java.util.Collection;
import java.util.List;

public class MyProfileFragment extends LazyFragment implements MyProfileContract.View, DashboardQuickLinksAdapter.OnActionClickListener {

    private final static String TAG = "MyProfileFragment";

    private MXCoverView coverView;
    private TextView nameText;
    private TextView titleText;

    private View logoutView;
    private View policiesView;
    private MXPresenceTextView presenceStatusText;
    private MXProfileItemView presenceOooItem;
    private MXProfileItemView changePasswordItem;
    private MyProfileContract.Presenter presenter;
    private RecyclerView quickLinksList;
    private View abstractGroup;
    private DashboardQuickLinksAdapter quickLinksAdapter;
    private View helpCenterView;
    private View contactSupportView;
    private ImageView poweredByLogo;

    public MyProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter lives with the fragment rather than its view, so items it holds survive a
        // view rebuild; onViewCreated reattaches it to the new RecyclerView.
        quickLinksAdapter = new DashboardQuickLinksAdapter(getActivity(), 1, this);
        presenter = new MyProfilePresenter();
        // The contract declares Void as the presenter's init type, so null is the only value to
        // pass here.
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_fragment_profile, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initialize in onCreate; onDestroyView below pairs with the onViewCreate call
        // that ends onViewCreated.
        presenter.cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
    }

    @Override
    public void onItemClick(QuickLinkData quickLinkData) {
        // Taps are dropped when no quick-link listener has been registered; only the link itself
        // is passed, and the other three arguments are null.
        MEPClientInternal.QuickLinkListener listener = MEPClientInternal.getQuickLinkListener();
        if (listener != null) {
            listener.onQuickLinkClick(null, null, quickLinkData, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        coverView = view.findViewById(R.id.profile_avatar);
        nameText = view.findViewById(R.id.profile_name);
        titleText = view.findViewById(R.id.profile_title);

        // OOO
        presenceOooItem = (MXProfileItemView) view.findViewById(R.id.profile_presence_ooo_group);

        // Abstract
        abstractGroup = view.findViewById(R.id.profile_abstract_group);
        abstractGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMe is read at click time, not when the listener is set, so the details screen
                // gets the presenter's current user.
                Intent intent = ProfileDetailsActivity.getStartIntent(getActivity(), presenter.getMe());
                startActivity(intent);
            }
        });

        //user presence status, only show for internal user
        presenceStatusText = (MXPresenceTextView) view.findViewById(R.id.profile_presence_status_text);
        View presenceStatusGroup = view.findViewById(R.id.profile_presence_status_group);
        Me me = presenter.getMe();
        // Computed once when the view is built: the presence status and out-of-office rows both
        // hide when the feature is off, when no user is loaded yet, or when the user is not
        // internal.
        boolean isVisible = FeatureConfig.isUserPresenceEnabled() && me != null && me.isInternalUser();
        presenceStatusGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        presenceStatusGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both presence rows open EditPresenceActivity; this row passes 0 and the
                // out-of-office row passes 1.
                EditPresenceActivity.actionStart(getActivity(), 0);
            }
        });

        presenceOooItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPresenceActivity.actionStart(getActivity(), 1);
            }
        });
        presenceOooItem.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Edit invitation message
        View invitationMsgItem = view.findViewById(R.id.profile_invitation_msg_group);
        invitationMsgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateToStack(getActivity(), EditInvitationMessageFragment.class, null);
            }
        });

        quickLinksList = view.findViewById(R.id.rv_quick_links);
        quickLinksList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        quickLinksList.setAdapter(quickLinksAdapter);
        // Stays hidden until a non-empty list of links arrives.
        quickLinksList.setVisibility(View.GONE);

        changePasswordItem = view.findViewById(R.id.profile_change_password);
        changePasswordItem.setVisibility(View.GONE);
        changePasswordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        // Fetched once; when no group object exists the help center and contact support rows both
        // stay hidden, and otherwise both follow the same showHelpSupport flag.
        GroupObject groupObject = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
        helpCenterView = view.findViewById(R.id.profile_help_center);
        helpCenterView.setVisibility(groupObject != null && groupObject.showHelpSupport() ? View.VISIBLE : View.GONE);
        helpCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MepAppUtil.openHelpCenter();
            }
        });

        contactSupportView = view.findViewById(R.id.profile_contact_support);
        contactSupportView.setVisibility(groupObject != null && groupObject.showHelpSupport() ? View.VISIBLE : View.GONE);
        contactSupportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportActivity.actionStart(getActivity());
            }
        });

        policiesView = view.findViewById(R.id.profile_policies);
        policiesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MepAppUtil.openPrivacyPolicy();
            }
        });

        // Logout
        logoutView = view.findViewById(R.id.profile_logout);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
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
        // Set after showPoweredLogo, so the branding setting decides the logo's final visibility.
        poweredByLogo.setVisibility(Branding.getInstance().shouldHideBelrazoLogo() ? View.GONE : View.VISIBLE);

        // Must stay last: any callback the presenter makes from here on writes to the fields bound
        // above, which would still be null if this ran earlier.
        presenter.onViewCreate(this);
    }

    @Override
    public void setQuickLinksData(List<QuickLinkData> data) {
        // A null or empty list only hides the strip, and the adapter keeps whatever items it held
        // before; a non-empty list is handed to setData and every item is redrawn.
        if (data == null || data.isEmpty()) {
            quickLinksList.setVisibility(View.GONE);
        } else {
            quickLinksList.setVisibility(View.VISIBLE);
            if (quickLinksAdapter != null) {
                quickLinksAdapter.setData(data);
                quickLinksAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showPresenceInfo(PresenceInteractor.PresenceData data) {
        Log.d(TAG, "showPresenceInfo(), {}", data.toString());
        // The presence text carries a title only when the user customized it; a status of 300 with
        // an empty title instead shows the Presence_Invisible string, whether or not the title was
        // customized.
        String title = data.isCustomized ? data.title : null;
        if (data.status == 300 && TextUtils.isEmpty(data.title)) {
            title = ApplicationDelegate.getString(R.string.Presence_Invisible);
        }
        presenceStatusText.setStatus(data.status, title);

        // OOO
        if (data.isOOO()) {
            // While out of office, a positive endTime shows the On_Until_Date text with that date,
            // and an endTime of 0 or less shows just On.
            if (data.endTime > 0) {
                presenceOooItem.setInfoText(ApplicationDelegate.getString(R.string.On_Until_Date,
                        PresenceUtil.formatDate(data.endTime)));
            } else {
                presenceOooItem.setInfoText(getString(R.string.mep_On));
            }
        } else {
            // Not out of office: a start time at or after now, for example one day ahead, shows
            // Starts_Date with that date; a past start time, or 0, shows Off.
            long oooStartTime = presenter.getMe().getOOOStartTime();
            if (oooStartTime >= System.currentTimeMillis()) {
                presenceOooItem.setInfoText(ApplicationDelegate.getString(R.string.Starts_Date,
                        PresenceUtil.formatDate(oooStartTime)));
            } else {
                presenceOooItem.setInfoText(getString(R.string.mep_Off));
            }
        }
    }

    /**
     * Fills the header from the given user: avatar through MXCoverViewHelper, full name through
     * UserNameUtil, and the subtitle line through MEPUIUtil.
     */
    @Override
    public void showUserInfo(Me me) {
        // Avatar
        MXCoverViewHelper.loadAvatar(coverView, me, false);

        // Name
        nameText.setText(UserNameUtil.getActorFullName(me));

        // Description
        titleText.setText(MEPUIUtil.getSubtitle(me));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Asks for confirmation before logging out. On confirm, a logout-button listener registered on
     * the client delegate takes over entirely and receives logoutView as the source;
     * presenter.logout runs only when no such listener is set. Cancel just closes the dialog.
     */
    private void showLogoutDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.Are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.Log_Out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MEPClientDelegateImpl clientDelegate = (MEPClientDelegateImpl) MEPClient.getClientDelegate();
                        ActionListener<Void> onLogoutButtonListener = clientDelegate.getOnLogoutButtonListener();
                        if (onLogoutButtonListener != null) {
                            Log.i(TAG, "on logout button clicked: callback to 3rd party");
                            onLogoutButtonListener.onAction(logoutView, null);
                        } else {
                            presenter.logout();
                        }
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .create();
        // show must come first: AlertDialog creates its buttons when the dialog is shown, and
        // getButton returns null before that.
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Confirm is drawn in red and Cancel in the organization's branding color.
        positiveButton.setTextColor(ApplicationDelegate.getColor(R.color.mxRed));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(OrgBranding.getInstance().getBrandingColor());
        // setForceDarkAllowed exists only from API 29, so the call is guarded; turning it off
        // keeps the system's forced dark mode from recoloring the branded Cancel button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setForceDarkAllowed(false);
        }
    }

    @Override
    public void notifyQuickLinkFeedsDeleted(List<BinderFeed> quickLinks) {
        // Removal and refresh are left to the adapter; the strip's visibility is not touched here.
        quickLinksAdapter.notifyQuickLinkFeedsDelete(quickLinks);
    }

    @Override
    public void notifyQuickLinksCreated(List<QuickLinkData> quickLinks) {
        // An empty list is a no-op; otherwise the links are appended to the adapter's current
        // items and the strip is shown, since it may have been hidden while empty.
        if (quickLinksAdapter != null && !quickLinks.isEmpty()) {
            quickLinksAdapter.addAll(quickLinks);
            quickLinksAdapter.notifyDataSetChanged();
            quickLinksList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyQuickLinksUpdated(List<QuickLinkData> quickLinks) {
        // Matching and replacing the updated links is left to the adapter.
        quickLinksAdapter.notifyQuickLinksUpdate(quickLinks);
    }

    @Override
    public void notifySubscriptionsDeleted(Collection<UserBinder> subscribingUserBinders) {
        // A null collection is ignored; each subscription is removed from the adapter in turn, and
        // the list is redrawn once after the loop, not once per removal.
        if (subscribingUserBinders != null) {
            for (UserBinder userBinder : subscribingUserBinders) {
                quickLinksAdapter.deleteSubscription(userBinder);
            }
            quickLinksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        // Only resets the tag_sso_login preference to false; no view or adapter state is cleared
        // here.
        SPUtils.put(getContext(), "tag_sso_login", false);
    }
}
