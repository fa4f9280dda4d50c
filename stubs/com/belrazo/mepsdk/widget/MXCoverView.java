/*
 * Stand-in for the SDK's profile cover/avatar view (vendor widget, can't be had): an image view.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MXCoverView extends AppCompatImageView {
    public MXCoverView(Context context) { super(context); }

    public MXCoverView(Context context, AttributeSet attrs) { super(context, attrs); }
}
