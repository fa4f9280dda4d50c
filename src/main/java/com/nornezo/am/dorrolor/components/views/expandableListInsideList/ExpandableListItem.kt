/*
 * Groups typed accounts with an expanded flag that starts false.
 */
package com.nornezo.am.dorrolor.components.views.expandableListInsideList

data class ExpandableListItem<T: ItemModel>(
    override val accounts: List<T>
) : AccountExpandable {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    override var isExpanded: Boolean = false
val title : String = accounts.size.toString() }
