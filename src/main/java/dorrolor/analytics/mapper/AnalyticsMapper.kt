/*
 * Contract for converting an input of type T into a request of type V.
 */
package dorrolor.analytics.mapper

interface AnalyticsMapper<T, V> {

    fun mapToRequest(type: T): V
}
