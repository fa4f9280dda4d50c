/*
 * Draws a rounded button whose fill and text colors come from a style string. Null, empty or
 * "normal" gives white with grey text, "branding" gives the organization colors, and any other
 * string is parsed as a color. updateColors turns the style into mBgColor and mFgColor, and
 * refresh builds the backgrounds and text colors from them. refresh runs on attach and on every
 * setEnabled, and each time it passes the label through the organization's branding string lookup.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.utils.ColorUtils;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.common.framework.R;

public class TransactionButton extends AppCompatButton {
    private int mBgColor;
    private int mFgColor;
    /**
     * Assigning this field directly changes nothing on screen; setUIStyle recomputes the colors
     * and redraws.
     */
    public String mUIStyle = "normal";

    public TransactionButton(Context context) {
        super(context);
        updateColors();
    }

    public TransactionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateColors();
    }

    public TransactionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateColors();
    }

    /**
     * Only sets the two color fields; nothing is redrawn until refresh runs.
     */
    private void updateColors() {
        if (mUIStyle == null || mUIStyle.length() == 0) {
            mBgColor = ApplicationDelegate.getColor(R.color.white);
            mFgColor = ApplicationDelegate.getColor(R.color.mxGrey60);
        } else if (TextUtils.equals(mUIStyle, "branding")) {
            // Normal color is branding color
            mBgColor = OrgBranding.getInstance().getBrandingColor();
            mFgColor = OrgBranding.getInstance().getBrandingForegroundColor();
        } else if (TextUtils.equals(mUIStyle, "normal")) {
            // Normal button is white color
            mBgColor = ApplicationDelegate.getColor(R.color.white);
            mFgColor = ApplicationDelegate.getColor(R.color.mxGrey60);
        } else {
            // Use given color
            try {
                mBgColor = Color.parseColor(mUIStyle);
                mFgColor = ApplicationDelegate.getColor(R.color.white);
            } catch (IllegalArgumentException e) {
                // Normal button is white
                mBgColor = ApplicationDelegate.getColor(R.color.white);
                mFgColor = ApplicationDelegate.getColor(R.color.mxGrey60);
            }
        }
    }

    protected Drawable getDisabledBgDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(UIDevice.dip2px(getContext(), 1),
                ContextCompat.getColor(getContext(), R.color.mxGrey08));
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.mxCommon7));
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }


    protected Drawable getNormalBgDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Only these plain white styles get a grey 1dp border. A branding or parsed-color fill is
        // drawn without one, and so is an unparseable string other than "null".
        if (TextUtils.isEmpty(mUIStyle)
                || TextUtils.equals(mUIStyle, "normal")
                || TextUtils.equals(mUIStyle, "null")) {
            drawable.setStroke(UIDevice.dip2px(getContext(), 1),
                    ContextCompat.getColor(getContext(), R.color.mxGrey08));
        }
        drawable.setColor(mBgColor);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    protected int getNormalFgColor() {
        return mFgColor;
    }

    protected Drawable getPressedBgDrawalbe() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The pressed shade is derived from mBgColor when the drawable is built and has no border,
        // so it follows the latest style.
        drawable.setColor(ColorUtils.darker(mBgColor, 0.15f));
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    protected int getPressedFgColor() {
        return mFgColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    protected void refresh() {
        // Each refresh rewrites the text with its branded form, so a label set between refreshes
        // is branded on the next one.
        if (!TextUtils.isEmpty(getText())) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
        if (isEnabled()) {
            setBackground(AndroidUtils.selectorBackgroundDrawable(getNormalBgDrawable(), getPressedBgDrawalbe()));
        } else {
            setBackground(getDisabledBgDrawable());
        }
        if (isEnabled()) {
            setTextColor(AndroidUtils.selectorText(getContext(), getNormalFgColor(), getPressedFgColor()));
        } else {
            // Disabled text uses mxGrey40 for both the normal and the pressed entry, so pressing
            // changes nothing.
            setTextColor(AndroidUtils.selectorText(getContext(), ApplicationDelegate.getColor(R.color.mxGrey40), ApplicationDelegate.getColor(R.color.mxGrey40)));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }

    public void setUIStyle(String style) {
        // The colors must be recomputed before refresh reads them.
        mUIStyle = style;
        updateColors();
        refresh();
    }
}
