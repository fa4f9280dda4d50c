/*
 * These are the start icons for ButtonSmall. The drawableStartType attribute value selects the
 * entry with equal buttonIndex, so 2 gives CONTACT_US.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall

import androidx.annotation.DrawableRes
import com.nornezo.am.dorrolor.components.R

enum class ButtonSmallDrawableStart(internal val buttonIndex: Int, @DrawableRes val drawableStart:Int) {
    ACCOUNT(0, R.drawable.ic_ph_account),
    RELOAD(1, R.drawable.ic_ph_reload),
    CONTACT_US(2, R.drawable.ic_ph_contact_us)
}
