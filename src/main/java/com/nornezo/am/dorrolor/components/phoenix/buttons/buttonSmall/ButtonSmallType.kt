/*
 * These are the three ButtonSmall styles, chosen by matching the smallButtonType attribute to
 * buttonIndex. Each entry supplies the background, the text color and the icon tint. Every entry
 * passes the same resource for text color and tint.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.nornezo.am.dorrolor.components.R

enum class ButtonSmallType(
    internal val buttonIndex: Int,
    @DrawableRes val buttonBackground: Int,
    @ColorRes val textColor: Int,
    @ColorRes val drawableColor: Int
) {
    /**
     * PRIMARY is also the entry used when the attribute is missing or matches no buttonIndex.
     */
    PRIMARY(0, R.drawable.bg_ph_button_small_primary, R.drawable.fg_ph_button_small_primary, R.drawable.fg_ph_button_small_primary),
    SECONDARY(1, R.drawable.bg_ph_button_small_secondary, R.drawable.fg_ph_button_small_secondary, R.drawable.fg_ph_button_small_secondary),
    TERTIARY(2, R.drawable.bg_ph_button_small_tertiary, R.drawable.fg_ph_button_small_tertiary, R.drawable.fg_ph_button_small_tertiary)
}
