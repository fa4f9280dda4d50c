/*
 * Holds the identifiers and attributes of one account, each bound by @SerializedName to its JSON
 * key for Gson. Every property is a nullable String defaulting to null, so keys absent from the
 * JSON are left null.
 */
package com.nornezo.am.dorrolor.core.common.models.accounts

import com.google.gson.annotations.SerializedName

data class AccountIdentifier(
        @SerializedName("nm_acc")
        var nmAcc: String? = null,
        @SerializedName("id_acc")
        @JvmField
        var idAcc: String? = null,
        @SerializedName("nm_apollo")
        @JvmField
        var nmApollo: String? = null,
        @SerializedName("id_acc_disp")
        @JvmField
        var idDisplay: String? = null,
        @SerializedName("base_currency")
        var baseCurrency: String? = null,
        @SerializedName("entity")
        @JvmField
        var entity: String? = null,
        @SerializedName("account_status")
        var accountStatus: String? = null,
        @SerializedName("mngmt_code")
        var mngmt_code: String? = null,
        @SerializedName("cas_id")
        @JvmField
        var casID: String? = null,
        @SerializedName("lead_investor_sid")
        @JvmField
        var leadInvestorSID: String? = null,
        @SerializedName("cd_bus_sys")
        @JvmField
        var cdBusSys: String? = null
)
