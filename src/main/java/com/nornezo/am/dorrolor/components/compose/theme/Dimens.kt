/*
 * Shared spacing values in density-independent pixels, ascending from marginXSmall to marginXL.
 */
package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val marginXSmall = 4.dp
    val marginSmall = 8.dp
    val marginMedium = 16.dp
    val marginLarge = 24.dp
    val marginXL = 36.dp
}
