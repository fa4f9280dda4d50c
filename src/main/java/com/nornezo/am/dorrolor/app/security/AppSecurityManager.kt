package com.nornezo.am.dorrolor.app.security

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Checks the device for threats each time an activity resumes and hands what it finds to
 * [threatCallback], which App passes in; [alertUserOfThreatDetection] then tells the user.
 */
class AppSecurityManager(
    private val threatCallback: (ThreatType) -> Unit?,
    private val detector: () -> ThreatType? = { null }
) {

    fun onActivityResumed() {
        detector()?.let { threatCallback(it) }
    }

    fun alertUserOfThreatDetection(activity: Activity?, type: ThreatType) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(com.nornezo.am.dorrolor.R.string.security_threat_title)
            .setMessage(activity.getString(com.nornezo.am.dorrolor.R.string.security_threat_message, type.name))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
