/*
 * Base for buttons whose text and compound drawables share one color list: the subclass's normal
 * color when enabled and grey otherwise. The list is built once and applied as the text color
 * during construction. Every drawable state change tints all four compound drawables with it. On
 * attach, the label is replaced with its branded form.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.common.framework.R;

public abstract class BrandableButton extends AppCompatButton {
    private ColorStateList mTextColorStateList;

    public BrandableButton(Context context) {
        super(context);
        applyTextColor();
    }

    public BrandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextColor();
    }

    public BrandableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextColor();
    }

    /**
     * Runs from the constructors, so subclass overrides of getNormalTextColor and
     * getDisabledTextColor execute before the subclass's own fields are initialized.
     */
    private void applyTextColor() {
        super.setTextColor(getColorStateList());
    }

    private ColorStateList getColorStateList() {
        // Built once and cached, so later changes in what the hooks return are not picked up.
        if (mTextColorStateList == null) {
            int[] colors = new int[]{getNormalTextColor(), getDisabledTextColor()};
            // State sets are matched in order and the empty set matches any state, so the enabled
            // entry must stay first. An enabled view gets the normal color and any other gets the
            // disabled one.
            int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{} // disabled
            };
            mTextColorStateList = new ColorStateList(states, colors);
        }
        return mTextColorStateList;
    }

    // Text color for the enabled state, provided by the subclass.
    protected abstract int getNormalTextColor();

    protected abstract ColorFilter getNormalColorFilter();

    protected int getDisabledTextColor() {
        return ContextCompat.getColor(getContext(), R.color.mxGrey20);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Compound drawables are ordered left, top, right, bottom; null slots are skipped.
        Drawable[] drawables = super.getCompoundDrawables();
        if (drawables == null) {
            return;
        }
        if (drawables.length > 0) {
            Drawable drawable = drawables[0];
            if (drawable != null) {
                AndroidUtils.tint(drawable, getColorStateList());
            }
        }
        if (drawables.length > 1) {
            Drawable drawable = drawables[1];
            if (drawable != null) {
                AndroidUtils.tint(drawable, getColorStateList());
            }
        }
        if (drawables.length > 2) {
            Drawable drawable = drawables[2];
            if (drawable != null) {
                AndroidUtils.tint(drawable, getColorStateList());
            }
        }
        if (drawables.length > 3) {
            Drawable drawable = drawables[3];
            if (drawable != null) {
                AndroidUtils.tint(drawable, getColorStateList());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
    }
}
