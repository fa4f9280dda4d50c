package com.nornezo.am.dorrolor.components.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.nornezo.am.dorrolor.components.views.makeDialogSecure

/**
 * Base of the app's dialogs. The dialog's window is made secure (no screenshots) unless
 * isScreenshotAllowed says otherwise.
 */
open class JpoiDialogFragment : DialogFragment() {

    open fun isScreenshotAllowed(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).makeDialogSecure(isScreenshotAllowed())
}
