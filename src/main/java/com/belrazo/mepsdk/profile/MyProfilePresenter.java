/*
 * Presents the signed-in user's profile screen. It shows the user taken from the profile
 * interactor, builds the quick links list, and keeps both current as the model changes. The
 * constructor registers a profile callback. initialize registers one subscription listener in two
 * roles plus an ACL group-setting listener, and cleanup removes all of them, so initialize is
 * expected to run before cleanup. onViewCreate attaches the view, shows the user and loads quick
 * links, while onViewDestroy drops the view. Each callback that touches the view checks it for
 * null, because results can arrive after the view is gone. Presence handling is passed on to a
 * PresencePresenter at each lifecycle step.
 */
package com.belrazo.mepsdk.profile;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.core.ACLManager;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.core.MXObjectsListener;
import com.belrazo.core.SubscriptionManager;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.dashboard.QuickLinkData;
import com.belrazo.mepsdk.util.QuickLinksUtil;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class MyProfilePresenter implements MyProfileContract.Presenter {

    private MyProfileContract.View view;
    private final MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
    /**
     * Field initializers run top to bottom, so interactor must stay above currentUser, and
     * currentUser must stay above presencePresenter, which is built from it.
     */
    private final Me currentUser = interactor.getCurrentUser();

    /**
     * A single instance serves as the object listener for user binders (via subscribe) and as the
     * feed listener (via addSubscriptionListener); initialize registers it in both roles and
     * cleanup removes both.
     */
    private class SubscriptionListener
        implements MXObjectsListener<UserBinder>, SubscriptionManager.OnSubscriptionListener {

        @Override
        public void onCreated(Collection<UserBinder> created) {
            if (created == null) {
                return;
            }

            // Each created binder gets its own asynchronous feed fetch, so the view may receive
            // several notifyQuickLinksCreated calls, one per binder; fetch errors are dropped
            // silently.
            for (final UserBinder userBinder : created) {
                QuickLinksUtil.fetchSubscriptionFeeds(userBinder, new Interactor.Callback<List<QuickLinkData>>() {
                    @Override
                    public void onCompleted(List<QuickLinkData> data) {
                        if (view != null) {
                            view.notifyQuickLinksCreated(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Do nothing
                    }
                });
            }
        }

        @Override
        public void onUpdated(Collection<UserBinder> updated) {
            // Do nothing
        }

        @Override
        public void onDeleted(Collection<UserBinder> deleted) {
            if (view != null) {
                view.notifySubscriptionsDeleted(deleted);
            }
        }

        @Override
        public void onSubscriptionFeedsCreated(List<BinderFeed> feeds) {
            if (feeds == null) {
                return;
            }

            List<QuickLinkData> quickLinks = new ArrayList<>();

            for (BinderFeed feed : feeds) {
                List<QuickLinkData> quickLink = QuickLinksUtil.toQuickLink(feed);
                // Unlike onSubscriptionFeedsUpdated, created feeds are passed to
                // filterWithPlatform before collection; null or empty conversions are skipped, so
                // the view gets a list that may be empty but is never null.
                QuickLinksUtil.filterWithPlatform(quickLink);
                if (quickLink != null && !quickLink.isEmpty()) {
                    quickLinks.addAll(quickLink);
                }
            }
            if (view != null) {
                view.notifyQuickLinksCreated(quickLinks);
            }
        }

        @Override
        public void onSubscriptionFeedsUpdated(List<BinderFeed> feeds) {
            if (feeds == null) {
                return;
            }

            List<QuickLinkData> quickLinks = new ArrayList<>();

            for (BinderFeed feed : feeds) {
                List<QuickLinkData> quickLink = QuickLinksUtil.toQuickLink(feed);
                // Updated feeds are converted without the platform filter; as in the created case,
                // the view always receives a non-null list, possibly empty.
                if (quickLink != null && !quickLink.isEmpty()) {
                    quickLinks.addAll(quickLink);
                }
            }
            if (view != null) {
                view.notifyQuickLinksUpdated(quickLinks);
            }
        }

        @Override
        public void onSubscriptionFeedsDeleted(List<BinderFeed> feeds) {
            // Deleted feeds are forwarded to the view as received, with no null check or
            // conversion.
            if (view != null) {
                view.notifyQuickLinkFeedsDeleted(feeds);
            }
        }
    }

    private SubscriptionListener subscriptionListener;

    private class GroupSettingListener implements ACLManager.Listener {
        @Override
        public void onUpdated() {
            // Any change to group ACL settings reloads the whole quick links list from scratch
            // through loadQuickLinks.
            loadQuickLinks();
        }
    }

    private GroupSettingListener groupSettingListener;
    private final MyProfileInteractor.OnMyProfileCallback myProfileCallback =
        new MyProfileInteractor.OnMyProfileCallback() {

            @Override
            public void onEmailVerified() {

            }

            @Override
            public void onUserUpgradeCompleted() {

            }

            @Override
            public void onUserUpgrading() {

            }

            // These three events re-show the same Me instance taken at construction, so the view
            // shows updates only as far as the interactor keeps that object current.
            @Override
            public void onOrgUpToDate() {
                if (view != null) {
                    view.showUserInfo(currentUser);
                }
            }

            @Override
            public void onProfileUpdated() {
                if (view != null) {
                    view.showUserInfo(currentUser);
                }
            }

            @Override
            public void onUserOrgUpdated() {
                if (view != null) {
                    view.showUserInfo(currentUser);
                }
            }

            @Override
            public void onMeetRoomUpdated(BinderObject me) {

            }
        };
    private final PresencePresenter presencePresenter = new PresencePresenter(currentUser);

    MyProfilePresenter() {
        // Watch the model changes
        interactor.addMyProfileCallback(myProfileCallback);
    }

    @Override
    public void cleanup() {
        // Remove the model change listener
        interactor.removeMyProfileCallback(myProfileCallback);
        // cleanup uses the listeners created in initialize, and the subscription listener is
        // removed in both roles it was registered in.
        presencePresenter.cleanup();
        // Remove the subscription listener
        MEPCoreManager.getInstance().getSubscriptionManager().unsubscribe(subscriptionListener);
        MEPCoreManager.getInstance().getSubscriptionManager().removeSubscriptionListener(subscriptionListener);
        // Remove the group setting listener
        MEPCoreManager.getInstance().getACLManager().unsubscribeGroupSettingListeners(groupSettingListener);
    }

    @Override
    public Me getMe() {
        return this.currentUser;
    }

    @Override
    public boolean isQuickConnectEnabled() {
        GroupObject groupObject = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
        // Quick connect counts as enabled when the group allows either QR codes or secure token
        // URLs.
        return groupObject.enableQrCode() || groupObject.enableSecureTokenUrl();
    }

    @Override
    public void logout() {
        if (view != null) {
            view.showProgress();
        }
        // The progress indicator shown above is hidden on both outcomes; only a successful unlink
        // clears the view's data, while an error is logged.
        MEPClient.unlink(new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.clearData();
                    view.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("MyProfile", "performLogout: errorCode={}, errorMsg={}", errorCode, errorMsg);
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Dropping the view makes any callback still pending skip its view update.
        this.view = null;
        this.presencePresenter.onViewDestroy();
    }

    @Override
    public void initialize(Void aVoid) {
        // Presence is initialized first; the listeners created below are the same instances
        // cleanup later removes.
        this.presencePresenter.initialize(aVoid);
        // Watch the subscription changes.
        subscriptionListener = new SubscriptionListener();
        MEPCoreManager.getInstance().getSubscriptionManager().subscribe(subscriptionListener);
        MEPCoreManager.getInstance().getSubscriptionManager().addSubscriptionListener(subscriptionListener);
        groupSettingListener = new GroupSettingListener();
        MEPCoreManager.getInstance().getACLManager().subscribeGroupSettingListeners(groupSettingListener);
    }

    @Override
    public void onViewCreate(MyProfileContract.View view) {
        // The view is stored before loadQuickLinks so that its asynchronous callback can deliver
        // to it.
        this.view = view;
        this.view.showUserInfo(currentUser);
        loadQuickLinks();
        this.presencePresenter.onViewCreate(view);
    }

    private void loadQuickLinks() {
        // Locally built quick links are fetched once here and reused in both branches of the
        // callback.
        final List<QuickLinkData> quickLinks = QuickLinksUtil.getQuickLinksData(255);
        QuickLinksUtil.fetchSubscriptionFeeds(new Interactor.Callback<List<QuickLinkData>>() {
            @Override
            public void onCompleted(List<QuickLinkData> data) {
                Log.i("MyProfile", "fetchSubscriptionFeeds: success");

                if (data != null) {
                    // On success the local links are appended after the subscription links; a null
                    // result is passed on as null, without the local links.
                    data.addAll(quickLinks);
                }

                if (view != null) {
                    view.setQuickLinksData(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("MyProfile", "fetchSubscriptionFeeds: errorCode={}, message={}", errorCode, errorMsg);

                if (view != null) {
                    // On error the view still gets the local links alone.
                    view.setQuickLinksData(quickLinks);
                }
            }
        });
    }

}
