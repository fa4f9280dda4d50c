package dorrolor.analytics.mapper

import dorrolor.analytics.AnalyticsBatchData
import dorrolor.analytics.AnalyticsBatchRequest
import dorrolor.analytics.AnalyticsData
import dorrolor.analytics.Device
import dorrolor.analytics.Event
import dorrolor.analytics.EventDetail
import dorrolor.analytics.Header

/**
 * Builds one batch request with one entry per input item, in input order. Duplicate items are kept
 * as separate entries.
 */
class AnalyticsBatchDataMapper : AnalyticsMapper<List<AnalyticsData>, AnalyticsBatchRequest> {

    override fun mapToRequest(dataList: List<AnalyticsData>): AnalyticsBatchRequest {

        val request = AnalyticsBatchRequest()
        // An empty list yields a new request with no entries.
        if (dataList.isEmpty()) return request

        dataList.forEach { data ->
            val source = data.source
            // The header's transactionId is taken from accessLogId. The other fields keep their
            // names.
            val header = Header(
                sessionId = data.sessionId,
                eventTimeStamp = data.eventTimeStamp,
                visitNumber = data.visitNumber,
                loginId = data.loginId,
                source = source,
                transactionId = data.accessLogId
            )

            val device =
                Device(
                    userAgent = data.userAgent,
                    channel = data.channel,
                    network = data.network
                )

            val eventDetail = EventDetail(
                pageName = data.pageName,
                pageLoadStatus = data.pageLoadStatus,
                actionType = data.actionType,
                actionName = data.actionName,
                actionAttributes = data.actionAttributes
            )

            val event = Event(
                eventType = data.eventType,
                eventDetail = eventDetail
            )

            // The header stays a Header object here, unlike the single-event request, which
            // flattens it to a map.
            request.data.add(
                AnalyticsBatchData(
                    header = header,
                    device = device,
                    event = event
                )
            )
        }

        return request
    }
}
