/*
 * Exposes one mutable expanded flag that the container reads and toggles.
 */
package com.nornezo.am.dorrolor.components.views.expandableview

interface Expandable {
    var isExpanded: Boolean
}
