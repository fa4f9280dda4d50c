package com.nornezo.am.dorrolor.core.common.formatters

/**
 * Holds some constants which apply across the app
 */
object Constants {

    /**
     * Internal, so visible only inside this module and not to other modules.
     */
    internal const val TEXT_PLACEHOLDER = "-"
}
