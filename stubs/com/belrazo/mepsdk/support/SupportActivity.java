/*
 * Stand-in for the SDK's support screen (vendor SDK, can't be had): an empty screen.
 */
package com.belrazo.mepsdk.support;

import android.app.Activity;
import android.content.Intent;

import com.belrazo.binder.ui.base.MXActivity;

public class SupportActivity extends MXActivity {
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }
}
