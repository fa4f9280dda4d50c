/*
 * Title bar settings; without headerListener, the back and close buttons simply dismiss the
 * dialog.
 */
package com.nornezo.am.dorrolor.components.phoenix.base

data class DialogHeader(
    val title: String,
    val subTitle: String? = null,
    val withBackButton: Boolean = false,
    val withCloseButton: Boolean = false,
    val headerListener: ((TitleButtonType) -> Unit)? = null
)
