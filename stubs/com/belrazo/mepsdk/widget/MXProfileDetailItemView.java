/*
 * Stand-in for the SDK's profile detail row (vendor widget, can't be had): a settings row with a
 * title over a subtitle and an action text.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MXProfileDetailItemView extends MXCommonItemLayout {
    private final TextView title;
    private final TextView subtitle;
    private final TextView right;

    public MXProfileDetailItemView(Context context) { this(context, null); }

    public MXProfileDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        title = new TextView(context);
        subtitle = new TextView(context);
        right = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        column.addView(title);
        column.addView(subtitle);
        column.addView(right);
    }

    public void setSubtitle(CharSequence text) { subtitle.setText(text); }

    public TextView getSubtitleTextView() { return subtitle; }

    public TextView getRightTextView() { return right; }
}
