/*
 * Closed set of rules deciding when a batch runs: a fixed interval or a custom receiver.
 */
package dorrolor.analytics

sealed class AnalyticsBatchExecutionRule {
    data class Time(val interval: Long) : AnalyticsBatchExecutionRule()
    data class Custom(val batchHandlerReceiver: BatchHandlerReceivable) : AnalyticsBatchExecutionRule()
}
