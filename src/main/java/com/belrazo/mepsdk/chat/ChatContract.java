/*
 * Defines the chat screen's view contract and a presenter that loads one binder, keeps the view
 * refreshed, shows one peer's presence and starts calls or meets. initialize(binder) sets up a
 * BinderInteractor with the presenter as its callback, and onViewCreate then starts the load. The
 * binder and member callbacks only refresh the view, while onBinderLoadSuccess also subscribes
 * members and starts presence tracking. To call from a local board, startAudioCall first syncs it
 * and posts a SwitchBinderEvent; switchToNewBinder then records that board ID and resumes the
 * call, and the next load result deletes the board. cleanup releases the interactor and the
 * presence listener.
 */
package com.belrazo.mepsdk.chat;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.model.util.FilterBotUtil;
import com.belrazo.binder.model.util.LocalBoardUtils;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.eventbus.SwitchBinderEvent;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.common.framework.R;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.core.PresenceManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk2.meet.CallSession;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public interface ChatContract {
    /**
     * Every call the presenter makes on this view is wrapped in a null check, because
     * onViewDestroy clears the reference while async callbacks may still arrive.
     */
    interface View extends MvpView {
        void updateUI();

        void navigatorToScheduleMeet(List<BinderMember> members);

        void showPresenceInfo(PresenceInteractor.PresenceData presence);

        /**
         * Receives the meet ID that startMeet reports, once the peer has been invited.
         */
        void navigateToMeet(String how);

        void showStartMeetProgress();

        void showCallFailedAlert();

        void navigateToAudioCall(BinderMember binderMember);

        void showAudioCallProgress();

        /**
         * The member list has bots removed, and also pending contacts when private meetings are
         * enabled. The flag is the one passed into startAudioCall.
         */
        void navigateToCallNow(List<BinderMember> binderMembers, boolean withVideo);
    }

    class Presenter implements MvpPresenter<View, UserBinder>, BinderInteractor.OnBinderCallback {

        private View view;

        /**
         * The UserBinder passed to initialize. It is checked for status 10 and used as the
         * original binder in call configs.
         */
        private UserBinder binder;
        /**
         * Created in initialize with only the binder ID set. Type checks, member lists and member
         * counts for calls and presence are all read from it.
         */
        private BinderObject binderObject;
        private BinderInteractor binderInteractor;
        private PresenceManager presenceManager;
        /**
         * The member whose presence is shown. It is set by onBinderLoadSuccess and stays null when
         * canShowPresenceStatus is false or no member matches.
         */
        private UserObject presenceUser;

        /**
         * Board ID recorded by switchToNewBinder. deleteLocalBoard deletes it and clears it on the
         * next load success, failure or error.
         */
        private String localBoardId;
        /**
         * Once this is true, startAudioCall skips the local board sync. A sync request or
         * switchToNewBinder sets it, and a failed sync or cleanup clears it.
         */
        private boolean localBoardSynced;

        /**
         * The other participant of a two-person call. It is assigned in startAudioCall and only
         * reset by cleanup, so a value from an earlier call is kept.
         */
        private BinderMember peerMember;

        /**
         * Forwards only the updates whose userId equals the tracked member's ID. While
         * presenceUser is null, every update is dropped.
         */
        private PresenceManager.Listener presenceListener = new PresenceManager.Listener() {
            @Override
            public void onPresentitiesUpdated(Collection<PresenceInteractor.PresenceData> presences) {
                for (PresenceInteractor.PresenceData presence : presences) {
                    if (presenceUser != null && presence.userId.equals(presenceUser.getUserId())) {
                        Log.d("ChatContract.Presenter", "Presence changed, user={}, data={}", presenceUser, presence);
                        if (view != null) {
                            view.showPresenceInfo(presence);
                        }
                    }
                }
            }
        };

        @Override
        public void onViewCreate(View view) {
            this.view = view;
            // A null binder in initialize leaves the interactor unset, so the load is skipped.
            // initialize must therefore run before this for anything to load.
            if (binderInteractor != null && binder != null) {
                binderInteractor.load(binder, null);
            }
        }

        @Override
        public void onViewDestroy() {
            this.view = null;
        }

        @Override
        public void cleanup() {
            // Clearing the flag means a later startAudioCall on a local board will sync again.
            peerMember = null;
            localBoardSynced = false;
            if (binderInteractor != null) {
                binderInteractor.cleanup();
                binderInteractor = null;
            }
            // presenceManager is only assigned in initialize, so cleanup depends on initialize
            // having run first.
            presenceManager.unsubscribe(presenceListener);
        }

        @Override
        public void initialize(UserBinder binder) {
            // With a null binder, no interactor or binder object is created, but the presence
            // manager is still fetched below.
            if (binder != null) {
                this.binder = binder;
                this.binderObject = new BinderObject();
                this.binderObject.setObjectId(binder.getBinderId());
                this.binderInteractor = createBinderInteractor();
                // Registers this presenter as the OnBinderCallback, which routes the on* methods
                // below.
                this.binderInteractor.init(this);
                acceptBinderIfNeeded(binder);
            }
            presenceManager = MEPCoreManager.getInstance().getPresenceManager();
        }

        private void acceptBinderIfNeeded(UserBinder binder) {
            // Only a binder whose status equals 10 is accepted. This check runs again from
            // onBinderLoadSuccess and onBinderUpToDate, and an accept failure is only logged.
            if (binder.getStatus() == 10) {
                Log.i("ChatContract.Presenter", "initialize: auto join to the chat");
                InteractorFactory.getInstance().makeUserBindersInteractor().acceptBinder(binder, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        Log.i("ChatContract.Presenter", "acceptBinder: success");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.w("ChatContract.Presenter", "acceptBinder: errorCode={}, message={}", i, s);
                    }
                });
            }
        }

        /**
         * Package-private so that code in the same package can supply a different
         * BinderInteractor. initialize calls it once for each non-null binder.
         */
        BinderInteractor createBinderInteractor() {
            return new BinderInteractorImpl();
        }

        /**
         * Binder, member and thumbnail updates all trigger the same full updateUI refresh; the
         * event payloads are not used.
         */
        @Override
        public void onBinderUpdated() {
            if (view != null) {
                view.updateUI();
            }
        }

        @Override
        public void onBinderDeleted() {

        }

        @Override
        public void onBinderMembersCreated(List<BinderMember> members) {
            if (view != null) {
                view.updateUI();
            }
        }

        @Override
        public void onBinderMembersUpdated(List<BinderMember> members) {
            if (view != null) {
                view.updateUI();
            }
        }

        @Override
        public void onBinderMembersDeleted(List<BinderMember> members) {
            if (view != null) {
                view.updateUI();
            }
        }

        @Override
        public void onBinderThumbnailUpdated() {
            if (view != null) {
                view.updateUI();
            }
        }

        @Override
        public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

        }

        @Override
        public void onBinderRoutingStatusUpdated() {

        }

        @Override
        public void onBinderMemberTyping(BinderMember binderMember, long l) {

        }

        @Override
        public void onBinderLoadSuccess(boolean upToDate) {
            // Steps in order: delete any recorded local board, re-check acceptance, subscribe to
            // members without a callback, refresh the view, then set up presence.
            Log.d("ChatContract.Presenter", "onBinderLoadSuccess(), upToDate={}", upToDate);
            deleteLocalBoard();
            acceptBinderIfNeeded(binder);
            binderInteractor.subscribeMembers(null);
            if (view != null) {
                view.updateUI();
            }
            if (canShowPresenceStatus()) {
                // The listener is registered only when a member was found. queryPresence fetches
                // the current state once, and the listener delivers later changes.
                presenceUser = findPresenceMember(binderObject);
                if (presenceUser != null) {
                    presenceManager.subscribe(presenceListener);
                    queryPresence();
                }
            }
        }

        @Override
        public void onBinderLoadFailed(int errCode, String errMsg) {
            // Load failure and load error both delete the recorded local board, so it is removed
            // however the load ends.
            deleteLocalBoard();
        }

        @Override
        public void onBinderUpToDate() {
            acceptBinderIfNeeded(binder);
        }

        @Override
        public void onBinderUpToDateFailed(int i, String s) {

        }

        @Override
        public void onBinderLoadError(int errCode, String errMsg) {
            deleteLocalBoard();
        }

        /**
         * Reads the group-wide setting. When it is true, pending contacts are dropped from member
         * lists by removePendingMembers.
         */
        public boolean isPrivateMeetingEnabled() {
            return MEPCoreManager.getInstance().getGroupManager().getGroupObject().isPrivateMeetingEnabled();
        }

        public boolean canShowPresenceStatus() {
            // Example: a relation binder that is not a social conversation gives true for an
            // external user, or for an internal user who owns the binder. It gives false for an
            // internal non-owner, and always false for a local binder; conversations always give
            // true.
            Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
            boolean ret = binder != null && !binder.isLocal()
                    && (binder.isConversation() ||
                    (binder.isRelation()
                            && !BinderUtil.isSocialConversation(binder)
                            && (me.isExternalUser() || binder.isOwner())));
            return ret;
        }

        /*
        1. Conversation: the member other than myself.
        2. Relation (not a social conversation):
           2.1 Internal user: the external member;
           2.2 External user: the binder owner.
         */
        private BinderMember findPresenceMember(BinderObject binderObject) {
            Log.d("ChatContract.Presenter", "findPresenceUser(), binderObject={}", binderObject);
            // The first matching member wins. The result is null when nothing matches, for example
            // in a social conversation, or in a relation where the current user is neither
            // internal nor external.
            BinderMember ret = null;
            if (binderObject != null) {
                List<BinderMember> members = binderObject.getMembers();
                Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
                if (binderObject.isConversation()) {
                    for (BinderMember member : members) {
                        if (!member.isMyself()) {
                            Log.d("ChatContract.Presenter", "findPresenceUser(), presence user = {}", member);
                            ret = member;
                            break;
                        }
                    }
                } else if (binderObject.isRelation() && !BinderUtil.isSocialConversation(binderObject)) {
                    if (me.isInternalUser()) {
                        for (BinderMember member : members) {
                            if (member.isExternalUser()) {
                                Log.d("ChatContract.Presenter", "findPresenceUser(), presence user = {}", member);
                                ret = member;
                                break;
                            }
                        }
                    } else if (me.isExternalUser()) {
                        for (BinderMember member : members) {
                            if (member.isOwner()) {
                                Log.d("ChatContract.Presenter", "findPresenceUser(), presence user = {}", member);
                                ret = member;
                                break;
                            }
                        }
                    }
                }
            }
            if (ret == null) {
                Log.w("ChatContract.Presenter", "findPresenceUser(), presence user is null");
            }
            return ret;
        }

        public void preScheduleMeet() {
            // Members are delivered through subscribeMembers, bots are filtered out, and pending
            // contacts are removed when private meetings are enabled. Either onError leaves the
            // view where it is, with no navigation or alert.
            if (binderInteractor != null) {
                binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                    @Override
                    public void onCompleted(List<BinderMember> members) {
                        List<BinderMember> filterMembers = FilterBotUtil.filterBotMembers(members);
                        if (isPrivateMeetingEnabled()) {
                            removePendingMembers(filterMembers, new Interactor.Callback<List<BinderMember>>() {
                                @Override
                                public void onCompleted(List<BinderMember> binderMembers) {
                                    if (view != null) {
                                        view.navigatorToScheduleMeet(binderMembers);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                        } else {
                            if (view != null) {
                                view.navigatorToScheduleMeet(filterMembers);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }

        public void queryPresence() {
            // A one-shot query for the current state; ongoing changes come through
            // presenceListener. It does nothing until onBinderLoadSuccess has set presenceUser.
            if (presenceUser != null) {
                Log.d("ChatContract.Presenter", "queryPresence(), user={}", presenceUser);
                presenceManager.query(presenceUser, new Interactor.Callback<PresenceInteractor.PresenceData>() {
                    @Override
                    public void onCompleted(PresenceInteractor.PresenceData presence) {
                        Log.d("ChatContract.Presenter", "queryPresence() onCompleted, presence={}", presence);
                        if (view != null) {
                            view.showPresenceInfo(presence);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e("ChatContract.Presenter", "queryPresence() onError, errorCode={}, msg={}",
                                errorCode, errorMessage);
                    }
                });
            }
        }

        public void startAudioCall(final boolean withVideo) {
            // There are three paths: a local board is synced first and the call resumes after the
            // binder switch; a two-member binder with a non-team peer gets a direct VOIP call or
            // an instant meet; anything else goes to the member picker through prepareCallNow.
            if (binderObject == null) {
                Log.w("ChatContract.Presenter", "startAudioCall: no binder object!");
                return;
            }

            if (!localBoardSynced && binderObject.isLocal()) {
                // The flag is set before the sync is requested, not when it completes. A second
                // call made before the callbacks arrive skips this branch; a failed sync clears it.
                localBoardSynced = true;
                // Chain: the sync returns a binder ID, queryBinder fetches that binder, and a
                // SwitchBinderEvent carries the local board ID and the fetched binder. The trigger
                // encodes withVideo so the call can resume with the same mode.
                LocalBoardUtils.syncLocalBoard(binderObject.getObjectId(), new Interactor.Callback<String>() {
                    @Override
                    public void onCompleted(String syncBinderId) {
                        Log.i("ChatContract.Presenter", "syncLocalBoard: response={}", syncBinderId);
                        InteractorFactory.getInstance().makeUserBindersInteractor().queryBinder(syncBinderId, new Interactor.Callback<UserBinder>() {
                            @Override
                            public void onCompleted(UserBinder userBinder) {
                                Log.i("ChatContract.Presenter", "queryBinder: success");
                                SwitchBinderEvent.Trigger trigger = withVideo ? SwitchBinderEvent.Trigger.VIDEO_MEET_NOW : SwitchBinderEvent.Trigger.VOICE_MEET_NOW;
                                SwitchBinderEvent event = new SwitchBinderEvent(trigger, binderObject.getObjectId(), userBinder);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                Log.e("ChatContract.Presenter", "queryBinder: errorCode={}, message={}", errorCode, message);
                                localBoardSynced = false;
                                if (view != null) {
                                    view.showCallFailedAlert();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e("ChatContract.Presenter", "syncLocalBoard: errorCode={}, message={}", errorCode, message);
                        localBoardSynced = false;
                        if (view != null) {
                            view.showCallFailedAlert();
                        }
                    }
                });

                // No call starts here; it continues only when switchToNewBinder calls
                // startAudioCall again.
                return;
            }

            // In a conversation, the first member that is not the current user becomes the peer.
            if (binderObject.isConversation()) {
                BinderObject object = binderObject;
                List<BinderMember> members = object.getMembers();
                for (BinderMember member : members) {
                    if (!member.isMyself()) {
                        peerMember = member;
                        break;
                    }
                }
            }

            Log.d("ChatContract.Presenter", "startAudioCall: begin");
            if (binderObject != null) {
                // Example: the current user plus one peer gives a direct call. Three members, or
                // two where one is a team, go to prepareCallNow instead.
                if (binderObject.getMemberCount() == 2) {
                    BinderObject object = binderObject;
                    boolean isAutoRecordEnabled = MEPCoreManager.getInstance().getACLManager().autoRecordMeet();
                    List<BinderMember> members = object.getMembers(true);
                    boolean hasTeam = false;
                    if (members != null) {
                        for (BinderMember member : members) {
                            // A team member sets hasTeam and is never chosen as the peer.
                            // Otherwise the first non-self member fills peerMember only if it is
                            // still null.
                            if (member.isTeam()) {
                                hasTeam = true;
                                continue;
                            }
                            if (!member.isMyself() && peerMember == null) {
                                peerMember = member;
                            }
                        }
                    }
                    Log.d("ChatContract.Presenter", "startAudioCall: mPeerMember={}", peerMember);
                    if (peerMember != null && !hasTeam) {
                        if (MXUIFeatureConfig.hasVOIP()) {
                            if (view != null) {
                                view.showAudioCallProgress();
                            }
                            // Audio is always on, video follows the flag and recording follows the
                            // ACL auto-record setting. The original binder is attached and no new
                            // binder is auto-created.
                            CallModel.CallConfig config = new CallModel.CallConfig();
                            config.isAudioOn = true;
                            config.isVideoOn = withVideo;
                            config.isRecordOn = isAutoRecordEnabled;
                            config.originalBinder = binder;
                            config.autoCreateBinder = false;
                            LiveMeetManager.getInst().startAudioCall(null,
                                    new UserImpl(peerMember), config, new ApiCallback<CallSession>() {
                                        @Override
                                        public void onCompleted(CallSession session) {
                                            // The session is stored on MXAudioCallManager before
                                            // the view navigates to the call screen.
                                            MXAudioCallManager.getInstance().setCallSession(session);
                                            if (view != null) {
                                                view.navigateToAudioCall(peerMember);
                                                view.hideProgress();
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMessage) {
                                            if (view != null) {
                                                view.showCallFailedAlert();
                                                view.hideProgress();
                                            }
                                        }
                                    });
                        } else {
                            if (view != null) {
                                view.showStartMeetProgress();
                            }
                            // Without VOIP, an instant meet titled with the current user's name
                            // starts with no invitees. The peer is invited only after the meet ID
                            // comes back.
                            String title = ApplicationDelegate.getString(R.string._Meet,
                                    MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
                            LiveMeetManager.getInst().startMeet(title, Collections.emptyList(),
                                    isAutoRecordEnabled, new LiveMeetManager.OnMeetStartCallback() {
                                        @Override
                                        public void onMeetStarted(String meetId) {
                                            InviteesVO invitees = new InviteesVO();

                                            List<String> userIds = new ArrayList<>();
                                            // The peer is invited by user ID when it is non-empty,
                                            // otherwise by email. Example: a peer with an empty ID
                                            // and an email gives an empty user ID list and a
                                            // one-entry email list.
                                            String userId = peerMember.getUserId();
                                            if (!TextUtils.isEmpty(userId)) {
                                                userIds.add(userId);
                                            }
                                            invitees.setUserIds(userIds);
                                            if (userIds.isEmpty()) {
                                                // Fall back to the email when there is no user ID.
                                                List<String> emails = new ArrayList<>();
                                                emails.add(peerMember.getEmail());
                                                invitees.setEmails(emails);
                                            }
                                            LiveMeetManager.getInst().invite(invitees, null, null);
                                            if (view != null) {
                                                view.navigateToMeet(meetId);
                                                view.hideProgress();
                                            }
                                        }

                                        @Override
                                        public void onMeetStartFailed(int errorCode, String description) {
                                            if (view != null) {
                                                view.hideProgress();
                                            }
                                        }
                                    });
                        }
                    } else {
                        prepareCallNow(withVideo);
                    }
                } else {
                    prepareCallNow(withVideo);
                }
            }
            Log.d("ChatContract.Presenter", "startAudioCall: end");
        }

        public void switchToNewBinder(String binderId, SwitchBinderEvent.Trigger trigger) {
            // Setting the flag makes the restarted startAudioCall skip the sync branch. The
            // recorded ID is deleted when the next load result arrives.
            localBoardId = binderId;
            localBoardSynced = true;
            // Any other trigger only records the ID and the flag and starts no call.
            if (trigger == SwitchBinderEvent.Trigger.VIDEO_MEET_NOW) {
                startAudioCall(true);
            } else if (trigger == SwitchBinderEvent.Trigger.VOICE_MEET_NOW) {
                startAudioCall(false);
            }
        }

        private void prepareCallNow(final boolean withVideo) {
            if (binderInteractor != null) {
                // This is the same filtering pipeline as preScheduleMeet, but it ends in
                // navigateToCallNow and carries the video flag. Errors are ignored without
                // navigating.
                binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                    @Override
                    public void onCompleted(List<BinderMember> members) {
                        List<BinderMember> filterMembers = FilterBotUtil.filterBotMembers(members);
                        if (isPrivateMeetingEnabled()) {
                            removePendingMembers(filterMembers, new Interactor.Callback<List<BinderMember>>() {
                                @Override
                                public void onCompleted(List<BinderMember> binderMembers) {
                                    if (view != null) {
                                        view.navigateToCallNow(binderMembers, withVideo);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                        } else {
                            if (view != null) {
                                view.navigateToCallNow(filterMembers, withVideo);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }

        private void removePendingMembers(final List<BinderMember> source, final Interactor.Callback<List<BinderMember>> callback) {
            // Members are keyed by user ID, so members with an empty ID are dropped and a
            // duplicate ID keeps the last member. The result follows HashMap order, not source
            // order.
            final HashMap<String, BinderMember> memberMap = new HashMap<>();
            for (BinderMember member : source) {
                String userId = member.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    memberMap.put(userId, member);
                }
            }
            MEPCoreManager.getInstance().getMEPContactManager().search(new ArrayList<>(memberMap.keySet()), new Interactor.Callback<List<BizGroupMember>>() {
                @Override
                public void onCompleted(List<BizGroupMember> contacts) {
                    //return all users who are not pending;
                    for (BizGroupMember contact : contacts) {
                        if (contact.isPending()) {
                            // Example: for A(u1), B(u2) and C with an empty ID, a search marking
                            // u2 as pending returns only A.
                            memberMap.remove(contact.getUserId());
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(new ArrayList<BinderMember>(memberMap.values()));
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        // If the search fails, the unfiltered source list is returned, including
                        // members with an empty ID and pending members.
                        callback.onCompleted(source);
                    }
                }
            });
        }

        private void deleteLocalBoard() {
            // The ID is cleared right after the request is sent rather than on completion, so a
            // later load callback does not repeat the delete. The result is only logged.
            if (!TextUtils.isEmpty(localBoardId)) {
                LocalBoardUtils.deleteLocalBoard(localBoardId, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void unused) {
                        Log.i("ChatContract.Presenter", "deleteLocalBoard: ");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.w("ChatContract.Presenter", "deleteLocalBoard: errorCode={}, message={}", errorCode, message);
                    }
                });
                localBoardId = null;
            }
        }
    }
}
