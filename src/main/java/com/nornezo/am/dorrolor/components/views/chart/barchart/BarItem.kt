/*
 * One bar: tint color, height in dp, value label and axis label.
 */
package com.nornezo.am.dorrolor.components.views.chart.barchart

data class BarItem(
    val color: String? = null,

    val height: Int = 0,

    val valueLabel: String? = null,

    val xLabel: String? = null
)
