/*
 * Stand-in for the vendor UI framework's auto-sizing brand text view (vendor widget, can't be had).
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BrandingAdaptionSizeTextView extends AppCompatTextView {
    public BrandingAdaptionSizeTextView(Context context) { super(context); }

    public BrandingAdaptionSizeTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
