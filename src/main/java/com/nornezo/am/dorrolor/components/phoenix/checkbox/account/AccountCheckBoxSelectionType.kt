/*
 * Chooses whether a checked row shows a tick or a minus drawable.
 */
package com.nornezo.am.dorrolor.components.phoenix.checkbox.account

enum class AccountCheckBoxSelectionType {
    DETERMINATE, INDETERMINATE
}
