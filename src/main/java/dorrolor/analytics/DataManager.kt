/*
 * Builds an AnalyticsData snapshot per call by merging process-wide state with fields read from a
 * caller-supplied map. The singleton holds a session ID fixed when the object is first created, a
 * visit counter starting at 1, an optional app name and version, and the last known login ID.
 * setAppNameAndVersion must run before a snapshot for the user agent to include the app part.
 * increaseVisitCount only affects snapshots taken after it. The timestamp and network type are
 * read fresh on each call.
 */
package dorrolor.analytics

import android.content.Context
import android.os.Build
import java.util.UUID

object DataManager {

    // Utility.

    private val timeStamp: Long
        get() = System.currentTimeMillis()

    /**
     * Fixed for the process: for example SDK 33 on model X1 gives "AOS_33_X1".
     */
    private val baseUserAgent = "AOS_${Build.VERSION.SDK_INT}_${Build.MODEL}"

    private var applicationNameAndVersion : String? = null
    private var visitNum = 1

    fun setAppNameAndVersion(name: String, version: String) {
        applicationNameAndVersion = "${name}_${version}"
    }

    fun increaseVisitCount() {
        visitNum++
    }

    private fun getNetworkType(context: Context?): String {
        return Utility.getNetworkType(context)
    }

    /**
     * Appends the app part when set, for example "AOS_33_X1" with name "Shop" and version "2.0"
     * gives "AOS_33_X1_Shop_2.0"; otherwise it is the base string alone.
     */
    private val userAgent: String
        get() {
            val ua = if (applicationNameAndVersion == null) {
                null
            } else {
                "${baseUserAgent}_${applicationNameAndVersion}"
            }

            return ua ?: baseUserAgent
        }

    private val channel: String
        get() = "Android"

    // Data.

    internal var loginId: String? = null
    internal var accessLogId: String? = null
    /**
     * Generated once, so every snapshot in this process shares one session ID.
     */
    private val sessionId = UUID.randomUUID().toString()

    fun getAnalyticsData(context: Context?, contextData: Map<String, Any?>, source: AnalyticsSource): AnalyticsData {

        // A String login ID in the map wins and is stored for later calls. If it is absent or not
        // a String, the last stored ID is reused, possibly null.
        val loginId = contextData[KEY_LOGIN_ID] as? String ?: loginId
        this.loginId = loginId
        // Each of these is null when the key is missing or holds a non-String value.
        val pageName = contextData[KEY_PAGE_NAME] as? String
        val pageLoadStatus = contextData[KEY_PAGE_LOAD_STATUS] as? String
        val eventType = contextData[KEY_EVENT_TYPE] as? String
        val actionType = contextData[KEY_ACTION_TYPE] as? String
        val actionName = contextData[KEY_ACTION_NAME] as? String
        val actionAttributes = contextData[KEY_ACTION_ATTRIBUTES] as? String

        return AnalyticsData(_loginId = loginId, _accessLogId = accessLogId, _sessionId = sessionId, _eventTimeStamp = timeStamp, _visitNumber = visitNum, _source = source, _userAgent = userAgent, _channel = channel, _network = getNetworkType(context), _eventType = eventType, _pageName = pageName, _pageLoadStatus = pageLoadStatus, _actionType = actionType, _actionName = actionName, _actionAttributes = actionAttributes)
    }
}
