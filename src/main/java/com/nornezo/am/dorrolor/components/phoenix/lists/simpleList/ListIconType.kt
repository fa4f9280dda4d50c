/*
 * An icon given as a drawable resource id and a colour resource id.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

interface ListIconType {
    val icon: Int
    val iconColor: Int
}
