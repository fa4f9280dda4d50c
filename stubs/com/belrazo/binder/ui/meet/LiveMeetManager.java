/*
 * Stand-in for the vendor UI's live meet manager (its meet engine can't be had): keeps which meet
 * is in progress and the voice/video flags for the next join; joining, starting a meet or a call
 * marks it in progress, and the users invited to it are kept.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.meet.ring.RingManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.CallSession;

import java.util.List;
import java.util.UUID;

public final class LiveMeetManager {
    private static final LiveMeetManager INSTANCE = new LiveMeetManager();
    private String meetInProgress;
    private boolean voipOn;
    private boolean videoOn;
    private InviteesVO lastInvitees;

    public interface OnMeetStartCallback {
        void onMeetStarted(String meetId);

        void onMeetStartFailed(int errorCode, String description);
    }

    private LiveMeetManager() {}

    public static LiveMeetManager getInst() {
        return INSTANCE;
    }

    public static boolean isMeetInProgress() {
        return INSTANCE.meetInProgress != null;
    }

    public static boolean isAlreadyRinging() {
        return RingManager.getInstance().getLastRingCall() != null;
    }

    /** The session key of the meet in progress, or null. */
    public String getMeetInProgress() {
        return meetInProgress;
    }

    /** Null when a meet can be joined, else why not. */
    public String checkMeetPreconditions(Object meet) {
        return isMeetInProgress() ? "A meet is in progress" : null;
    }

    public void setMeetFlags(boolean voip, boolean video) {
        voipOn = voip;
        videoOn = video;
    }

    public boolean isVoipOn() {
        return voipOn;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void joinMeet(String sessionKey, ApiCallback<Void> callback) {
        if (sessionKey == null || isMeetInProgress()) {
            callback.onError(409, "Can't join the meet");
            return;
        }
        meetInProgress = sessionKey;
        callback.onCompleted(null);
    }

    public void joinAudioCall(Meet meet, ApiCallback<CallSession> callback) {
        if (meet.getSessionKey() == null || isMeetInProgress()) {
            callback.onError(409, "Can't join the call");
            return;
        }
        meetInProgress = meet.getSessionKey();
        callback.onCompleted(new CallSession(meetInProgress));
    }

    /** Starts an instant meet; the callback gets its session key. */
    public void startMeet(String topic, List<String> userIds, boolean record, OnMeetStartCallback callback) {
        if (isMeetInProgress()) {
            callback.onMeetStartFailed(409, "A meet is in progress");
            return;
        }
        meetInProgress = UUID.randomUUID().toString();
        callback.onMeetStarted(meetInProgress);
    }

    /** Places a one-to-one call to the peer. */
    public void startAudioCall(Meet meet, UserImpl peer, CallModel.CallConfig config, ApiCallback<CallSession> callback) {
        if (peer == null || isMeetInProgress()) {
            callback.onError(409, "Can't start the call");
            return;
        }
        meetInProgress = UUID.randomUUID().toString();
        videoOn = config != null && config.isVideoOn;
        callback.onCompleted(new CallSession(meetInProgress));
    }

    /** Invites users to the meet in progress. */
    public void invite(InviteesVO invitees, String message, ApiCallback<Void> callback) {
        lastInvitees = invitees;
        if (callback != null) callback.onCompleted(null);
    }

    public InviteesVO getLastInvitees() {
        return lastInvitees;
    }

    public void leaveMeet() {
        meetInProgress = null;
    }
}
