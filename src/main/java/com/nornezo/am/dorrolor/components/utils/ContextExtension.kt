/*
 * Converts dp to pixels with the screen density; the Int version adds 0.5 before truncating, so it
 * rounds.
 */
package com.nornezo.am.dorrolor.components.utils

import android.content.Context

fun Context.dpToPxInt(dp: Float): Int = (dpToPxFloat(dp) + 0.5f).toInt()

fun Context.dpToPxFloat(dp: Float): Float = dp * resources.displayMetrics.density
