/*
 * Presenter that gets an invitation token and turns it into a join link for its view. initialize
 * must run before onViewCreate, because it sets the mode flag and creates the two interactors that
 * getShareLink and fetchInvitationLink use. In the mode chosen by isRmMode, the token is the
 * group's organization invitation token: it is created on demand and read again whenever the
 * subscribed group object reports an update. In the other mode, the token is the current user's QR
 * token. Each token path ends in fetchInvitationLink, which builds the link asynchronously, and
 * every callback checks the view for null because results can arrive after cleanup.
 */
package com.belrazo.mepsdk.invitation.client;

import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.interactor.AppConfigInteractor;
import com.belrazo.binder.model.interactor.AppConfigInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.mepsdk.util.GroupJoinLinkHandler;
import com.belrazo.util.Log;

public class InvitationIndexPresenterImpl implements InvitationIndexContract.ClientIndexPresenter, GroupObject.OnSubscribeListener {
    private static final String logTag = InvitationIndexPresenterImpl.class.getSimpleName();
    private MyProfileInteractor profileInteractor;
    private AppConfigInteractor appConfigInteractor;
    private InvitationIndexContract.ClientIndexView view;
    /**
     * Set only by initialize. It chooses between the organization-token flow with its group
     * subscription and the user QR-token flow, and it also picks which link builder
     * fetchInvitationLink uses.
     */
    private boolean isRmMode;

    @Override
    public void cleanup() {
        // Clearing the view makes any callback still in flight skip its UI work. unsubscribe stops
        // the onUpdated calls that the organization flow registered in getShareLink.
        this.view = null;
        MEPCoreManager.getInstance().getGroupManager().getGroupObject().unsubscribe(this);
    }

    @Override
    public String getBrandName() {
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().getBrandNameOrName();
    }

    @Override
    public void getShareLink() {
        if (isRmMode) {
            // Subscribing lets onUpdated pick up a token that arrives or changes on the group
            // later, not only the immediate read below.
            MEPCoreManager.getInstance().getGroupManager().getGroupObject().subscribe(this);
            String token = MEPCoreManager.getInstance().getGroupManager().getGroupObject().getOrgInvitationToken();
            if (view != null) {
                view.showRefreshBar();
            }
            if (!TextUtils.isEmpty(token)) {
                fetchInvitationLink(token, false);
            } else {
                requestInviteToken(false);
            }
        } else {
            String token = profileInteractor.getCurrentUser().getQRToken();
            if (TextUtils.isEmpty(token)) {
                // An empty QR token is created first, and the new token goes into the same link
                // fetch as an existing one.
                profileInteractor.createQRToken(new Interactor.Callback<String>() {
                    @Override
                    public void onCompleted(String token) {
                        fetchInvitationLink(token, false);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.d(logTag, "retrieve token failed: code={}, msg={}", errorCode, errorMessage);
                        if (view != null) {
                            view.showError(errorCode, false);
                        }
                    }
                });
            } else {
                fetchInvitationLink(token, false);
            }
        }
    }

    @Override
    public String getUserName() {
        return MyProfileInteractorImpl.getInstance().getCurrentUser().getName();
    }

    @Override
    public boolean hasInviteToken() {
        return !TextUtils.isEmpty(MEPCoreManager.getInstance().getGroupManager().getGroupObject().getOrgInvitationToken());
    }

    @Override
    public boolean isInvitationLinkEnabled() {
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().enableSecureTokenUrl();
    }

    @Override
    public boolean isQrCodeEnabled() {
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().enableQrCode();
    }

    @Override
    public void refreshLink() {
        if (view != null) {
            view.showRefreshBar();
        }
        // Always asks for a new invite token, even outside the organization mode. With
        // refresh=true, success calls refreshLinkSuccess(true) and a failure passes true as the
        // view's error flag.
        requestInviteToken(true);
    }

    @Override
    public void onSubscribed() {

    }

    @Override
    public void onUpdated() {
        // An empty token is ignored. Otherwise the link is rebuilt and refreshLinkSuccess(false)
        // is sent at once, before the asynchronous fetch finishes.
        String token = MEPCoreManager.getInstance().getGroupManager().getGroupObject().getOrgInvitationToken();
        if(!TextUtils.isEmpty(token)) {
            fetchInvitationLink(token, false);
            if (view != null) {
                view.refreshLinkSuccess(false);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void initialize(Boolean isRmMode) {
        this.isRmMode = isRmMode;
        profileInteractor = MyProfileInteractorImpl.getInstance();
        appConfigInteractor = new AppConfigInteractorImpl();
    }

    @Override
    public void onViewCreate(InvitationIndexContract.ClientIndexView mvpView) {
        view = mvpView;
        getShareLink();
    }

    @Override
    public void onViewDestroy() {

    }


    /**
     * Looks up the web app id and asks asynchronously whether it is an M0 app, then feeds that
     * answer and the token to GroupJoinLinkHandler. If the lookup fails, showError is passed
     * unchanged to the view.
     */
    private void fetchInvitationLink(final String token, final boolean showError) {
        final String appId = appConfigInteractor.getWebAppId();
        appConfigInteractor.isM0App(appId, new Interactor.Callback<Boolean>() {
            @Override
            public void onCompleted(Boolean isM0App) {
                // Reads the group's setting when the answer arrives. If the setting is off, no
                // link is shown and no error is reported.
                if (!isInvitationLinkEnabled()) {
                    return;
                }
                if (view != null) {
                    if (isRmMode) {
                        view.showInvitationLink(GroupJoinLinkHandler.createRmInvitationLink(token, isM0App));
                    } else {
                        view.showInvitationLink(GroupJoinLinkHandler.createInvitationLink(token, isM0App));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.w(logTag, "fetchWebAppConfig failed: code={}, msg={}", errorCode, msg);
                if (view != null) {
                    view.showError(errorCode, showError);
                }
            }
        });
    }

    private void requestInviteToken(final boolean refresh) {
        // Before initialize runs, this is a no-op and no callback reaches the view.
        if (profileInteractor != null) {
            profileInteractor.createInviteToken(new Interactor.Callback<String>() {
                @Override
                public void onCompleted(String token) {
                    fetchInvitationLink(token, refresh);
                    if (refresh && view != null) {
                        view.refreshLinkSuccess(true);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    Log.d(logTag, "createUpdateInviteToken token failed: code={}, msg={}", errorCode, msg);
                    if (view != null) {
                        view.showError(errorCode, refresh);
                    }
                }
            });
        }
    }
}
