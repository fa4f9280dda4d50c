/*
 * Two cases: SINGLE carries nothing; BATCH carries an AnalyticsBatchExecutionRule.
 */
package dorrolor.analytics

sealed class AnalyticsNetworkConfiguration {
    object SINGLE : AnalyticsNetworkConfiguration()
    data class BATCH(val rule: AnalyticsBatchExecutionRule) : AnalyticsNetworkConfiguration()
}
