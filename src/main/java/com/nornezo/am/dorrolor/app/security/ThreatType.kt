package com.nornezo.am.dorrolor.app.security

/**
 * The kinds of threat the device checks report.
 */
enum class ThreatType {
    HOOKING,
    VIRTUAL_ENVIRONMENT,
    DEBUGGER
}
