package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up data binding between a RecyclerView and a list of ItemModel items.
 *
 *
 * This function retrieves or creates an instance of ExpandableChildAdapter,
 * a RecyclerView.Adapter, assigned to the RecyclerView and updates its items.
 *
 * @param recyclerView the RecyclerView to bind
 * @param itemModels the list of ItemModel objects to be displayed, or null if none
 */
@BindingAdapter("items")
fun bindItemViewModels(recyclerView: RecyclerView, itemModels: List<ItemModel>?) {
    // A null list is shown as empty.
    recyclerView.getOrCreateAdapter().updateItems(itemModels)
}

private fun RecyclerView.getOrCreateAdapter(): ExpandableChildAdapter<ItemModel> {
    // Reuses an adapter already of this type; any other adapter on the view is replaced. The
    // generic cast is unchecked.
    return (adapter as? ExpandableChildAdapter<ItemModel>) ?: run {
        ExpandableChildAdapter<ItemModel>().also { newAdapter -> adapter = newAdapter }
    }
}
