/*
 * Groups a user with preferences, currencies, entitlements and impersonation details, any of which
 * may be null.
 */
package com.nornezo.am.dorrolor.core.common.models.user

data class UserDetails (
    var user: User? = null,
    var corePreferences: CorePreferences? = null,
    var preferredCurrencies: List<String>? = null,
    var entitlements: List<Entitlement>? = null,
    var impersonation: ImpersonationDetails? = null
)
