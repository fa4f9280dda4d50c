/*
 * These are the end icons a ButtonSmall can show. The drawableEndType attribute value is matched
 * to buttonIndex, so 1 selects RIGHT_CHEVRON.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall

import androidx.annotation.DrawableRes
import com.nornezo.am.dorrolor.components.R

enum class ButtonSmallDrawableEnd(internal val buttonIndex: Int, @DrawableRes val drawableEnd:Int) {
    PLUS(0, R.drawable.ic_ph_plus),
    RIGHT_CHEVRON(1, R.drawable.ic_ph_right_chevron),
    MINUS(2, R.drawable.ic_ph_minus_icon),
    EXTERNAL(3, R.drawable.ic_ph_external_link)
}
