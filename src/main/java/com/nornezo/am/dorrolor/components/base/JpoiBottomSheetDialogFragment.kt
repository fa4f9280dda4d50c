package com.nornezo.am.dorrolor.components.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornezo.am.dorrolor.components.views.makeDialogSecure

/**
 * Base of the app's bottom sheets. The sheet's window is made secure (no screenshots) unless
 * isScreenshotAllowed says otherwise.
 */
open class JpoiBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun isScreenshotAllowed(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).makeDialogSecure(isScreenshotAllowed())
}
