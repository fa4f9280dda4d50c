package dorrolor.analytics

import com.google.gson.annotations.SerializedName

/**
 * An element of [AnalyticsBatchRequest.data].
 * Consists of three separate fields: [Header], [Device], and [Event].
 */
data class AnalyticsBatchData(
    @SerializedName("headers")
    private val _header: Header?,
    @SerializedName("device")
    private val _device: Device?,
    @SerializedName("event")
    private val _event: Event?,
) {
    /**
     * Gson fills the private annotated fields using the JSON names; these getters only expose them
     * read-only. Any of them may be null.
     */
    val header: Header?
        get() = _header

    val device: Device?
        get() = _device

    val event: Event?
        get() = _event
}
