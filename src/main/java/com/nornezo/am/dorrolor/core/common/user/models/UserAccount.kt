/*
 * Models the accounts a user can pick as a sealed interface with two cases: a single account, and
 * a mandate that groups several accounts. Each case builds its display name, its name-with-id text
 * and its formatted market value from nullable, mutable fields. Account can also be turned into an
 * AccountIdentifier. Mandate keeps a selected flag for each child account.
 */
package com.nornezo.am.dorrolor.core.common.user.models

import com.nornezo.am.dorrolor.core.R
import com.nornezo.am.dorrolor.core.common.formatters.CurrencyFormatter
import com.nornezo.am.dorrolor.core.common.models.Text
import com.nornezo.am.dorrolor.core.common.models.accounts.AccountIdentifier
import java.math.BigDecimal

sealed interface UserAccount {
    val displayName: String
    val nameWithId: Text
    val number: String?
    val formattedMarketValue: String

    data class Account(
        var accountEntityCode: AccountEntityCode? = null,
        var activeAdvisory: String? = null,
        var alias: String? = null,
        var apolloName: String? = null,
        var baseCurrency: String? = null,
        var blockedAccount: Boolean? = null,
        var businessSystemCode: String? = null,
        var casId: String? = null,
        var closedAccount: Boolean? = null,
        var creditAccount: Boolean? = null,
        var entity: String? = null,
        var id: String? = null,
        var leadInvestor: String? = null,
        var leadInvestorSid: String? = null,
        var managementCode: String? = null,
        var managerAllocation: Boolean? = null,
        var mandateId: Int? = null,
        var marketValueAssetsBaseCurrency: BigDecimal? = null,
        var marketValueLiabilitiesBaseCurrency: BigDecimal? = null,
        var status: String? = null,
        var thirdPartyPayment: Boolean? = null,
        var type: AccountType? = null,
        var ukrnd: String? = null,
        var taxOffice: String? = null,
        var openDate: String? = null
    ) : UserAccount {
        override val number: String?
            get() = id

        /**
         * Uses alias unless it is null or empty, then apolloName, then "". For example, alias ""
         * and apolloName "Main" gives "Main".
         */
        override val displayName: String
            get() = (if (alias.isNullOrEmpty()) apolloName else alias).orEmpty()

        override val nameWithId: Text
            get() = if (displayName.isNotEmpty()) {
                Text.StringResourceWithArgs(
                    id = R.string.account_name,
                    args = listOf(displayName, id.orEmpty())
                )
            } else {
                Text.RawString(value = id.orEmpty())
            }

        /**
         * Only the asset value is formatted here. Liabilities play no part in the result.
         */
        override val formattedMarketValue: String
            get() = CurrencyFormatter.formatPaymentCurrency(
                marketValueAssetsBaseCurrency,
                baseCurrency,
                CurrencyFormatter.Formatting.POST_FIX
            )

        /**
         * Unlike displayName, only a null alias falls through to id. An empty alias is returned as
         * "".
         */
        val aliasOrFallbackToId: String
            get() = alias ?: id ?: ""

        fun toAccountIdentifier(): AccountIdentifier {
            val accCodes = accountEntityCode?.entityCode ?: ""
            val accIds = accountEntityCode?.accountId ?: ""
            // idAcc joins the entity code and the account id with no separator, for example "AB" +
            // "123" gives "AB123". A missing part adds "". For entity, the code's entityCode is
            // used first and the plain entity field is the fallback.
            return AccountIdentifier(
                nmAcc = aliasOrFallbackToId,
                idAcc = accCodes + accIds,
                nmApollo = apolloName,
                idDisplay = id,
                baseCurrency = baseCurrency,
                entity = accountEntityCode?.entityCode ?: entity,
                accountStatus = status,
                mngmt_code = managementCode,
                casID = casId,
                leadInvestorSID = leadInvestorSid,
                cdBusSys = businessSystemCode
            )
        }

        val accountIdWithEntityPrefix: String
            get() {
                return accountEntityCode?.accountIdWithEntityPrefix.orEmpty()
            }
    }

    data class Mandate(
        var accountEntityCodes: List<MandateAccountEntityCode>? = null,
        var mandateAccounts: List<Account> = emptyList(),
        var id: Int? = null,
        var marketValueAssetsBaseCurrency: BigDecimal? = null,
        var marketValueLiabilitiesBaseCurrency: BigDecimal? = null,
        var model: String? = null,
        var name: String? = null,
        override var number: String? = null
    ) : UserAccount {
        /**
         * This is built once, at construction, with every account unselected. Reassigning
         * mandateAccounts later does not rebuild it. Because it sits outside the constructor, it
         * takes no part in equals or hashCode, and copy() resets it to all false.
         */
        var mandateChildrenSelectStates: List<Pair<Account, Boolean>> =
            mandateAccounts.map { Pair(it, false) }

        override val displayName: String
            get() = name.orEmpty()
        /**
         * Unlike Account, the resource form is always used, even when name is empty.
         */
        override val nameWithId: Text
            get() = Text.StringResourceWithArgs(
                id = R.string.account_name,
                args = listOf(displayName, number.orEmpty())
            )

        /**
         * Taken from the first child account, so the mandate is treated as having one currency.
         * Null when there are no children.
         */
        val baseCurrency: String?
            get() = mandateAccounts.getOrNull(0)?.baseCurrency

        /**
         * A null currency is passed to the formatter as "".
         */
        override val formattedMarketValue: String
            get() =
                CurrencyFormatter.formatPaymentCurrency(
                    marketValueAssetsBaseCurrency,
                    baseCurrency ?: "",
                    CurrencyFormatter.Formatting.POST_FIX
                )
    }
}
