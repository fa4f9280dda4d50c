package com.nornezo.am.dorrolor.app.deepLink.viewmodels

import android.net.Uri

/**
 * The screen a deep link opens, with the data and intent flags it is opened with.
 */
data class DeepLinkRedirectEntry(val classObj: Class<*>, val data: Uri?, val flags: Int)
