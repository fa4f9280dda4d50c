/*
 * Colors an AppCompat check box from OrgBranding each time it is attached to a window: a button
 * tint list keyed on enabled and checked state, plus a matching ripple color list when the
 * background is a RippleDrawable. The constructors apply no colors.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.utils.ColorUtils;

public class BrandingMaterialCheckBox extends AppCompatCheckBox {
    protected static final int ENABLED_OFF_CHECKBOX_COLOR = 0xFFBCC2CC;
    protected static final int DISABLED_CHECKBOX_COLOR = 0xFFF0F2F5;
    protected static final int DISABLED_RIPPLE_COLOR = 0xFFDDE2EB;

    public BrandingMaterialCheckBox(Context context) {
        super(context);
    }

    public BrandingMaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingMaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both lists resolve to the first matching row, so the disabled row comes first: an enabled,
     * checked box fails rows one and two and gets brandingColor, while a disabled, checked box
     * stops at row one.
     */
    protected void init() {
        int brandingColor = OrgBranding.getInstance().getBrandingColor();
        // The light branding color passed through ColorUtils.lighter with a factor of 0.35F.
        int rippleColor = ColorUtils.lighter(OrgBranding.getInstance().getLightBrandingColor(), 0.35F);

        //check button
        setSupportButtonTintList(new ColorStateList(
            new int[][]{
                new int[] {-android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_checked},
                new int[] {android.R.attr.state_checked}
            },
            new int[]{
                DISABLED_CHECKBOX_COLOR,
                ENABLED_OFF_CHECKBOX_COLOR,
                brandingColor
            }
        ));

        //checkbox ripple
        if (getBackground() instanceof RippleDrawable) {
            ((RippleDrawable) getBackground()).setColor(new ColorStateList(
                new int[][]{
                    new int[] {-android.R.attr.state_enabled},
                    new int[] {-android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled}
                },
                new int[]{
                    Color.TRANSPARENT,
                    DISABLED_RIPPLE_COLOR,
                    rippleColor
                }
            ));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, replacing both lists with ones built from the branding values
        // current then.
        init();
    }
}
