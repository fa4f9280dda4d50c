/*
 * Declares the contract for the signed-in user's core profile: entity, names, currencies,
 * language, last login, allocation view and entitlements. Loading is a suspend call, and the
 * update methods accept nullable values.
 */
package com.nornezo.am.dorrolor.core.common.user.data

import com.nornezo.am.dorrolor.core.common.models.user.Entitlement

import java.util.Date

interface CoreUserDataRepository {
    val userEntity: String
    val coreUserDataIsLoaded: Boolean
    val preferredUserName: String
    val loginDisplayName: String
    val preferredCurrency: String
    val userCurrencies: List<String>
    val defaultAllocationView: String
    val userLanguage: String
    val lastLoginDate: Date?
    var displayCurrency: String

    suspend fun fetchCoreUserData()
    fun setEntity(entity: String)
    fun setEntitlements(entitlements: List<Entitlement>)
    fun hasEntitlement(entitlement: Entitlement): Boolean
    fun addEntitlement(entitlement: Entitlement)
    fun removeEntitlement(entitlement: Entitlement)
    fun updateAllocationView(allocationView: String?)
    fun updatePreferredCurrency(currency: String?)
    fun updatePreferredUsername(username: String?)
    fun clearUserData()
}
