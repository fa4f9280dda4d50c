/*
 * Bar chart title and bars; a null title hides the header.
 */
package com.nornezo.am.dorrolor.components.views.chart.barchart

data class BarChartData(
    val title: String? = null,
    val items: List<BarItem>? = null
)
