/*
 * Holds mutable settings and state for a picker wheel: item labels, selected and unselected
 * colors, pixel height and padding, flags that start false, and a selected index that starts at 0.
 * Three of the color defaults and both sizes are read from the given context's resources when the
 * object is built.
 */
package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

import android.content.Context
import android.graphics.Color
import com.nornezo.am.dorrolor.components.R

/**
 * PW Properties
 */
data class PickerWheelProperties (
    var context: Context,
    var itemsList: List<String> = emptyList(),
    var bgColor: Int = Color.WHITE,
    var selectedItemBgColor: Int =  context.resources.getColor(R.color.ph_surface_100, null),
    var unselectedItemBgColor: Int =  Color.WHITE,
    var selectedItemTxtColor: Int =  context.resources.getColor(R.color.ph_alert_information_200, null),
    var unselectedItemTxtColor: Int =  context.resources.getColor(R.color.ph_surface_600, null),

    var scrolling: Boolean = false,
    var initialized: Boolean = false,
    var viewRefreshed: Boolean = false,
    var height: Int = context.resources.getDimensionPixelSize(R.dimen.pw_min_height),
    var padding: Int = context.resources.getDimensionPixelSize(R.dimen.pw_vertical_padding),
    var selectedItemPos: Int = 0
) {
    /**
     * Because it is declared in the class body, it is left out of equals, hashCode, toString and
     * copy. It starts as null.
     */
    var textPresetSizes: IntArray? = null
}
