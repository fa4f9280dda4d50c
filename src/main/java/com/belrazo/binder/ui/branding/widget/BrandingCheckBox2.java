/*
 * Tints the check box's button drawable from OrgBranding on every drawable-state change: branding
 * color when enabled and checked, default color when enabled and unchecked, and disabled color
 * when disabled.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

import java.lang.reflect.Field;

public class BrandingCheckBox2 extends AppCompatCheckBox {
    public BrandingCheckBox2(Context context) {
        super(context);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingCheckBox2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Drawable getCheckBoxDrawable() {
        return getButtonDrawable();
    }

    @Override
    protected void drawableStateChanged() {
        // Runs before the tint so the button drawable already holds the new checked and enabled
        // state.
        super.drawableStateChanged();
        if (this.isEnabled() && this.isChecked()) {
            AndroidUtils.tint(this.getCheckBoxDrawable(), OrgBranding.getInstance().getBrandingColor());
        } else if (this.isEnabled()) {
            AndroidUtils.tint(this.getCheckBoxDrawable(), OrgBranding.getInstance().getDefaultColor());
        } else {
            AndroidUtils.tint(this.getCheckBoxDrawable(), OrgBranding.getInstance().getDisabledColor());
        }
    }

    /**
     * Searches origin and then every superclass for a field declared with this name, since
     * getDeclaredField ignores inherited fields; throws RuntimeException when no class in the
     * chain declares it.
     */
    private Field findField(Class<?> origin, String fieldName) {
        Class<?> src = origin;
        while (true) {
            try {
                return src.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                src = src.getSuperclass();
                if (src == null) {
                    throw new RuntimeException("Field '" + fieldName + "' not found on class " + origin);
                }
            }
        }

    }
}
