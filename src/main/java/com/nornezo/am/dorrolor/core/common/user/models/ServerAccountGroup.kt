package com.nornezo.am.dorrolor.core.common.user.models

/**
 *  Account group as received from the server; converted to [AccountGroup] via [toAccountGroup].
 */
data class ServerAccountGroup(
        var groupName: String? = null,
        var id: Int = 0,
        var defaultGroup: Boolean = false,
        var accountIds: List<String>? = null,
        var accEntityCodes: List<String>? = null,
        var positionGroup: Boolean = false
) {

    /**
     * Only accEntityCodes feed the result; codes shorter than four characters are dropped, and a
     * null list gives an empty one.
     */
    fun toAccountGroup(): AccountGroup {
        return AccountGroup(
                this.id,
                this.groupName ?: "",
                this.defaultGroup,
                this.accEntityCodes?.mapNotNull { accountEntityStringToObject(it) } ?: emptyList()
        )
    }

    companion object {

        /**
         * Splits a combined code into its first three characters (entity code)
         * and the rest (account id); returns null when shorter than four characters.
         */
        @JvmStatic
        fun accountEntityStringToObject(accEntityCode: String?): AccountEntityCode? {
            return if (!accEntityCode.isNullOrEmpty() && accEntityCode.length >= 4) {
                // For "ABC1234" the prefix is "ABC" and the rest "1234"; the rest is passed first.
                AccountEntityCode(accEntityCode.substring(3), accEntityCode.substring(0, 3))
            } else {
                null
            }
        }
    }
}
