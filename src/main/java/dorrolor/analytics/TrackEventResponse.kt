/*
 * Gson model of a tracking response carrying an optional message.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class TrackEventResponse(

    @SerializedName("message")
    var message: String? = null
)
