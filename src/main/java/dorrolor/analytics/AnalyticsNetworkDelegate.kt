/*
 * Sends single or batched analytics requests; both send methods take nullable requests.
 */
package dorrolor.analytics

interface AnalyticsNetworkDelegate {
    val configuration: AnalyticsNetworkConfiguration
    fun sendAnalyticRequestToServer(request: AnalyticsRequest?)
    fun sendBatchAnalyticRequestToServer(request: AnalyticsBatchRequest?)
}
