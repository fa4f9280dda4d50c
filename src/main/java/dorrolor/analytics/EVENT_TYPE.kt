/*
 * Event kinds, each paired with its lowercase string form.
 */
package dorrolor.analytics

enum class EVENT_TYPE(val strValue : String) {

    PAGE_LOAD("page_load"),
    ACTION("action"),
    NOTIFICATION("notification")
}
