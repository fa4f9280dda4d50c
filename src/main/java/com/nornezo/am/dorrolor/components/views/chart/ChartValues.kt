/*
 * One pie slice read by Gson: id, percentage and color, plus a degrees angle Gson skips and code
 * computes.
 */
package com.nornezo.am.dorrolor.components.views.chart

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ChartValues(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("pctAllocation")
    var pctAllocation: BigDecimal? = null,
    @SerializedName("color")
    var color: String? = null,
    @Transient
    var degrees: Float = 0f,
)
