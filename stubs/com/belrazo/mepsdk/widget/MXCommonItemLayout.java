/*
 * Stand-in for the SDK's settings row layout (vendor widget, can't be had): a row whose top and
 * bottom borders and divider can be shown.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MXCommonItemLayout extends ConstraintLayout {
    private boolean topBorder, bottomBorder, divider;

    public MXCommonItemLayout(Context context) { super(context); }

    public MXCommonItemLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void showTopBorder(boolean show) { topBorder = show; invalidate(); }

    public void showBottomBorder(boolean show) { bottomBorder = show; invalidate(); }

    public void showDivider(boolean show) { divider = show; invalidate(); }
}
