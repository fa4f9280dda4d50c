/*
 * Declares the contract for loading a user's accounts, mandates and account groups, then exposing
 * them as lists, maps keyed by account type, and yes/no flags. Fetching is a suspend call, while
 * processing a response and replacing the groups are plain synchronous calls.
 */
package com.nornezo.am.dorrolor.core.common.user.data

import com.nornezo.am.dorrolor.core.common.user.models.AccountGroup
import com.nornezo.am.dorrolor.core.common.user.models.AccountType
import com.nornezo.am.dorrolor.core.common.user.models.CoreAccountsAndGroups
import com.nornezo.am.dorrolor.core.common.user.models.UserAccount

import kotlinx.coroutines.flow.StateFlow

interface CoreAccountsRepository {
    val userAccounts: List<UserAccount.Account>
    val userAccountsIncludingThirdPartyPayment: List<UserAccount.Account>
    val mandates: List<UserAccount.Mandate>
    val accountsGroupedByType: Map<AccountType, List<UserAccount>>
    val accountsGroupedByTypeIncludingThirdPartyPayment: Map<AccountType, List<UserAccount>>
    /**
     * Because this is a StateFlow, a collector receives the current group list as soon as it
     * subscribes.
     */
    val accountGroups: StateFlow<List<AccountGroup>>
    val userHasOneOrMoreEngageAccounts: Boolean
    val userHasSDIAccounts: Boolean
    val isJumboClient: Boolean
    val userHasCredit: Boolean

    suspend fun fetchUserAccountsAndGroups()
    fun processAccountsAndGroupsResponse(data: CoreAccountsAndGroups)
    fun updateAccountGroups(groups: List<AccountGroup>)
}
