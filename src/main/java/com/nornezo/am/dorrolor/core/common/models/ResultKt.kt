@file:JvmName("ResultKt")

package com.nornezo.am.dorrolor.core.common.models

/**
 * `true` if [Result] of type [Result.Success] holds a non-null [Result.Success.data].
 */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && data != null
