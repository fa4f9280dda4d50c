/*
 * Stand-in for the vendor UI framework's list view (vendor widget, can't be had): a ListView that
 * shows all its rows (no scrolling of its own inside a scrolling page).
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MXListView extends ListView {
    public MXListView(Context context) { super(context); }

    public MXListView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
