package dorrolor.analytics

import androidx.annotation.VisibleForTesting
import dorrolor.analytics.mapper.AnalyticsBatchDataMapper
import dorrolor.analytics.mapper.AnalyticsDataMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnalyticsRequestReceiverAndScheduler(
    private val networkDelegate: AnalyticsNetworkDelegate,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : AnalyticsRequestReceiving,
    AnalyticsRequestScheduling {

    private var dispatchJob: Job? = null
    private var pendingSendJob: Job? = null
    private var isReady: Boolean = false
    private val mutex = Mutex()
    private val packetArray = mutableListOf<AnalyticsData>()

    override fun isReady(): Boolean = isReady

    /**
     * Returns early when already ready, so repeated calls do not start a second dispatch job or
     * register the batch handler again.
     */
    override fun start() {
        if (isReady()) return

        // Set before the configuration is read, so receive in single mode sends directly from here
        // on.
        isReady = true

        when (val networkConfiguration = networkDelegate.configuration) {
            is AnalyticsNetworkConfiguration.BATCH -> {
                when (networkConfiguration.rule) {
                    is AnalyticsBatchExecutionRule.Time -> {
                        // Time rule: a periodic job flushes the queue.
                        dispatchJob = createBatchDataDispatchJob(
                            networkConfiguration.rule.interval
                        )
                    }

                    is AnalyticsBatchExecutionRule.Custom -> networkConfiguration.rule.batchHandlerReceiver.receive {
                        /*
                        * When the batch handler is invoked, launch a coroutine
                        * in the scope's own context and send the queued
                        * analytics data to the server
                         */
                        coroutineScope.launch {
                            sendBatch()
                        }
                    }
                }
            }

            is AnalyticsNetworkConfiguration.SINGLE -> {
                // Events queued while stopped are sent now, one request each, in order.
                coroutineScope.launch(ioDispatcher) {
                    mutex.withLock {
                        packetArray.forEach {
                            networkDelegate.sendAnalyticRequestToServer(AnalyticsDataMapper().mapToRequest(it))
                        }
                        packetArray.clear()
                    }
                }
            }
        }
    }

    /**
     * Only cancels the periodic job; queued items stay until the next sendBatch or dropQueuedData.
     */
    override fun stop() {
        if (isReady().not()) return

        isReady = false

        cancelDispatchJob()
    }

    override fun sendPendingData() {
        if (isReady()) {
            when (networkDelegate.configuration) {
                is AnalyticsNetworkConfiguration.BATCH -> pendingSendJob = coroutineScope.launch(ioDispatcher) {
                    sendBatch()
                }

                is AnalyticsNetworkConfiguration.SINGLE -> { /* NO_OP */ }
            }
        }
    }

    /**
     * Flushes at once, then every dispatchInterval milliseconds until cancelled; e.g. 30000 sends
     * at 0 s, 30 s, 60 s.
     */
    private fun createBatchDataDispatchJob(
        dispatchInterval: Long
    ): Job = coroutineScope.launch(ioDispatcher) {
        /**
         * Push the pending packets immediately, since the data batching will take
         * place after [dispatchInterval]
         */
        sendBatch()

        while (isActive) {
            // Throws on cancellation, so stop ends the loop during the wait too.
            delay(dispatchInterval)
            sendBatch()
        }
    }

    override fun updatePreAuthData(
        loginId: String?,
        accessLogId: String?
    ) {
        // Each queued item is replaced by a copy built from the given ids; queue order is kept. The
        // queue is edited under the lock, as everywhere else.
        coroutineScope.launch {
            mutex.withLock {
                val result = packetArray.map {
                    it.copy(loginId, accessLogId)
                }
                packetArray.clear()
                packetArray.addAll(result)
            }
        }
    }

    private fun cancelDispatchJob() {
        dispatchJob?.cancel()
    }

    /*** SEND ANALYTICS DATA TO THE SERVER IN BATCHES [START] ***/
    @VisibleForTesting
    internal suspend fun sendBatch() {
        // The lock is held until the send call returns, so adds and clears launched meanwhile wait
        // for it.
        mutex.withLock {
            // An empty queue produces no request.
            if (packetArray.isEmpty()) return

            val request = AnalyticsBatchDataMapper().mapToRequest(packetArray)
            // Cleared under the same lock, so a later flush never maps these items again.
            packetArray.clear()
            networkDelegate.sendBatchAnalyticRequestToServer(request)
        }
    }
    /*** SEND ANALYTICS DATA TO THE SERVER IN BATCHES [END] ***/

    /***  RECEIVE THE ANALYTICS DATA [START]**/
    override fun receive(data: AnalyticsData) {
        /*
        * In single mode with the scheduler ready, the event is sent to
        * the server right away; otherwise it is queued for a later batch.
         */
        when (networkDelegate.configuration) {
            is AnalyticsNetworkConfiguration.BATCH -> {
                // The add runs in a launched coroutine, so the item may not be queued yet when
                // receive returns.
                coroutineScope.launch {
                    mutex.withLock {
                        packetArray.add(data)
                    }
                }
            }

            is AnalyticsNetworkConfiguration.SINGLE -> {
                if (isReady()) {
                    networkDelegate.sendAnalyticRequestToServer(
                        AnalyticsDataMapper().mapToRequest(data)
                    )
                } else {
                    // While stopped, single-mode events are queued instead of sent.
                    coroutineScope.launch {
                        mutex.withLock {
                            packetArray.add(data)
                        }
                    }
                }
            }
        }
    }

    override fun dropQueuedData() {
        // The clear runs asynchronously under the lock, after the pending send that sendPendingData
        // started has finished.
        val pendingSend = pendingSendJob
        coroutineScope.launch {
            pendingSend?.join()
            mutex.withLock {
                packetArray.clear()
            }
        }
    }
    /***  RECEIVE THE ANALYTICS DATA [END]**/
}
