/*
 * Gson-serialized event source with a required type and an optional push details id.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticsSource(
    @SerializedName("type") val type: String,
    @SerializedName("push_details_id") val pushDetailsId: String? = null
)
