package com.nornezo.am.dorrolor.app.analytics

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.nornezo.am.dorrolor.R
import dorrolor.analytics.Analytics
import dorrolor.analytics.AnalyticsBatchExecutionRule
import dorrolor.analytics.AnalyticsBatchRequest
import dorrolor.analytics.AnalyticsNetworkConfiguration
import dorrolor.analytics.AnalyticsNetworkDelegate
import dorrolor.analytics.AnalyticsRequest
import dorrolor.analytics.TrackEventResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's entry to the analytics SDK (dorrolor.analytics): starts [Analytics] with a network
 * delegate that posts each request as JSON to the analytics endpoint. The endpoint's address is the
 * string resource analytics_endpoint, or the system property [ENDPOINT_PROPERTY] where it is set.
 */
class AnalyticsTracker(
    private val context: Context,
    configuration: AnalyticsNetworkConfiguration =
        AnalyticsNetworkConfiguration.BATCH(AnalyticsBatchExecutionRule.Time(BATCH_INTERVAL_MILLIS))
) {

    // One worker, so the SDK queues events in the order they are tracked.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    private val endpoint: String
        get() = System.getProperty(ENDPOINT_PROPERTY) ?: context.getString(R.string.analytics_endpoint)

    val networkDelegate = object : AnalyticsNetworkDelegate {
        override val configuration = configuration

        // The SDK sends single events on the caller's thread, so they are posted from the IO scope.
        override fun sendAnalyticRequestToServer(request: AnalyticsRequest?) {
            request ?: return
            scope.launch { post(Gson().toJson(request.body), request.header) }
        }

        // Batches come from the SDK's IO dispatcher and are posted before its lock is released.
        override fun sendBatchAnalyticRequestToServer(request: AnalyticsBatchRequest?) {
            request ?: return
            post(Gson().toJson(request), emptyMap())
        }
    }

    init {
        Analytics.init(context, networkDelegate, scope, Dispatchers.IO)
        Analytics.start()
    }

    private fun post(json: String, headers: Map<String, String>) {
        try {
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { it.write(json.toByteArray()) }
            val response = connection.inputStream.bufferedReader().use { it.readText() }
            Log.d(TAG, "${connection.responseCode}: ${Gson().fromJson(response, TrackEventResponse::class.java)?.message}")
            connection.disconnect()
        } catch (e: Exception) {
            Log.w(TAG, "analytics request not sent", e)
        }
    }

    companion object {
        const val ENDPOINT_PROPERTY = "dorrolor.analytics.endpoint"
        private const val BATCH_INTERVAL_MILLIS = 30_000L
        private const val TAG = "AnalyticsTracker"
    }
}
