/*
 * Base view model for list rows: subclasses handle item clicks, and shouldShowIcon reports whether
 * an icon exists.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

import androidx.lifecycle.ViewModel

abstract class SimpleListViewModel<T>: ViewModel() where T: ListItem {
    fun shouldShowIcon(icon: ListIconType?): Boolean {
        return icon != null
    }

    abstract fun onItemClicked(item: T)
}
