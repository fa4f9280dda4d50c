package com.nornezo.am.dorrolor.app.activities

import com.nornezo.am.dorrolor.app.deepLink.viewmodels.DeepLinkRedirectEntry
import fxhwlgmdqx.Loader

internal class DeepLinkActivityRedirectEntryObserver(private val activity: DeepLinkActivity) :
    Function1<DeepLinkRedirectEntry, Unit> {

    external  override fun invoke(redirectRequest: DeepLinkRedirectEntry)


    /**
     * Runs for each new observer and passes this receiver, with the array built from the activity,
     * to native code.
     */
    init {
        `$fxhwlgmdqx$E5fc4a51f`(this, `$fxhwlgmdqx$B5fc4a51f`(activity))
    }
    private companion object {
        @JvmStatic
        external fun `$fxhwlgmdqx$B5fc4a51f`(activity: DeepLinkActivity): Array<Any?>

        @JvmStatic
        external fun `$fxhwlgmdqx$E5fc4a51f`(receiver: Any, data: Any?)

        /**
         * Runs once on first class use, before the first instance init block.
         */
        init {
            Loader.l(-1777091328)
        }
    }
}
