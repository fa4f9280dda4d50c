/*
 * Describes a list entry by a layout id, with viewType defaulting to 0.
 */
package com.nornezo.am.dorrolor.components.views.expandableListInsideList

interface ItemModel {
    val viewType: Int
        get() = 0
    val layoutId: Int
}
