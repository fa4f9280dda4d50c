/*
 * Gson model of the per-event header: session, timestamp, visit number, login, source and access
 * log ID. Its JSON names match the KEY_ constants. The getters are private, so the values are
 * readable only through toMap, which flattens them into string pairs. A missing timestamp or visit
 * number becomes 0 there.
 */
package dorrolor.analytics

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("sessionid") private val _sessionId: String?,

    @SerializedName("eventtimestamp") private val _timestamp: Long?,

    @SerializedName("visitnumber") private val _visitNumber: Int?,

    @SerializedName("loginid") private val _loginId: String?,

    @SerializedName("source") private val _source: AnalyticsSource?,

    @SerializedName("accesslogid") private val _accessLogId: String?

) {

    private val sessionId: String?
        get() = _sessionId

    private val timestamp: Long
        get() = _timestamp ?: 0

    private val visitNumber: Int
        get() = _visitNumber ?: 0

    private val loginId: String?
        get() = _loginId

    private val source: AnalyticsSource?
        get() = _source

    private val accessLogId: String?
        get() = _accessLogId

    /**
     * Timestamp and visit number are always included, "0" when null. The other keys appear only
     * when their value is non-null. The result is a read-only copy, so later edits to the builder
     * map cannot leak out.
     */
    fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf(
            KEY_EVENT_TIME_STAMP to timestamp.toString(),
            KEY_VISIT_NUM to visitNumber.toString()
        )

        source?.let { src ->
            map[KEY_SOURCE] = "type=${src.type}; push_details_id=${src.pushDetailsId ?: ""}"
        }

        sessionId?.let {
            map[KEY_SESSION_ID] = it
        }

        loginId?.let {
            map[KEY_LOGIN_ID] = it
        }

        accessLogId?.let {
            map[KEY_ACCESS_LOG_ID] = it
        }

        return map.toMap()
    }
}
