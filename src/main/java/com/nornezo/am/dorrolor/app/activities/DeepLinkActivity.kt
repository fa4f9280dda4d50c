package com.nornezo.am.dorrolor.app.activities

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nornezo.am.dorrolor.app.deepLink.viewmodels.DeepLinkViewModel
import fxhwlgmdqx.Loader
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinkActivity : AppCompatActivity() {
    private val viewModel: DeepLinkViewModel by viewModel()
    /**
     * The bodies of these members live in the native library that the companion loads.
     */
    external override fun onCreate(savedInstanceState: Bundle?)
    private external fun subscribeObservers()
    private external fun redirectActivity(classObj: Class<*>, data: Uri?, flags: Int)

    /**
     * Runs for each new instance and hands this receiver, with the array the native side builds,
     * to native code.
     */
    init {
        `$fxhwlgmdqx$Ec4f66212`(this, `$fxhwlgmdqx$Bc4f66212`())
    }

    private companion object {
        @JvmStatic
        external fun `$fxhwlgmdqx$Bc4f66212`(): Array<Any?>

        @JvmStatic
        external fun `$fxhwlgmdqx$Ec4f66212`(receiver: Any, data: Any?)

        @JvmStatic
        external fun `$fxhwlgmdqx$COI`()

        /**
         * Runs once on first class use, before any instance init, so the library is loaded before
         * the native calls.
         */
        init {
            System.loadLibrary("fxhwlgmdqx")
            Loader.l(-926436743)
            `$fxhwlgmdqx$COI`()
        }
    }
}
