/*
 * Process-wide singleton that holds the meet currently shown by the ring screen and either builds
 * or starts that screen. getRingIntent returns an intent for MeetRingActivity carrying the meet as
 * "UserBinderVO" plus a "ring_type". It returns null when ringing is disabled, the object is not a
 * meet, the user owns it, a meet is live, a ring is already active, or there is no app context.
 * startRing checks only the feature flag, meet type and ownership, then delegates to Navigator.
 * MeetRingActivity sets lastRingCall as each ring starts and clears it on destroy.
 */
package com.belrazo.binder.ui.meet.ring;

import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.sdk.MXUIFeatureCustomizeConfigure;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MEPNotificationHelper;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class RingManager {

    private static final String TAG = RingManager.class.getSimpleName();

    /**
     * Volatile, so double-checked locking in getInstance never hands another thread a partly built
     * instance.
     */
    private volatile static RingManager instance;

    /**
     * Volatile, so a reader on any thread sees the latest meet set by MeetRingActivity, or null
     * once it is destroyed.
     */
    private volatile UserBinder lastRingCall;

    private RingManager() {
    }

    public static RingManager getInstance() {
        if (instance == null) {
            synchronized (RingManager.class) {
                if (instance == null) {
                    instance = new RingManager();
                }
            }
        }
        return instance;
    }

    public UserBinder getLastRingCall() {
        return lastRingCall;
    }

    public Intent getRingIntent(UserBinder meet) {
        if (!MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().ringCallEnabled) {
            return null;
        }
        if (meet == null || !meet.isMeet()) {
            return null;
        }
        if (meet.isOwner() || LiveMeetManager.isMeetInProgress() || LiveMeetManager.isAlreadyRinging()) {
            return null;
        }

        Context context = ApplicationDelegate.getContext();
        if (context != null) {
            Intent intent = MeetRingActivity.getStartIntent(context);
            // setFlags replaces every flag from getStartIntent, leaving exactly
            // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(meet);
            intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));

            // A UC meet rings as RingType.UC and every other meet as NORMAL; the enum is stored as
            // a Serializable extra.
            RingType ringType = meet.isUCMeet() ? RingType.UC : RingType.NORMAL;
            intent.putExtra("ring_type", ringType);

            return intent;
        }

        return null;
    }

    /**
     * Also passes the meet's session key to MEPNotificationHelper as the ringing meet; a null meet
     * clears it.
     */
    public void setLastRingCall(UserBinder meet) {
        Log.i(TAG, "setLastRingCall: meet={}", meet);
        lastRingCall = meet;

        String sessionKey = meet == null ? null : meet.getSessionKey();
        MEPNotificationHelper.getInstance().setRingingMeet(sessionKey);
    }

    public void startRing(UserBinder meet) {
        startRing(meet, false);
    }

    /**
     * Unlike getRingIntent, this doesn't check for a live meet or an active ring. A null meet, a
     * non-meet object or an owned meet is only logged.
     */
    public void startRing(UserBinder meet, boolean autoAccept) {
        if (!MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().ringCallEnabled) {
            Log.w(TAG, "startRing: ring call is disabled!");
            return;
        }
        if (meet != null && meet.isMeet()) {
            if (!meet.isOwner()) {
                RingType ringType = meet.isUCMeet() ? RingType.UC : RingType.NORMAL;
                Navigator.navigateToRing(ApplicationDelegate.getContext(), meet, ringType, autoAccept);
            } else {
                Log.w(TAG, "startRing: you are meet host");
            }
        } else {
            Log.w(TAG, "startRing: not a meet");
        }
    }

    public enum RingType {
        NORMAL, UC
    }
}
