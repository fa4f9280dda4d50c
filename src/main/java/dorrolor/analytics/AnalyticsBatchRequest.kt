package dorrolor.analytics

import com.google.gson.annotations.SerializedName

/**
 * [AnalyticsBatchRequest] is the payload object model of analytics post request that is
 * sent to the backend.
 *
 * Consists of an array of [AnalyticsBatchData].
 */
data class AnalyticsBatchRequest(
    @SerializedName("data")
    val data: MutableList<AnalyticsBatchData> = arrayListOf()
)
