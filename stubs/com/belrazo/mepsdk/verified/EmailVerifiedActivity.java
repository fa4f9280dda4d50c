/*
 * Stand-in for the SDK's email verification screen (vendor SDK, can't be had): an empty screen.
 */
package com.belrazo.mepsdk.verified;

import android.app.Activity;
import android.content.Intent;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MXActivity;

public class EmailVerifiedActivity extends MXActivity {
    public static void actionStart(Activity activity, UserObject user) {
        activity.startActivity(new Intent(activity, EmailVerifiedActivity.class).putExtra("email", user.getEmail()));
    }
}
