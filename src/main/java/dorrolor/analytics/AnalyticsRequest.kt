/*
 * Pairs a string header map with a Body behind plain getters.
 */
package dorrolor.analytics

data class AnalyticsRequest(private val _header: Map<String, String>, private val _body: Body) {
    val header: Map<String, String>
        get() = _header

    val body: Body
        get() = _body

}
