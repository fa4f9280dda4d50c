package com.nornezo.am.dorrolor.app.analytics

import android.content.Context

/**
 * The app's entry to the analytics SDK (dorrolor.analytics).
 */
class AnalyticsTracker(private val context: Context)
