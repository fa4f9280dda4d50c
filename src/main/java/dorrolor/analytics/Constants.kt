/*
 * Shared key strings, used both to read the caller-supplied context map in DataManager and to name
 * the entries that Header.toMap outputs.
 */
package dorrolor.analytics

const val APP_LAUNCH = "APP_LAUNCH"

internal const val KEY_LOGIN_ID = "loginid"
internal const val KEY_ACCESS_LOG_ID = "accesslogid"
internal const val KEY_SESSION_ID = "sessionid"
internal const val KEY_EVENT_TIME_STAMP = "eventtimestamp"
internal const val KEY_VISIT_NUM = "visitnumber"
internal const val KEY_SOURCE = "source"

/**
 * These keys are looked up in the context map given to DataManager.getAnalyticsData; a value
 * stored under them counts only if it is a String.
 */
internal const val KEY_PAGE_NAME = "page_name"
internal const val KEY_PAGE_LOAD_STATUS = "page_load_status"
internal const val KEY_EVENT_TYPE = "event_type"
internal const val KEY_ACTION_TYPE = "action_type"
internal const val KEY_ACTION_NAME = "action_name"
internal const val KEY_ACTION_ATTRIBUTES = "action_attributes"
