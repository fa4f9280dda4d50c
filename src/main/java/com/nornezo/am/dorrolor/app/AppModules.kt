package com.nornezo.am.dorrolor.app

import com.nornezo.am.dorrolor.app.analytics.AnalyticsTracker
import com.nornezo.am.dorrolor.app.deepLink.viewmodels.DeepLinkViewModel
import com.nornezo.am.dorrolor.app.security.AppSecurityManager
import com.nornezo.am.dorrolor.app.security.ThreatType
import com.nornezo.am.dorrolor.app.storage.preferences.DeviceDataStorage
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The device checks, built with the callback that App hands in. */
val authenticationModule = module {
    single { (threatCallback: (ThreatType) -> Unit?) -> AppSecurityManager(threatCallback, androidContext()) }
}

/** What the app sends to its servers; the analytics tracker starts with the app. */
val secureRequestModule = module {
    single(createdAtStart = true) { AnalyticsTracker(androidContext()) }
}

/** What the app keeps on the device. */
val secureStorageModule = module {
    single { DeviceDataStorage(androidContext()) }
}

val appModule = module {
    viewModel { DeepLinkViewModel() }
}
