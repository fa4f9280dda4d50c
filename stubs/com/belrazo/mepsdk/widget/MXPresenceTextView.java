/*
 * Stand-in for the SDK's presence label (vendor widget, can't be had): the title when given, else
 * the name of the status (100 available, 200 busy, 300 invisible, 400 out of office, else offline).
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.mepsdk.R;

public class MXPresenceTextView extends AppCompatTextView {
    private int status;

    public MXPresenceTextView(Context context) { super(context); }

    public MXPresenceTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setStatus(int status, String title) {
        this.status = status;
        if (!TextUtils.isEmpty(title)) {
            setText(title);
            return;
        }
        int res;
        switch (status) {
            case 100: res = R.string.Presence_Available; break;
            case 200: res = R.string.Presence_Busy; break;
            case 300: res = R.string.Presence_Invisible; break;
            case 400: res = R.string.Presence_OOO; break;
            default: res = R.string.Presence_Offline; break;
        }
        setText(res);
    }

    public int getStatus() { return status; }
}
