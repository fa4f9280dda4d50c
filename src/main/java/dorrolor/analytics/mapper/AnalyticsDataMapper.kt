package dorrolor.analytics.mapper

import dorrolor.analytics.AnalyticsData
import dorrolor.analytics.AnalyticsRequest
import dorrolor.analytics.Body
import dorrolor.analytics.Device
import dorrolor.analytics.Event
import dorrolor.analytics.EventDetail
import dorrolor.analytics.Header

/**
 * Maps one event to a request with a header map and a body that holds the device and event.
 */
class AnalyticsDataMapper : AnalyticsMapper<AnalyticsData, AnalyticsRequest> {

    override fun mapToRequest(data: AnalyticsData): AnalyticsRequest {

        val source = data.source
        // transactionId comes from accessLogId, the same as in the batch mapper.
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

        // The header is flattened with toMap(), while device and event stay as objects inside
        // Body.
        return AnalyticsRequest(
            header = header.toMap(),
            body = Body(
                device = device,
                event = event
            )
        )
    }
}
