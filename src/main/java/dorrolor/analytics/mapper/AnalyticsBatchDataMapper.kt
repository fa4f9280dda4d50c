/*
 * Turns a list of analytics records into one batch request. For each record it builds a header, a
 * device and an event (with its nested detail) from the record's fields, then appends them as one
 * entry. Entries follow the input order.
 */
package dorrolor.analytics.mapper

import dorrolor.analytics.AnalyticsBatchData
import dorrolor.analytics.AnalyticsBatchRequest
import dorrolor.analytics.AnalyticsData
import dorrolor.analytics.Device
import dorrolor.analytics.Event
import dorrolor.analytics.EventDetail
import dorrolor.analytics.Header

class AnalyticsBatchDataMapper : AnalyticsMapper<List<AnalyticsData>, AnalyticsBatchRequest> {

    override fun mapToRequest(dataList: List<AnalyticsData>): AnalyticsBatchRequest {

        val request = AnalyticsBatchRequest()
        // Empty input returns the newly built request untouched; the loop would give the same
        // result, so this is only a shortcut.
        if (dataList.isEmpty()) return request

        dataList.forEach { data ->
            val source = data.source
            // Header holds the per-record identity fields: session, event timestamp, visit number,
            // login, source and access log id.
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

            val event = Event(
                _eventType = data.eventType,
                _eventDetail = eventDetail
            )

            // Each record adds exactly one entry, so three records add three entries in the same
            // order.
            request.data.add(
                AnalyticsBatchData(
                    _header = header,
                    _device = device,
                    _event = event
                )
            )
        }

        return request
    }
}
