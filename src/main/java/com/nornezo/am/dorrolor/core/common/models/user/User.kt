/*
 * Holds one user's account record as a mutable data class. Every property is nullable and defaults
 * to null, so an instance can be created empty and filled in field by field.
 */
package com.nornezo.am.dorrolor.core.common.models.user

/**
 * Flags such as active, inIntraday and mfoFlag stay raw strings, while only converted and
 * pwdChangeRequired are typed Boolean.
 */
data class User (
    var active: String? = null,
    var clientFirstName: String? = null,
    var clientLastName: String? = null,
    var clientName: String? = null,
    var converted: Boolean? = null,
    var corpUserCode: String? = null,
    var country: String? = null,
    var creationDate: String? = null,
    var inIntraday: String? = null,
    var language: String? = null,
    var lastLoginDate: String? = null,
    var lastLoginDateForManager: String? = null,
    var loginId:  String? = null,
    var loginName:  String? = null,
    var managerId: String? = null,
    var mfoFlag: String? = null,
    var partyId: Long? = null,
    var preferredAccGrpId: String? = null,
    var preferredCurrency: String? = null,
    var preferredUsername: String? = null,
    var profileId: Long? = null,
    var pwdChangeRequired: Boolean? = null,
    var userEntity: String? = null,
    var idUser: String? = null,
)
