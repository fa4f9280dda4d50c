package com.nornezo.am.dorrolor.core.common.formatters

import android.content.Context
import com.nornezo.am.dorrolor.core.R
import kotlin.math.pow

object FormatUtil {

    fun formatNumberToShortFormWithTwoDecimalPlacesAndUnit(value: Long, context: Context?): String {
        // Without a context the unit letters cannot be read, so an empty string is returned.
        if (context == null) {
            return ""
        }

        if (value < 1000) {
            return "$value"
        } else {
            // Counts groups of a thousand. For example, 2,500,000 gives exponent 2, printed as
            // "2.50" followed by the unit character at index 1. Past the last unit (billions) the
            // count stays in that unit, so a trillion is "1000.00b".
            val units = context.getString(R.string.thousands_millions_billions_lowercase)
            val exponent = (Math.log(value.toDouble()) / Math.log(1000.0)).toInt().coerceAtMost(units.length)
            return String.format(
                "%.2f%c",
                value / 1000.0.pow(exponent.toDouble()),
                units[exponent - 1]
            )
        }
    }
}
