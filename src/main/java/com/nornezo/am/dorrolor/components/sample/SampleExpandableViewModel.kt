/*
 * Supplies fixed sample data: one ExpandableListItem holding three MandateAccount entries. The
 * entries differ only in name and account number, and all three share the same amounts.
 */
package com.nornezo.am.dorrolor.components.sample

import com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount
import java.math.BigDecimal

class SampleExpandableViewModel : BaseViewModel<MandateAccount>() {
    /**
     * The getter builds new objects on every read, so two reads return equal but separate lists.
     * The fragment reads it once, in onCreateView.
     */
    val items: List<ExpandableListItem<MandateAccount>>
        get() {
            val accountOne = MandateAccount(
                accountName = "Account one",
                accountNumber = "5102051",
                netMarketValue = BigDecimal.valueOf(1000000000),
                totalAssetsValue = BigDecimal.valueOf(2000000000),
                totalBorrowingValue = BigDecimal.valueOf(3000000000)
            )
            val accountTwo = MandateAccount(
                accountName = "Account two",
                accountNumber = "5102052",
                netMarketValue = BigDecimal.valueOf(1000000000),
                totalAssetsValue = BigDecimal.valueOf(2000000000),
                totalBorrowingValue = BigDecimal.valueOf(3000000000)
            )
            val accountThree = MandateAccount(
                accountName = "Account three",
                accountNumber = "5102053",
                netMarketValue = BigDecimal.valueOf(1000000000),
                totalAssetsValue = BigDecimal.valueOf(2000000000),
                totalBorrowingValue = BigDecimal.valueOf(3000000000)
            )

            // The outer list has a single element, so the RecyclerView gets one row, and that row
            // wraps all three accounts.
            return listOf(
                ExpandableListItem(
                    listOf(accountOne, accountTwo, accountThree)
                )
            )
        }

}
