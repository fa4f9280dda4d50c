/*
 * Gson model of page and action details for one event. Its JSON names match the page and action
 * KEY_ constants in Constants.kt. All five fields are nullable, and the getters return them
 * unchanged, so null stays null.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class EventDetail(
    @SerializedName("page_name") private val _pageName: String?,
    @SerializedName("page_load_status") private val _pageLoadStatus: String?,
    @SerializedName("action_type") private val _actionType: String?,
    @SerializedName("action_name") private val _actionName: String?,
    @SerializedName("action_attributes") private val _actionAttributes: String?

) {

    val pageName: String? get() = _pageName
    val pageLoadStatus: String? get() = _pageLoadStatus
    val actionType: String? get() = _actionType
    val actionName: String? get() = _actionName
    val actionAttributes: String? get() = _actionAttributes
}
