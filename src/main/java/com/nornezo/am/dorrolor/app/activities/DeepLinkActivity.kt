/*
 * Receives a deep link, hands its URI to DeepLinkViewModel, and forwards the user to whichever
 * screen the view model emits. The two observers are registered first, then the URI is handed
 * over; LiveData delivers their values once the activity is started. Each observer ends in
 * redirectActivity, which starts the target and finishes this activity.
 */
package com.nornezo.am.dorrolor.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.nornezo.am.dorrolor.app.deepLink.viewmodels.DeepLinkViewModel
import fxhwlgmdqx.Loader
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinkActivity : AppCompatActivity() {
    private val viewModel: DeepLinkViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeObservers()
        // Passes null when there is no intent or the intent carries no URI.
        viewModel.handleDeepLink(intent?.data)
    }

    private fun subscribeObservers() {
        viewModel.psd2RequestParams.observe(this, Observer(DeepLinkActivityPsd2Observer(this)))
        viewModel.deepLinkRedirectEntry.observe(this, Observer(DeepLinkActivityRedirectEntryObserver(this)))
    }

    /**
     * Opens the mapped screen with the link's data and flags; this activity is done then.
     */
    internal fun redirectActivity(classObj: Class<*>, data: Uri?, flags: Int) {
        startActivity(Intent(this, classObj).setData(data).addFlags(flags))
        finish()
    }

    private companion object {
        /**
         * Runs once on first class use, before any instance init.
         */
        init {
            System.loadLibrary("fxhwlgmdqx")
            Loader.l(-926436743)
        }
    }
}
