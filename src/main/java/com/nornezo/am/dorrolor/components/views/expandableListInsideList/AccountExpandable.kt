/*
 * Extends Expandable with a list of accounts typed only as Any.
 */
package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import com.nornezo.am.dorrolor.components.views.expandableview.Expandable

interface AccountExpandable : Expandable {
    val accounts: List<Any>
}
