/*
 * Gson model of the device fields; the public getters turn a null field into an empty string.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("user_agent") private val _userAgent: String?,

    @SerializedName("channel") private val _channel: String?,

    @SerializedName("network") private val _network: String?
) {

    val userAgent: String
        get() = _userAgent ?: ""

    val channel: String
        get() = _channel ?: ""

    val network: String
        get() = _network ?: ""
}
