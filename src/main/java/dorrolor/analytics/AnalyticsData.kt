/*
 * Holds one analytics event as nullable constructor values behind read-only getters. Most getters
 * return the stored value as is, null included. Only eventTimeStamp and visitNumber replace null
 * with 0, so callers never get null for those two.
 */
package dorrolor.analytics

/**
 * Generated equals and hashCode compare the raw constructor values, so a null timestamp and a 0
 * timestamp make unequal records even though both getters read 0.
 */
data class AnalyticsData(
        private val _loginId: String?,
        private val _accessLogId: String?,
        private val _sessionId: String?,
        private val _eventTimeStamp: Long?,
        private val _visitNumber: Int?,
        private val _source: AnalyticsSource?,
        private val _userAgent: String?,
        private val _channel: String?,
        private val _network: String?,
        private val _eventType: String?,
        private val _pageName: String?,
        private val _pageLoadStatus: String?,
        private val _actionType: String?,
        private val _actionName: String?,
        private val _actionAttributes: String?
) {
    val loginId: String?
        get() = _loginId

    val accessLogId: String?
        get() = _accessLogId

    val sessionId: String?
        get() = _sessionId
    /**
     * A missing timestamp reads as 0, so absent and a real 0 cannot be told apart.
     */
    val eventTimeStamp: Long
        get() = _eventTimeStamp ?: 0
    val visitNumber: Int
        get() = _visitNumber ?: 0
    val source: AnalyticsSource?
        get() = _source
    val userAgent: String?
        get() = _userAgent
    val channel: String?
        get() = _channel
    val network: String?
        get() = _network
    val eventType: String?
        get() = _eventType

    val pageName: String?
        get() = _pageName

    val pageLoadStatus: String?
        get() = _pageLoadStatus
    val actionType: String?
        get() = _actionType

    val actionName: String?
        get() = _actionName

    val actionAttributes: String?
        get() = _actionAttributes
}
