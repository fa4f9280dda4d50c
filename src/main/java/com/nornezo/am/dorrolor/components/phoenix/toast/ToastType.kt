/*
 * Maps each toast kind to the drawable resource shown as its icon.
 */
package com.nornezo.am.dorrolor.components.phoenix.toast

import com.nornezo.am.dorrolor.components.R

enum class ToastType(var icon: Int) {
    INFO(R.drawable.ic_ph_toast_icon_info),
    SUCCESS(R.drawable.ic_ph_toast_icon_success),
    ERROR(R.drawable.ic_ph_toast_icon_error)
}
