/*
 * Stand-in for the vendor UI framework's org branding (vendor library, can't be had): the org's
 * branding colour (taken from the org's group when it loads or changes) and the colours, filters
 * and drawables derived from it.
 */
package com.belrazo.binder.ui.branding;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.ui.branding.utils.ColorUtils;

public final class OrgBranding {
    public static final int DEFAULT_BRANDING_COLOR = 0xFF1F6FEB;
    private static final OrgBranding INSTANCE = new OrgBranding();

    private int brandingColor = DEFAULT_BRANDING_COLOR;
    private int meetColor = 0xFF2DA44E;
    private String brandName;

    public static OrgBranding getInstance() {
        return INSTANCE;
    }

    public void setBrandingColor(int color) { brandingColor = color; }

    /**
     * Takes the branding colour from the org's group tags ("OrgConfig_BrandingColor", as
     * "#RRGGBB"); an org without a readable one gets the default.
     */
    public void setOrg(GroupObject org) {
        int color = DEFAULT_BRANDING_COLOR;
        String tag = org.getBrandingColor();
        if (!TextUtils.isEmpty(tag)) {
            try {
                color = Color.parseColor(tag);
            } catch (IllegalArgumentException ignored) {
            }
        }
        brandingColor = color;
    }

    public void setMeetColor(int color) { meetColor = color; }

    public void setBrandName(String name) { brandName = name; }

    public String getBrandName() { return brandName; }

    public int getBrandingColor() { return brandingColor; }

    public int getLightBrandingColor() { return ColorUtils.lighter(brandingColor, 0.5f); }

    /** Black or white, whichever reads on the branding colour. */
    public int getBrandingForegroundColor() { return foregroundOf(brandingColor); }

    /** The branding colour of the newer screens (the dashboard's header). */
    public int getNewBrandingColor() { return brandingColor; }

    public int getNewBrandingFgColor() { return foregroundOf(brandingColor); }

    public int getMeetColor() { return meetColor; }

    public int getMeetForegroundColor() { return foregroundOf(meetColor); }

    public int getDefaultColor() { return 0xFF5F6B7A; }

    public int getDisabledColor() { return 0xFFB8BEC6; }

    public ColorFilter getBrandingColorFilter() {
        return new PorterDuffColorFilter(brandingColor, PorterDuff.Mode.SRC_IN);
    }

    public ColorFilter getBrandingForegroundColorFilter() {
        return new PorterDuffColorFilter(getBrandingForegroundColor(), PorterDuff.Mode.SRC_IN);
    }

    public ColorFilter getDisabledColorFilter() {
        return new PorterDuffColorFilter(getDisabledColor(), PorterDuff.Mode.SRC_IN);
    }

    /** The text as the org shows it (no org-specific wording here). */
    public String getBrandingString(String text) {
        return text;
    }

    /** A check mark box: filled with the branding colour when checked, outlined otherwise. */
    public Drawable getSelectedDrawable() {
        GradientDrawable checked = new GradientDrawable();
        checked.setColor(brandingColor);
        checked.setSize(48, 48);
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setStroke(3, getDefaultColor());
        unchecked.setSize(48, 48);
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_checked}, checked);
        d.addState(new int[0], unchecked);
        return d;
    }

    private static int foregroundOf(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }
}
