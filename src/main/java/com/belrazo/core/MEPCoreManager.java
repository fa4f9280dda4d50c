package com.belrazo.core;

import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.network.NetworkNotifier;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the core managers of the signed-in session. Each is made on first use; the group manager
 * reads the org's group from the server whose address the SDK was set up with (domainUrl).
 */
public final class MEPCoreManager {
    private static MEPCoreManager instance;

    public interface OnNetworkStateChangedListener {
        void onNetworkStateChanged(boolean connected);
    }

    private final MxBinderSdk sdk;
    private final CopyOnWriteArrayList<OnNetworkStateChangedListener> networkListeners = new CopyOnWriteArrayList<>();
    private GroupManager groupManager;
    private MEPContactManager contactManager;
    private TimelineBinderFetcher binderFetcher;
    private ACLManager aclManager;
    private SubscriptionManager subscriptionManager;
    private PresenceManager presenceManager;

    private MEPCoreManager(MxBinderSdk sdk) {
        this.sdk = sdk;
        sdk.addConnectionStateListener(new MxBinderSdk.OnConnectionStateListener() {
            @Override
            public void onConnectionStateChanged(MxBinderSdk.ConnectionState state,
                                                 MxBinderSdk.ConnectionErrorReason reason,
                                                 MxBinderSdk.ConnectionErrorType type) {
                boolean connected = state == MxBinderSdk.ConnectionState.CONNECTED;
                for (OnNetworkStateChangedListener l : networkListeners) {
                    l.onNetworkStateChanged(connected);
                }
            }
        });
        sdk.addUserStateListener(new MxBinderSdk.OnUserStateListener() {
            @Override
            public void onUserStateChanged(MxBinderSdk.UserState state, int errorCode) {
                if (state == MxBinderSdk.UserState.ONLINE) {
                    loadSession();
                }
            }
        });
        if (sdk.isLoggedIn()) {
            loadSession();
        }
    }

    /**
     * On sign-in (or when made for a signed-in user), starts loading the session's lists, so that
     * reads made once the core has answered see them: the contact manager's relation conversations
     * subscribe to the timeline binders, and the first reads of the relations and contacts load them.
     */
    private void loadSession() {
        MEPContactManager contacts = getMEPContactManager();
        contacts.retrieveRelations();
        contacts.retrieveCollaborators();
    }

    public static synchronized MEPCoreManager getInstance() {
        if (instance == null) {
            instance = new MEPCoreManager(SdkFactory.getBinderSdk());
        }
        return instance;
    }

    /** Releases the managers of the session (on logout); the next use makes new ones. */
    public synchronized void release() {
        if (contactManager != null) {
            contactManager.release();
            contactManager = null;
        }
        if (binderFetcher != null) {
            binderFetcher.clear();
            binderFetcher = null;
        }
        aclManager = null;
        subscriptionManager = null;
        presenceManager = null;
        if (groupManager != null) {
            groupManager.release();
            groupManager = null;
        }
    }

    public synchronized GroupManager getGroupManager() {
        if (groupManager == null) {
            String orgId = sdk.isLoggedIn() ? MyProfileInteractorImpl.getInstance().getOrgId() : null;
            groupManager = new GroupManager(sdk, SdkFactory.getConfig().domainUrl, TextUtils.isEmpty(orgId) ? null : orgId);
        }
        return groupManager;
    }

    public synchronized MEPContactManager getMEPContactManager() {
        if (contactManager == null) {
            contactManager = new MEPContactManager(sdk, getBinderFetcher());
        }
        return contactManager;
    }

    public synchronized ACLManager getACLManager() {
        if (aclManager == null) {
            aclManager = new ACLManager(getGroupManager());
        }
        return aclManager;
    }

    public synchronized SubscriptionManager getSubscriptionManager() {
        if (subscriptionManager == null) {
            subscriptionManager = new SubscriptionManager(getBinderFetcher());
        }
        return subscriptionManager;
    }

    public synchronized PresenceManager getPresenceManager() {
        if (presenceManager == null) {
            presenceManager = new PresenceManager();
        }
        return presenceManager;
    }

    public RelationManager getRelationManager() {
        return getMEPContactManager().getRelationManager();
    }

    synchronized TimelineBinderFetcher getBinderFetcher() {
        if (binderFetcher == null) {
            binderFetcher = new TimelineBinderFetcher(sdk);
        }
        return binderFetcher;
    }

    /** The signed-in user's conversations (timeline binders, meets left out). */
    public Collection<UserBinder> getTimelineBinders() {
        return getBinderFetcher().getBinders();
    }

    public boolean isNetworkStateConnected() {
        return NetworkNotifier.getInstance().getNetworkType() != MxBinderSdk.NetworkType.NONE;
    }

    public void registerNetworkStateChangedListener(OnNetworkStateChangedListener listener) {
        networkListeners.addIfAbsent(listener);
    }

    public void unregisterNetworkStateChangedListener(OnNetworkStateChangedListener listener) {
        networkListeners.remove(listener);
    }
}
