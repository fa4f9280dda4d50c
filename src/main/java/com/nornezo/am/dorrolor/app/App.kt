package com.nornezo.am.dorrolor.app

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.nornezo.am.dorrolor.app.analytics.AnalyticsTracker
import com.nornezo.am.dorrolor.app.security.AppSecurityManager
import com.nornezo.am.dorrolor.app.security.ThreatType
import com.nornezo.am.dorrolor.app.storage.preferences.DeviceDataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import java.io.File

open class App : Application() {

    // region Fields

    lateinit var appSecurityManager: AppSecurityManager

    /**
     * This sets to the currently visible activity.
     */
    var currentVisibleActivity: Activity? = null
        private set

    /**
     * True if the external storage (/sdcard) is read/write, false otherwise
     */
    private var isExternalStorageWritableAndReadable = false

    /**
     * Just a cached *[Long]* for the number of millis in a day. This is for checking the age of logs
     */
    private var dayInMillis = 0L

    /**
     * This is the maximum age to keep log files.
     */
    private var maxLogAge = 0L

    // endregion

    // region Function

    /**
     * This initialises the koin framework and sets up the logging system.
     */
    override fun onCreate() {
        super.onCreate()

        // Runs before Koin starts, so log cleanup does not depend on injected objects.
        initLogSystem(this)

        initialiseKoin()

        // Needs Koin to be started first; the threat callback is handed to AppSecurityManager as a
        // construction parameter.
        appSecurityManager = get { parametersOf(::notifyUserThatSecurityThreatWasDetected) }

        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }

    /**
     * Prepares the log directory and removes old log files.
     */
    private fun initLogSystem(applicationContext: Context) {
        dayInMillis = AlarmManager.INTERVAL_DAY
        maxLogAge = 7 * dayInMillis

        val logDir = applicationContext.getExternalFilesDir(null)
        // getExternalFilesDir returns null when shared storage is unavailable; cleanup is then
        // skipped.
        if (logDir != null) {
            isExternalStorageWritableAndReadable = true
            cleanupLogsDir(logDir.absoluteFile)
        }
    }

    private fun cleanupLogsDir(logDir: File) {
        if (isExternalStorageWritableAndReadable) {
            // Only names like "debug12.log" match; "debug.log" or "debug12.txt" are kept. Files
            // older than maxLogAge (7 × 86,400,000 = 604,800,000 ms) are deleted.
            logDir.listFiles { _, s -> s.matches(Regex("debug\\d+[.]log")) }
                ?.filter { it.lastModified() < (System.currentTimeMillis() - maxLogAge) }
                ?.forEach { it.delete() }
        }
    }

    /**
     * This initialises the Koin framework for dependency injection
     */
    protected open fun initialiseKoin() {
        startKoin {

            androidContext(this@App)

            modules(authenticationModule)
            modules(secureRequestModule)
            modules(secureStorageModule)
            modules(appModule)
        }
    }

    /**
     * This shows an alert to the user that they have a threat on their device
     */
    private fun notifyUserThatSecurityThreatWasDetected(type: ThreatType): Unit? {
        // Switches to the main dispatcher so the alert is shown on the UI thread whichever thread
        // reports the threat; the function returns before the alert appears.
        CoroutineScope(Dispatchers.Main).launch {
            appSecurityManager.alertUserOfThreatDetection(currentVisibleActivity, type)
        }
        return Unit
    }

    private inner class ActivityLifecycleHandler: Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentVisibleActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {
            currentVisibleActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentVisibleActivity = activity

            // Runs the security check off the main thread so resuming the activity is not held up
            // by it.
            CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                appSecurityManager.onActivityResumed()
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // A stopped activity is no longer visible; the next one to start or resume takes over.
            if (currentVisibleActivity == activity) {
                currentVisibleActivity = null
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

    }

    // endregion

    // region Properties

    val analyticsTracker: AnalyticsTracker by inject()

    val deviceDataStorage: DeviceDataStorage by inject()

    // endregion

    /**
     * Loads the app's native library.
     */
    companion object {
        // Runs once, when the class is first loaded, before onCreate.
        init {
            System.loadLibrary("fxhwlgmdqx")
        }
    }
}
