package com.nornezo.am.dorrolor.app.security

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.welrotec.idp.mobile.core.ApplicationContextHolder
import com.welrotec.idp.mobile.core.IdpSecurityDetectorException
import com.welrotec.idp.mobile.core.SecurityDetectionService.DetectorResult
import util.keystore2.SecurityDetector

/**
 * Checks the device for threats each time an activity resumes, with the SDK's SecurityDetector,
 * and hands what it finds to [threatCallback], which App passes in; [alertUserOfThreatDetection]
 * then tells the user.
 */
class AppSecurityManager(
    private val threatCallback: (ThreatType) -> Unit?,
    context: Context
) {

    init {
        // The SDK's checks read the application through its context holder.
        ApplicationContextHolder.setContext(context)
    }

    /**
     * Runs the hooking, virtual environment and debugger checks; the first one that finds a threat
     * is reported. A check that can't run reports nothing.
     */
    fun onActivityResumed() {
        val threat = try {
            when {
                SecurityDetector.checkHooking() == DetectorResult.POSITIVE -> ThreatType.HOOKING
                SecurityDetector.checkVirtualEnvironment() == DetectorResult.POSITIVE -> ThreatType.VIRTUAL_ENVIRONMENT
                SecurityDetector.checkDebugger() == DetectorResult.POSITIVE -> ThreatType.DEBUGGER
                else -> null
            }
        } catch (e: IdpSecurityDetectorException) {
            Log.w(TAG, "security check failed", e)
            null
        }
        threat?.let { threatCallback(it) }
    }

    fun alertUserOfThreatDetection(activity: Activity?, type: ThreatType) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(com.nornezo.am.dorrolor.R.string.security_threat_title)
            .setMessage(activity.getString(com.nornezo.am.dorrolor.R.string.security_threat_message, type.name))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private companion object {
        const val TAG = "AppSecurityManager"
    }
}
