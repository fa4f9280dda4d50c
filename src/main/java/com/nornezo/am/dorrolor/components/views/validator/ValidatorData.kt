/*
 * Holds one validator row: its kind, label, optional check and the latest input. Its methods
 * derive the icon, icon visibility and text weight from these.
 */
package com.nornezo.am.dorrolor.components.views.validator

import android.graphics.Typeface
import android.view.View
import com.nornezo.am.dorrolor.components.R

data class ValidatorData(
    val validatorDataType: ValidatorDataType = ValidatorDataType.BODY,
    val label: String? = null,
    private val validation: ((chars: CharArray) -> Boolean)? = null,
    var input: CharArray = charArrayOf(),
) {
    /**
     * The result is null for a BODY row with no validation, so checks against true count it as
     * unmet.
     */
    fun status() = if (validatorDataType == ValidatorDataType.BODY) {
        validation?.invoke(input)
    } else {
        false
    }

    fun image() = if (status() == true) {
        R.drawable.icon_success
    } else {
        R.drawable.icon_alert
    }

    fun imageVisibility() = if (validatorDataType == ValidatorDataType.BODY) View.VISIBLE else View.GONE

    fun typeface() = if (validatorDataType == ValidatorDataType.HEADER) {
        Typeface.BOLD
    } else {
        Typeface.NORMAL
    }


}
