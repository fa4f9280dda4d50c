/*
 * Stand-in for the SDK's profile row (vendor widget, can't be had): a title (android:text) and an
 * info text at its end.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MXProfileItemView extends LinearLayout {
    private final TextView title;
    private final TextView info;

    public MXProfileItemView(Context context) { this(context, null); }

    public MXProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        info = new TextView(context);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            title.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(info);
    }

    public void setInfoText(CharSequence text) { info.setText(text); }

    public CharSequence getInfoText() { return info.getText(); }
}
