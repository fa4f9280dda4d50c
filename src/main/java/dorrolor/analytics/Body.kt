/*
 * Gson payload pairing an optional device and event, with private serialized fields exposed
 * read-only through getters.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("device") private val _device: Device?,
    @SerializedName("event") private val _event: Event?
) {
    val device: Device?
        get() = _device

    val event: Event?
        get() = _event
}
