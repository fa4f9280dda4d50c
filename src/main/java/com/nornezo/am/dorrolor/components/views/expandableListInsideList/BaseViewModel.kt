package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import androidx.lifecycle.ViewModel

/**
 * A base ViewModel that holds a list of data items of generic type [K] and provides access to them.
 *
 * @param dataItem The initial list of data items.
 */
open class BaseViewModel<K : ItemModel>(
    dataItem: List<K> = emptyList()
) : ViewModel() {

    /**
     * Public and mutable. dataItems reads through this property, so a replaced list is seen there
     * at once.
     */
    var dataItem: List<K> = dataItem

    /**
     * Getter for the list of data items.
     */
    val dataItems: List<K>
        get() = dataItem
}
