/*
 * Reads the receiver Int as a dimension resource ID and returns its size in whole pixels.
 */
package com.nornezo.am.dorrolor.components.utils

import android.content.Context

@Suppress("CyclomaticComplexMethod")
fun Int.dimensionValue(context: Context): Int {
	return context.resources.getDimensionPixelSize(this)
}
