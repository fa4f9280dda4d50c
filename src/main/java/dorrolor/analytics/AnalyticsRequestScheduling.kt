/*
 * Lifecycle contract: readiness check, start, stop, and a request to send queued events.
 */
package dorrolor.analytics

interface AnalyticsRequestScheduling {
    fun isReady(): Boolean
    fun start()
    fun stop()
    fun sendPendingData()
}
