/*
 * Base for buttons whose enabled look a subclass supplies through four abstract hooks: normal and
 * pressed backgrounds, and normal and pressed text colors. The disabled look is a flat rounded
 * fill with a fixed grey text color. refresh picks between the two looks by isEnabled and also
 * replaces the label with its branded form. It runs on attach and on every setEnabled.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.common.framework.R;

public abstract class BrandableBgButton extends AppCompatButton {
    private int mDefaultDisableColor = ContextCompat.getColor(getContext(), R.color.mxBg1);
    /**
     * Default corner radius. The two constructors that take attributes replace it with
     * btn_bg_corner_radius when that attribute is set, while the single-argument constructor keeps
     * it.
     */
    protected float mCornerRadius = getResources().getDimension(R.dimen.brandable_button_corner);

    public BrandableBgButton(Context context) {
        super(context);
    }

    public BrandableBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public BrandableBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrandableBgButton);
        // The same dimension is the fallback, so an absent attribute leaves the radius unchanged.
        mCornerRadius = a.getDimension(R.styleable.BrandableBgButton_btn_bg_corner_radius, getResources().getDimension(R.dimen.brandable_button_corner));
        a.recycle();
    }

    // A brandable button has 2 sets of colors:
    // 1. Enabled state, provided by the subclass.
    // 2. Disabled state. It is a default disable color.
    protected abstract Drawable getNormalBgDrawable();

    protected abstract int getNormalFgColor();

    protected abstract Drawable getPressedBgDrawalbe();

    protected abstract int getPressedFgColor();

    protected Drawable getDisabledBgDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mDefaultDisableColor);
        drawable.setCornerRadius(mCornerRadius);
        return drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    protected void refresh() {
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }

        if (isEnabled()) {
            setBackground(AndroidUtils.selectorBackgroundDrawable(getNormalBgDrawable(), getPressedBgDrawalbe()));
        } else {
            setBackground(getDisabledBgDrawable());
        }
        // Enabled text uses a selector of the subclass's normal and pressed colors. Disabled text
        // is a single color resolved through the application context.
        if (isEnabled()) {
            setTextColor(AndroidUtils.selectorText(getContext(), getNormalFgColor(), getPressedFgColor()));
        } else {
            setTextColor(ContextCompat.getColor(ApplicationDelegate.getContext(), R.color.button_text_disabled));
        }
    }

    /**
     * Only stores the color; it shows once refresh runs again, on the next attach or setEnabled.
     */
    public void setDefaultDisableColor(int defaultColor) {
        mDefaultDisableColor = defaultColor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }
}
