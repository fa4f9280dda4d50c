/*
 * Stand-in for the vendor UI's live meet manager (its meet engine can't be had): keeps which meet
 * is in progress and the voice/video flags for the next join; joining marks the meet in progress.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.ui.meet.ring.RingManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.CallSession;

public final class LiveMeetManager {
    private static final LiveMeetManager INSTANCE = new LiveMeetManager();
    private String meetInProgress;
    private boolean voipOn;
    private boolean videoOn;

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

    public void leaveMeet() {
        meetInProgress = null;
    }
}
