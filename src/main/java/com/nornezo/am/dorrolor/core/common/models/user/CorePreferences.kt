/*
 * Mutable holder of three optional preference strings, all null by default.
 */
package com.nornezo.am.dorrolor.core.common.models.user

data class CorePreferences (
        var preferredCurrency: String? = null,
        var preferredLanguage: String? = null,
        var defaultAllocationView: String? = null
)
