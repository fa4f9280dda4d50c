/*
 * Holds a named group of account references; Gson maps the snake_case JSON keys onto the first
 * three fields.
 */
package com.nornezo.am.dorrolor.core.common.user.models

import com.google.gson.annotations.SerializedName

data class AccountGroup(
    @SerializedName("group_id") val groupId: Int = 0,
    @SerializedName("group_name") val groupName: String = "",
    @SerializedName("default_group") val isDefaultGroup: Boolean = false,
    val accounts: List<AccountEntityCode> =  listOf()
)
