/*
 * Gson model pairing an event type string with optional details under "event_type" and
 * "event_details"; the getters pass nulls through.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") private val _eventType: String?,
    @SerializedName("event_details") private val _eventDetail: EventDetail?

) {

    val eventType: String? get() = _eventType
    val eventDetail: EventDetail? get() = _eventDetail
}
