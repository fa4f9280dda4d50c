package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Generic ListAdapter that uses Data Binding and ViewModel for binding items of type [T].
 *
 * This adapter handles creation and binding of views using Android's Data Binding library.
 * It expects a ViewModel and item model data to be bound during the `onBindViewHolder` phase.
 *
 * @param T The item type.
 * @param VM The ViewModel type (must extend [ViewModel]).
 * @param B The generated binding class (must extend [ViewDataBinding]).
 *
 * @param viewModel The initial ViewModel to be bound to each item's binding.
 * @param diffCallback The DiffUtil callback for efficiently updating the list.
 * @param lifecycleOwner Optional LifecycleOwner for binding lifecycle management.
 */
abstract class BindingListAdapter<T, VM : ViewModel, B : ViewDataBinding>(
    viewModel: VM,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val lifecycleOwner: LifecycleOwner? = null
) : ListAdapter<T, BindingViewHolder<B, VM, T>>(diffCallback) {
    /**
     * Holders capture the value at creation. Reassigning it reaches only holders created
     * afterwards.
     */
    protected open var viewModel: VM = viewModel

    /**
     * Called when RecyclerView needs a new view holder.
     *
     *
     * @param viewType The layout resource ID passed as a view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<B, VM, T> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is used directly as the layout resource id, so getItemViewType must return
        // a valid layout id. attachToParent is false because RecyclerView attaches the view
        // itself.
        val binding = DataBindingUtil.inflate<B>(
            layoutInflater,
            viewType,
            parent,
            false
        )
        // Every holder shares the same ViewModel and lifecycle owner.
        return BindingViewHolder(binding, viewModel, lifecycleOwner)
    }

    /**
     * Should return the layout resource ID for the item at the given [position].
     *
     */
    abstract override fun getItemViewType(position: Int): Int

    /**
     * Called by RecyclerView to bind data to the item view.
     *
     * @param holder The view holder.
     * @param position The item's position in the adapter.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<B, VM, T>, position: Int) {
        // Reads from the list last submitted to ListAdapter.
        holder.bind(getItem(position), position)
    }
}
