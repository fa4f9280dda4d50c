/*
 * Base for text views whose text color and compound drawable filters follow the enabled state.
 * When enabled, they use the subclass's text color and color filter. When disabled, they use the
 * color from the mx_disable_text_color attribute and the organization's disabled filter. Both are
 * applied when the view is attached and again on each drawable state change after that; attaching
 * also replaces the text with its branded form.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.common.framework.R;

public abstract class BrandableTextView extends AppCompatTextView {
    private int mDisabledTextColor;

    public BrandableTextView(Context context) {
        super(context);
        readStyleAttributes(context, null, 0);
    }

    public BrandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs, 0);
    }

    public BrandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs, defStyleAttr);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BrandableTextView, defStyleAttr, 0);
        // Falls back to mxGrey40 when the attribute is absent, including from the single-argument
        // constructor, which passes null attributes.
        mDisabledTextColor = a.getColor(R.styleable.BrandableTextView_mx_disable_text_color, getResources().getColor(R.color.mxGrey40));
        a.recycle();
    }

    // A brandable text view has 2 sets of colors:
    // 1. Enabled state, provided by the subclass.
    // 2. Disabled state. It is the disable text color from the attributes.
    protected abstract int getNormalTextColor();

    protected abstract ColorFilter getNormalColorFilter();

    private void updateCompoundDrawableFilters() {
        Drawable[] drawables = super.getCompoundDrawables();
        if (drawables == null) {
            return;
        }
        // One filter object is chosen per call and shared by all four drawables.
        ColorFilter filter;
        if (isEnabled()) {
            filter = getNormalColorFilter();
        } else {
            filter = OrgBranding.getInstance().getDisabledColorFilter();
        }
        if (drawables.length > 0) {
            Drawable drawable = drawables[0];
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }
        if (drawables.length > 1) {
            Drawable drawable = drawables[1];
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }
        if (drawables.length > 2) {
            Drawable drawable = drawables[2];
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }
        if (drawables.length > 3) {
            Drawable drawable = drawables[3];
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // State changes before attachment are skipped; onAttachedToWindow applies the current
        // state once the view is attached.
        if (isAttachedToWindow()) {
            updateTextColor();
            updateCompoundDrawableFilters();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTextColor();
        updateCompoundDrawableFilters();
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
    }


    /**
     * Sets a single color rather than a state list, so the text color follows only isEnabled at
     * the time of the call, not pressed or other states.
     */
    private void updateTextColor() {
        if (isEnabled()) {
            super.setTextColor(getNormalTextColor());
        } else {
            super.setTextColor(mDisabledTextColor);
        }
    }

}
