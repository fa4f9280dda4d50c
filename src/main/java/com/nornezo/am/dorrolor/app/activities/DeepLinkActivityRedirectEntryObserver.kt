/*
 * Forwards each redirect entry from the deep-link view model to DeepLinkActivity.redirectActivity,
 * passing its target class, data URI and intent flags unchanged, so that screen starts and the
 * deep-link activity finishes.
 */
package com.nornezo.am.dorrolor.app.activities

import com.nornezo.am.dorrolor.app.deepLink.viewmodels.DeepLinkRedirectEntry
import fxhwlgmdqx.Loader

internal class DeepLinkActivityRedirectEntryObserver(private val activity: DeepLinkActivity) :
    Function1<DeepLinkRedirectEntry, Unit> {

    override fun invoke(redirectRequest: DeepLinkRedirectEntry) {
        activity.redirectActivity(redirectRequest.classObj, redirectRequest.data, redirectRequest.flags)
    }

    private companion object {
        /**
         * Runs once on first class use.
         */
        init {
            Loader.l(-1777091328)
        }
    }
}
