package com.nornezo.am.dorrolor.components.phoenix.toast

import androidx.annotation.StringRes

/**
 * Entity representing an action displayed in a [ToastLayout]
 *
 * @property action action to be displayed on the [ToastLayout]
 * @property onActionClicked interface which returns a click of the displayed action
 */
public data class ToastAction(
	@StringRes val action: Int,
	public val onActionClicked: () -> Unit
)
