package com.nornezo.am.dorrolor.app.deepLink.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Maps the deep links that DeepLinkActivity receives to the screens they open.
 */
class DeepLinkViewModel : ViewModel()
