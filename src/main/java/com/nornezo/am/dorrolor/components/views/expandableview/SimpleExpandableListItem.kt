/*
 * Holds title texts for a row that starts collapsed.
 */
package com.nornezo.am.dorrolor.components.views.expandableview

data class SimpleExpandableListItem(
    val title:String,
    val subTitle:String?,
    val detailDescription:String,
): Expandable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override var isExpanded: Boolean = false
}
