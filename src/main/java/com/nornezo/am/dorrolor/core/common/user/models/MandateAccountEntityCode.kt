package com.nornezo.am.dorrolor.core.common.user.models

/**
 *  Object holds accountId, entityCode and primary status values.
 */
data class MandateAccountEntityCode(
        var accountId: String? = null,
        var entityCode: String? = null,
        var primary: Boolean? = null
)
