package com.nornezo.am.dorrolor.components.views

import android.app.Dialog
import android.view.WindowManager

/**
 * Can be used to make any Dialog secure and omit the possibility to create screenshots.
 * Will propagate the 'Flag_Secure' to the enclosing Window.
 */
fun Dialog.makeDialogSecure(isScreenShotAllowed: Boolean): Dialog {
	if (!isScreenShotAllowed) {
		// Never clears FLAG_SECURE; a null window is skipped silently.
		window?.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)
	}
	return this
}
