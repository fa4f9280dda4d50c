/*
 * Stand-in for the vendor UI's navigator (vendor library, can't be had): screen classes by id
 * (5 the ring screen, 8 a fragment host), the ring screen's start and a fragment opened on the
 * fragment host; the meet and call screens belong to the meet engine, which can't be had, so
 * navigating to them shows nothing.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.binder.ui.meet.ring.RingManager;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.meet.model.Meet;

import org.parceler.Parcels;

public final class Navigator {
    private Navigator() {}

    public static Class<?> getActivity(int id) {
        switch (id) {
            case 5:
                return MeetRingActivity.class;
            case 8:
                return FragmentHostActivity.class;
            default:
                return null;
        }
    }

    public static void navigateToRing(Context context, UserBinder meet, RingManager.RingType ringType, boolean autoAccept) {
        Intent intent = MeetRingActivity.getStartIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(meet);
        intent.putExtra("UserBinderVO", Parcels.wrap(vo));
        intent.putExtra("ring_type", ringType);
        intent.putExtra(MeetRingActivity.EXTRA_AUTO_ACCEPT, autoAccept);
        context.startActivity(intent);
    }

    public static void navigateToMeet(Activity activity, Bundle args) {
    }

    public static void navigateToAudioCall(Activity activity, Meet meet, Bundle args) {
    }

    /** Opens the fragment in the fragment host screen, over the current one. */
    public static void navigateToStack(Activity activity, Class<? extends androidx.fragment.app.Fragment> fragment, Bundle args) {
        activity.startActivity(new Intent(activity, FragmentHostActivity.class)
                .putExtra("fragment", fragment.getName()).putExtra("args", args));
    }

    public static void finishAndClearTask(Activity activity) {
        activity.finishAndRemoveTask();
    }
}
