package com.nornezo.am.dorrolor.components.phoenix.toast

/**
 * One toast: its message, the type that picks its icon, and an optional action.
 */
data class ToastData(
    val message: Int,
    val toastType: ToastType,
    val action: ToastAction? = null  /* Null if the callback is not required */
)
