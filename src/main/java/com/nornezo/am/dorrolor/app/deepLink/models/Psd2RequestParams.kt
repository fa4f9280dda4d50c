package com.nornezo.am.dorrolor.app.deepLink.models

import android.net.Uri

/**
 * A PSD2 request that a deep link carries.
 */
data class Psd2RequestParams(val uri: Uri)
