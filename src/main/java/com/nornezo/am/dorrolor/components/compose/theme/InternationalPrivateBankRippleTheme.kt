/*
 * Supplies a ripple theme whose default colour is transparent and whose alpha is zero for every
 * interaction state, so ripples drawn under it are invisible.
 */
package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object InternationalPrivateBankRippleTheme: RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        return Color.Transparent
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleAlpha(0f, 0f, 0f, 0f)
    }

}
