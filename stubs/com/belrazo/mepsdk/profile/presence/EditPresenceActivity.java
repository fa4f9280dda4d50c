/*
 * Stand-in for the SDK's presence editor (vendor SDK, can't be had): an empty screen opened on the
 * status (0) or out-of-office (1) page.
 */
package com.belrazo.mepsdk.profile.presence;

import android.app.Activity;
import android.content.Intent;

import com.belrazo.binder.ui.base.MXActivity;

public class EditPresenceActivity extends MXActivity {
    public static void actionStart(Activity activity, int page) {
        activity.startActivity(new Intent(activity, EditPresenceActivity.class).putExtra("page", page));
    }
}
