/*
 * Mutable record of whether impersonation is on and the impersonating user string; impersonation
 * is off by default.
 */
package com.nornezo.am.dorrolor.core.common.models.user

data class ImpersonationDetails (
        var impersonated: Boolean = false,
        var impersonatingUser: String? = null
)
