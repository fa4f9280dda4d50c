package com.nornezo.am.dorrolor.app.activities

import android.content.Intent
import com.nornezo.am.dorrolor.app.deepLink.models.Psd2RequestParams
import com.nornezo.am.dorrolor.app.startup.splash.SplashActivity
import fxhwlgmdqx.Loader

internal class DeepLinkActivityPsd2Observer(private val activity: DeepLinkActivity) : Function1<Psd2RequestParams, Unit> {

    /**
     * A PSD2 request starts the app afresh with the request's data, so the user signs in before
     * answering it.
     */
    override fun invoke(parameters: Psd2RequestParams) {
        activity.redirectActivity(
            SplashActivity::class.java,
            parameters.uri,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }

    private companion object {
        /**
         * Runs once on first class use.
         */
        init {
            Loader.l(1585064505)
        }
    }
}
