/*
 * Exposes four of Filter's state setters as data binding adapters, so layout expressions using
 * these attribute names call the same methods the styled attributes use at construction; JvmName
 * fixes the generated class name.
 */
@file:JvmName("FilterKt")

package com.nornezo.am.dorrolor.components.phoenix.filter

import androidx.databinding.BindingAdapter

@BindingAdapter("dateFilterIconState")
fun setDateFilterIconState(view: Filter, state: Boolean) {
    view.updateDateFilterIconState(state)
}

@BindingAdapter("showFilterView")
fun showFilterView(view: Filter, state: Boolean) {
    view.showOrHideFilterView(state)
}

@BindingAdapter("showDateFilterView")
fun setShowDateFilterView(view: Filter, state: Boolean) {
    view.showOrHideDateFilterView(state)
}

@BindingAdapter("filterIconState")
fun setFilterIconState(view: Filter, state: Boolean) {
    view.updateFilterIconState(state)
}
