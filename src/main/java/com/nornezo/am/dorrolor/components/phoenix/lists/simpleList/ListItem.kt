/*
 * Fields each row item must expose; the adapter binds instances as listItem.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

interface ListItem {
    val label: String
    val status: String
    val subHeading: String
    val iconType: ListIconType
    val itemType: ItemType
    val tag: String
}
