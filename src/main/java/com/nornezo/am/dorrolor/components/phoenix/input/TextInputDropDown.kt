/*
 * TextInput set up as a tap target for a drop-down: clickable but unable to take focus for typing,
 * with plain text, no visibility toggle or helper text, and a down-arrow icon.
 */
package com.nornezo.am.dorrolor.components.phoenix.input

import android.content.Context
import android.util.AttributeSet
import com.nornezo.am.dorrolor.components.R

class TextInputDropDown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextInput(context, attrs, defStyle) {

    init {
        isClickable = true
        isFocusable = false
        isFocusableInTouchMode = false
        setTextSecure(false)
        setCanTextSecurityBeToggled(false)
        setHelperText(null)
        setIconImage(R.drawable.ph_ic_down_arrow)
    }
}
