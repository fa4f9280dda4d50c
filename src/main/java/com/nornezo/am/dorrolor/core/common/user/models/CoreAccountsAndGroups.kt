/*
 * Holds one accounts-and-groups payload; every field is nullable and mutable, so readers must
 * handle missing values.
 */
package com.nornezo.am.dorrolor.core.common.user.models

data class CoreAccountsAndGroups(
    var jumboUser: Boolean? = null,
    var accounts: List<UserAccount.Account>? = null,
    var mandates: List<UserAccount.Mandate>? = null,
    var groups: List<ServerAccountGroup>? = null
)
