/*
 * Shows a checkbox whose checked image comes from the organization's branding and whose unchecked
 * image is a fixed resource, recolored in dark mode. Each setChecked call and each attach to a
 * window reselects the image through updateCheckDrawable. That method puts the image in the left
 * compound drawable if one is already present, and otherwise in the button drawable.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.common.framework.R;

public class SelectCheckBox extends AppCompatCheckBox {
    /**
     * Negates red, green and blue and adds a fixed offset to each, leaving alpha alone. Results
     * are clamped to 0..255, so a channel of 255 becomes 27 and a channel of 0 becomes 282,
     * clamped to 255.
     */
    private static final float[] darkModeMatrix = new float[]{
            // R   G    B    A   Const
            -1, 0f,  0f,   0f, 282,
            0f,  -1, 0f,   0f, 282,
            0f,  0f, -1, 0f,   282,
            0f,  0f, 0f, 1f,   0f};

    public SelectCheckBox(Context context) {
        super(context);
    }

    public SelectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateCheckDrawable() {
        // The branch depends on whether a left drawable exists at call time; once this branch sets
        // one, later calls keep taking it.
        if(getCompoundDrawables()[0] != null){
            //For checkbox with drawableLeft
            if (isChecked()) {
                this.setCompoundDrawablesWithIntrinsicBounds(OrgBranding.getInstance().getSelectedDrawable(), null, null, null);
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_check_off, 0, 0, 0);
                // The image was just loaded from a resource id, so it is checked again before
                // filtering.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AndroidUtils.isDarkMode(getContext()) && getCompoundDrawables()[0] != null) {
                    getCompoundDrawables()[0].setColorFilter(new ColorMatrixColorFilter(darkModeMatrix));
                    // Stops the system's automatic dark rendering for this view so it does not
                    // recolor the already filtered image a second time.
                    setForceDarkAllowed(false);
                }
            }
        } else {
            if (isChecked()) {
                this.setButtonDrawable(OrgBranding.getInstance().getSelectedDrawable());
            } else {
                this.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.member_check_off));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AndroidUtils.isDarkMode(getContext()) && getButtonDrawable() != null) {
                    getButtonDrawable().setColorFilter(new ColorMatrixColorFilter(darkModeMatrix));
                    setForceDarkAllowed(false);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCheckDrawable();
    }

    @Override
    public void setChecked(boolean t) {
        super.setChecked(t);
        updateCheckDrawable();
    }
}
