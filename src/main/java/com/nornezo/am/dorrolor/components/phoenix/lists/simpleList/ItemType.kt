/*
 * Marker interface with no members, used as ListItem.itemType.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

interface ItemType
