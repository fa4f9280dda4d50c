/*
 * Stand-in for the vendor UI's audio call manager (vendor library, can't be had): holds the
 * current call session.
 */
package com.belrazo.binder.ui.call.mxaudio;

import com.belrazo.sdk2.meet.CallSession;

public final class MXAudioCallManager {
    private static final MXAudioCallManager INSTANCE = new MXAudioCallManager();
    private CallSession callSession;

    private MXAudioCallManager() {}

    public static MXAudioCallManager getInstance() {
        return INSTANCE;
    }

    public void setCallSession(CallSession session) {
        callSession = session;
    }

    public CallSession getCallSession() {
        return callSession;
    }
}
