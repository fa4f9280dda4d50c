/*
 * Radio button whose text color, button tint and compound drawables follow OrgBranding by checked
 * state. Constructors build tintColors, mapping unchecked to the clr_slide_text color and checked
 * to the branding color. On attach that list goes to the text and button tint, compound drawables
 * get a color filter, and the label is replaced by OrgBranding's branding version of itself;
 * setChecked reapplies text color and filters.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.common.framework.R;

public class BrandingRadioButton extends AppCompatRadioButton {
    private ColorStateList tintColors;

    public BrandingRadioButton(Context context) {
        super(context);
        initColors();
    }

    /**
     * Every state is either checked or not, so these two rows cover all states.
     */
    private ColorStateList createColorStateList(int defaultColor, int brandingColor) {
        int[] colors = new int[]{defaultColor, brandingColor};
        int[][] states = new int[2][];
        states[0] = new int[] {-android.R.attr.state_checked};
        states[1] = new int[] {android.R.attr.state_checked};

        return new ColorStateList(states, colors);
    }

    public BrandingRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public BrandingRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    private void initColors() {
        final OrgBranding ob = OrgBranding.getInstance();
        final int brandingColor = ob.getBrandingColor();
        final int defaultColor = ApplicationDelegate.getColor(R.color.clr_slide_text);
        tintColors = createColorStateList(defaultColor, brandingColor);
    }

    /**
     * Each of the up to four compound drawable slots that is not null gets the branding filter
     * when checked or the disabled filter when unchecked; null slots are skipped.
     */
    private void applyCheckedColorFilters() {
        final Drawable[] drawables = super.getCompoundDrawables();
        if (drawables == null) {
            return;
        }
        ColorFilter brandingColorFilter = OrgBranding.getInstance().getBrandingColorFilter();
        ColorFilter disabledColorFilter = OrgBranding.getInstance().getDisabledColorFilter();
        if ((drawables.length > 0) && (drawables[0] != null)) {
            drawables[0].setColorFilter(super.isChecked()?brandingColorFilter:disabledColorFilter);
        }
        if ((drawables.length > 1) && (drawables[1] != null)) {
            drawables[1].setColorFilter(super.isChecked()?brandingColorFilter:disabledColorFilter);
        }
        if ((drawables.length > 2) && (drawables[2] != null)) {
            drawables[2].setColorFilter(super.isChecked()?brandingColorFilter:disabledColorFilter);
        }
        if ((drawables.length > 3) && (drawables[3] != null)) {
            drawables[3].setColorFilter(super.isChecked()?brandingColorFilter:disabledColorFilter);
        }
    }

    /**
     * If setChecked is reached before initColors has run, tintColors is still null, so it is built
     * here with the same colors.
     */
    private void applyTextColor() {
        if (tintColors == null) {
            int brandingColor = OrgBranding.getInstance().getBrandingColor();
            int defaultColor = ApplicationDelegate.getColor(R.color.clr_slide_text);
            tintColors = createColorStateList(defaultColor, brandingColor);
        }
        super.setTextColor(tintColors);
    }

    private void applyButtonTint() {
        super.setButtonTintList(tintColors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTextColor();
        applyCheckedColorFilters();
        applyButtonTint();
        // Runs on every attach, so the label goes through getBrandingString again each time the
        // view is reattached.
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The button tint list already follows the checked state, so only text color and drawable
        // filters need reapplying.
        super.setChecked(checked);
        applyTextColor();
        applyCheckedColorFilters();
    }
}
