package com.nornezo.am.dorrolor.app.activities

import com.nornezo.am.dorrolor.app.deepLink.models.Psd2RequestParams
import fxhwlgmdqx.Loader

internal class DeepLinkActivityPsd2Observer(private val activity: DeepLinkActivity) : Function1<Psd2RequestParams, Unit> {

    external override fun invoke(parameters: Psd2RequestParams)


    /**
     * Runs for each new observer and passes this receiver, with the array built from the activity,
     * to native code.
     */
    init {
        `$fxhwlgmdqx$E5fd2bca0`(this, `$fxhwlgmdqx$B5fd2bca0`(activity))
    }
    private companion object {
        @JvmStatic
        external fun `$fxhwlgmdqx$B5fd2bca0`(activity: DeepLinkActivity): Array<Any?>

        @JvmStatic
        external fun `$fxhwlgmdqx$E5fd2bca0`(receiver: Any, data: Any?)

        /**
         * Runs once on first class use, before the first instance init block.
         */
        init {
            Loader.l(1585064505)
        }
    }
}
