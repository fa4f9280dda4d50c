/*
 * Mutable record of a mandate: its linked account entity codes, identifiers, model, and asset and
 * liability market values in base currency; every field is nullable.
 */
package com.nornezo.am.dorrolor.core.common.user.models

import java.math.BigDecimal

data class Mandate(
    var accountEntityCodes: List<MandateAccountEntityCode>? = null,
    var id: Int? = null,
    var marketValueAssetsBaseCurrency: BigDecimal? = null,
    var marketValueLiabilitiesBaseCurrency: BigDecimal? = null,
    var model: String? = null,
    var name: String? = null,
    var number: String? = null
)
