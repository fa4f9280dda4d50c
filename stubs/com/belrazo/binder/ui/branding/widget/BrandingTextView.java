/*
 * Stand-in for the vendor UI framework's branded text view (vendor widget, can't be had): text in
 * the org's branding colour.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingTextView extends AppCompatTextView {
    public BrandingTextView(Context context) { this(context, null); }

    public BrandingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(OrgBranding.getInstance().getBrandingColor());
    }
}
