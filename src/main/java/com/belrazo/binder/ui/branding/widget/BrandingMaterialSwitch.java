/*
 * Colors a SwitchCompat from OrgBranding on each attach to a window: thumb and track tint lists
 * keyed on checked and enabled state, plus a ripple color list when the background is a
 * RippleDrawable. The constructors apply no colors, so everything comes from branding values read
 * at attach time.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.utils.ColorUtils;

public class BrandingMaterialSwitch extends SwitchCompat {
    /**
     * Opaque ARGB colors for the off and disabled rows below; the disabled track and disabled
     * ripple colors share one value.
     */
    protected static final int DISABLED_OFF_THUMB_COLOR = 0xFFF0F2F5;
    protected static final int ENABLED_OFF_TRACK_COLOR = 0xFFBCC2CC;
    protected static final int DISABLED_OFF_TRACK_COLOR = 0xFFDDE2EB;
    protected static final int DISABLED_RIPPLE_COLOR = 0xFFDDE2EB;

    public BrandingMaterialSwitch(Context context) {
        super(context);
    }

    public BrandingMaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingMaterialSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In the thumb and track lists the two disabled rows come first, because the last two rows do
     * not mention state_enabled and would also match a disabled switch. Thumb: disabled off
     * DISABLED_OFF_THUMB_COLOR, disabled on lightBrandingColor, enabled off white, enabled on
     * brandingColor. Track: disabled off DISABLED_OFF_TRACK_COLOR, disabled on rippleColor,
     * enabled off ENABLED_OFF_TRACK_COLOR, enabled on lightBrandingColor.
     */
    protected void init() {
        int brandingColor = OrgBranding.getInstance().getBrandingColor();
        int lightBrandingColor = OrgBranding.getInstance().getLightBrandingColor();
        // Used for both the disabled-on track and the enabled ripple; it is lightBrandingColor
        // passed through ColorUtils.lighter with 0.35F.
        int rippleColor = ColorUtils.lighter(lightBrandingColor, 0.35F);

        //thumb
        setThumbTintList(new ColorStateList(
                new int[][]{
                        new int[] {-android.R.attr.state_checked, -android.R.attr.state_enabled},
                        new int[] {android.R.attr.state_checked, -android.R.attr.state_enabled},
                        new int[] {-android.R.attr.state_checked},
                        new int[] {android.R.attr.state_checked}
                },
                new int[]{
                        DISABLED_OFF_THUMB_COLOR,
                        lightBrandingColor,
                        0xFFFFFFFF,
                        brandingColor
                }
        ));

        //track
        setTrackTintList(new ColorStateList(
                new int[][]{
                        new int[] {-android.R.attr.state_checked, -android.R.attr.state_enabled},
                        new int[] {android.R.attr.state_checked, -android.R.attr.state_enabled},
                        new int[] {-android.R.attr.state_checked},
                        new int[] {android.R.attr.state_checked}
                },
                new int[]{
                        DISABLED_OFF_TRACK_COLOR,
                        rippleColor,
                        ENABLED_OFF_TRACK_COLOR,
                        lightBrandingColor
                }
        ));

        //ripple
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
        init();
    }
}
