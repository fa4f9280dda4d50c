/*
 * Draws a rounded, thin-bordered background for a BrandingButton that follows its pressed and
 * enabled state. On each drawable-state change, drawableStateChanged calls applyBackground, which
 * builds a fresh StateListDrawable from three GradientDrawables made by createBorderDrawable and
 * sets it as the background.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.common.framework.R;

public class BrandingButtonWithBorder extends BrandingButton {
    public BrandingButtonWithBorder(Context context) {
        super(context);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new rounded rectangle filled with bgColor and stroked with stkColor; the stroke is
     * 1dp turned into device pixels by UIDevice.dip2px, and the radius comes from the
     * mx_button_corner dimension.
     */
    private GradientDrawable createBorderDrawable(int bgColor, int stkColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        Resources res = this.getResources();
        drawable.setCornerRadius(res.getDimension(R.dimen.mx_button_corner));
        drawable.setColor(bgColor);
        drawable.setStroke(UIDevice.dip2px(this.getContext(), 1.0F), stkColor);
        return drawable;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyBackground();
    }

    private void applyBackground() {
        setBackground(createStateDrawable());
    }

    private StateListDrawable createStateDrawable() {
        StateListDrawable drawableBg = new StateListDrawable();
        // StateListDrawable takes the first entry whose states all match, so pressed is tested
        // before disabled; the empty set added last matches every other state and must stay last.
        drawableBg.addState(new int[] {android.R.attr.state_pressed}, createBorderDrawable(ContextCompat.getColor(this.getContext(),R.color.mxGrey08), (OrgBranding.getInstance().getBrandingColor())));
        drawableBg.addState(new int[] {-android.R.attr.state_enabled}, createBorderDrawable(ContextCompat.getColor(this.getContext(),R.color.mxBg1), ContextCompat.getColor(this.getContext(),R.color.mxBg1)));
        // A fill of 0 is fully transparent, so only the branding-colored border shows here.
        drawableBg.addState(new int[] {}, createBorderDrawable(0, OrgBranding.getInstance().getBrandingColor()));
        return drawableBg;
    }

}
