/*
 * Button that switches between branded looks on request: filled styles with a pressed variant,
 * border styles from fixed drawable resources, and a secondary look set by deactivate. Filled
 * styles build a StateListDrawable from two mutated copies of a GradientDrawable resource and
 * cache it in a field for reuse; activate applies the meet style. Nothing is styled at
 * construction or on attach, so the look stays as inflated until a style method is called.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.common.framework.R;

public class BrandingStateButton extends AppCompatButton {

    /**
     * setBrandingFgStyle builds this drawable the first time it runs.
     * Later calls to setBrandingFgStyle reuse it instead of building their own.
     */
    private StateListDrawable cachedBackground;

    /** Drawable built and reused by setMeetStyle. */
    private StateListDrawable cachedMeetBackground;

    /** Drawable built and reused by setNormalStyle. */
    private StateListDrawable cachedNormalBackground;

    public BrandingStateButton(Context context) {
        super(context);
    }

    public BrandingStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the resource twice and mutates each copy so setting its color leaves other users of
     * the same resource untouched; the cast requires a GradientDrawable resource. Alpha 150 of 255
     * is about 59% opacity. With only pressed-enabled and enabled entries, a disabled button
     * matches nothing and shows no background.
     */
    private StateListDrawable createForegroundStateDrawable(int id) {
        GradientDrawable normal = (GradientDrawable) getResources().getDrawable(id).mutate();
        normal.setColor(OrgBranding.getInstance().getBrandingForegroundColor());

        GradientDrawable pressed = (GradientDrawable) getResources().getDrawable(id).mutate();
        pressed.setColor(OrgBranding.getInstance().getBrandingForegroundColor());
        pressed.setAlpha(150); // 60%

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressed);
        sd.addState(new int[] {android.R.attr.state_enabled},
                normal);
        return sd;
    }

    /**
     * Same construction as createForegroundStateDrawable, filled with OrgBranding's meet color.
     */
    private StateListDrawable createMeetStateDrawable(int id) {
        GradientDrawable normal = (GradientDrawable) getResources().getDrawable(id).mutate();
        normal.setColor(OrgBranding.getInstance().getMeetColor());

        GradientDrawable pressed = (GradientDrawable) getResources().getDrawable(id).mutate();
        pressed.setColor(OrgBranding.getInstance().getMeetColor());
        pressed.setAlpha(150); // 60%

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressed);
        sd.addState(new int[] {android.R.attr.state_enabled},
                normal);
        return sd;
    }

    /**
     * Same construction again, filled with the branding color.
     */
    private StateListDrawable createBrandingStateDrawable(int id) {
        GradientDrawable normal = (GradientDrawable) getResources().getDrawable(id).mutate();
        normal.setColor(OrgBranding.getInstance().getBrandingColor());

        GradientDrawable pressed = (GradientDrawable) getResources().getDrawable(id).mutate();
        pressed.setColor(OrgBranding.getInstance().getBrandingColor());
        pressed.setAlpha(150); // 60%

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressed);
        sd.addState(new int[] {android.R.attr.state_enabled},
                normal);
        return sd;
    }

    public void activate() {
        setMeetStyle();
    }

    public void deactivate() {
        // cachedMeetBackground is not cleared here, so a later setMeetStyle reuses the meet drawable
        // that is already cached.
        setTextColor(getResources().getColor(R.color.mxCommon2));
        setBackgroundResource(R.drawable.stateful_secondary_button);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Uses a fixed resource background, so nothing is cached or tinted; only the text takes the
     * branding foreground color.
     */
    public void setBrandingFgBorderStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        super.setBackgroundResource(R.drawable.bg_white_border_button_normal);
    }

    /**
     * Text uses the branding color while the fill uses the foreground color. Colors are read when
     * the drawable is first built, so later calls keep those colors.
     */
    public void setBrandingFgStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        if (cachedBackground == null) {
            cachedBackground = createForegroundStateDrawable(R.drawable.bg_primary_button_normal);
        }
        super.setBackgroundDrawable(cachedBackground);
    }

    /**
     * Text takes the meet foreground color over the meet-colored fill held in
     * cachedMeetBackground.
     */
    public void setMeetStyle() {
        setTextColor(OrgBranding.getInstance().getMeetForegroundColor());
        if (cachedMeetBackground == null) {
            cachedMeetBackground = createMeetStateDrawable(R.drawable.bg_meet_button_normal);
        }
        super.setBackgroundDrawable(cachedMeetBackground);
    }

    /**
     * Branding-colored text over a fixed border resource; no cached drawable is involved.
     */
    public void setNormalBorderStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingColor());
        super.setBackgroundResource(R.drawable.bg_primary_border_button_normal);
    }

    /**
     * Inverse of setBrandingFgStyle: foreground-colored text over a branding-colored fill built
     * from the same bg_primary_button_normal resource.
     */
    public void setNormalStyle() {
        setTextColor(OrgBranding.getInstance().getBrandingForegroundColor());
        if (cachedNormalBackground == null) {
            cachedNormalBackground = createBrandingStateDrawable(R.drawable.bg_primary_button_normal);
        }
        super.setBackgroundDrawable(cachedNormalBackground);
    }
}
