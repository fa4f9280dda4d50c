/*
 * Holds one account's name, number and three amounts as an ItemModel drawn with the child row
 * layout.
 */
package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import com.nornezo.am.dorrolor.components.R
import java.math.BigDecimal

data class MandateAccount(
    val accountName: String,
    val accountNumber: String,
    val netMarketValue: BigDecimal,
    val totalAssetsValue: BigDecimal,
    val totalBorrowingValue: BigDecimal,
) : ItemModel {
    override val layoutId: Int
        get() = R.layout.expandable_child_list_item
}
