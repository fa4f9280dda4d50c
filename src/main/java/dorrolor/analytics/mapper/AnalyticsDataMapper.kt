/*
 * Maps a single analytics record to a request, using the same field groups as the batch mapper.
 * The header is flattened with toMap. Device and event are wrapped together in a Body.
 */
package dorrolor.analytics.mapper

import dorrolor.analytics.AnalyticsData
import dorrolor.analytics.AnalyticsRequest
import dorrolor.analytics.Body
import dorrolor.analytics.Device
import dorrolor.analytics.Event
import dorrolor.analytics.EventDetail
import dorrolor.analytics.Header

class AnalyticsDataMapper : AnalyticsMapper<AnalyticsData, AnalyticsRequest> {

    override fun mapToRequest(data: AnalyticsData): AnalyticsRequest {

        val source = data.source
        val header = Header(
            _sessionId = data.sessionId,
            _timestamp = data.eventTimeStamp,
            _visitNumber = data.visitNumber,
            _loginId = data.loginId,
            _source = source,
            _accessLogId = data.accessLogId
        )

        val device =
            Device(
                _userAgent = data.userAgent,
                _channel = data.channel,
                _network = data.network
            )

        val eventDetail = EventDetail(
            _pageName = data.pageName,
            _pageLoadStatus = data.pageLoadStatus,
            _actionType = data.actionType,
            _actionName = data.actionName,
            _actionAttributes = data.actionAttributes
        )

        // The event type sits beside the nested EventDetail, so page and action fields are reached
        // through the event.
        val event = Event(
            _eventType = data.eventType,
            _eventDetail = eventDetail
        )

        // Unlike a batch entry, which keeps the Header object, this request gets the header as a
        // map.
        return AnalyticsRequest(
            _header = header.toMap(),
            _body = Body(
                _device = device,
                _event = event
            )
        )
    }
}
