package com.nornezo.am.dorrolor.core.common.models

/**
 * The loading status of a [Result].
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
