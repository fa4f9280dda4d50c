/*
 * Maps each button style to the integer used by the regularButtonType XML attribute and to the
 * resources for its normal background, loading background and text colour.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.nornezo.am.dorrolor.components.R

/**
 * ButtonRegular looks types up by buttonIndex, so each index must stay unique and match the XML
 * values; internal keeps it inside this module.
 */
enum class ButtonRegularType(
    internal val buttonIndex: Int,
    @DrawableRes val buttonBackground: Int,
    @DrawableRes val loadingBackground: Int,
    @ColorRes val textColor: Int
) {
    PRIMARY(
        buttonIndex = 0,
        buttonBackground = R.drawable.bg_ph_button_regular_primary,
        loadingBackground = R.drawable.bg_ph_button_regular_loading_primary,
        textColor = R.drawable.fg_ph_button_regular_primary

    ),

    SECONDARY(
        buttonIndex = 1,
        buttonBackground = R.drawable.bg_ph_button_regular_secondary,
        loadingBackground = R.drawable.bg_ph_button_regular_loading_secondary,
        textColor = R.drawable.fg_ph_button_regular_secondary

    ),

    /**
     * Shares the secondary loading background with SECONDARY and TERTIARY.
     */
    DESTRUCTIVE(
        buttonIndex = 2,
        buttonBackground = R.drawable.bg_ph_button_regular_destructive,
        loadingBackground = R.drawable.bg_ph_button_regular_loading_secondary,
        textColor = R.drawable.fg_ph_button_regular_destructive
    ),

    /**
     * Reuses SECONDARY's loading background and text colour, differing only in its main
     * background.
     */
    TERTIARY(
        buttonIndex = 3,
        buttonBackground = R.drawable.bg_ph_button_regular_tertiary,
        loadingBackground = R.drawable.bg_ph_button_regular_loading_secondary,
        textColor = R.drawable.fg_ph_button_regular_secondary
    )
}
