/*
 * Declares how events are handed in, re-tagged with ids, or discarded.
 */
package dorrolor.analytics

interface AnalyticsRequestReceiving {
    fun updatePreAuthData(loginId: String?, accessLogId: String?)
    fun receive(data: AnalyticsData)
    fun dropQueuedData()
}
