package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableButton;

/**
 * Button whose enabled text and compound drawables take the org's branding colour.
 */
public class BrandingButton extends BrandableButton {
    public BrandingButton(Context context) {
        super(context);
    }

    public BrandingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getNormalTextColor() {
        return OrgBranding.getInstance().getBrandingColor();
    }

    @Override
    protected ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingColorFilter();
    }
}
