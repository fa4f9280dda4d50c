package com.nornezo.am.dorrolor.app.deepLink.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nornezo.am.dorrolor.app.deepLink.models.Psd2RequestParams
import com.nornezo.am.dorrolor.app.models.internal.QuickNavigation

/**
 * Maps the deep links that DeepLinkActivity receives: a PSD2 request (host "psd2") or a redirect
 * to the screen the host names (see [QuickNavigation.TARGET_SCREEN]).
 */
class DeepLinkViewModel : ViewModel() {

    private val psd2Request = MutableLiveData<Psd2RequestParams>()
    private val redirectEntry = MutableLiveData<DeepLinkRedirectEntry>()

    val psd2RequestParams: LiveData<Psd2RequestParams> get() = psd2Request
    val deepLinkRedirectEntry: LiveData<DeepLinkRedirectEntry> get() = redirectEntry

    fun handleDeepLink(uri: Uri?) {
        if (uri?.host == PSD2_HOST) {
            psd2Request.value = Psd2RequestParams(uri)
        } else {
            val target = QuickNavigation.TARGET_SCREEN.from(uri?.host)
            redirectEntry.value = DeepLinkRedirectEntry(target.screen, uri, REDIRECT_FLAGS)
        }
    }

    companion object {
        const val PSD2_HOST = "psd2"
        const val REDIRECT_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
}
