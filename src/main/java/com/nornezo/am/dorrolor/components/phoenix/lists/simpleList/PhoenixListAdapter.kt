/*
 * Shows a list of ListItem subtypes in a RecyclerView. ListAdapter diffs each submitted list with
 * the given callback, and onCreateViewHolder inflates one data-bound row per holder.
 * onBindViewHolder hands that row its item together with the view model and lifecycle owner given
 * to the adapter, so every row binding receives the same view model instance.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.databinding.PhoenixListItemBinding

class PhoenixListAdapter<T: ListItem>(
    diffCallBack: DiffUtil.ItemCallback<T>,
    private val viewModel: SimpleListViewModel<T>,
    private val lifecycleOwner: LifecycleOwner
) :
    ListAdapter<T, PhoenixListAdapter.ViewHolder<T>>(diffCallBack) {

    /**
     * The private constructor means holders are built only through from.
     */
    class ViewHolder<T> private constructor(val binding: PhoenixListItemBinding) : RecyclerView.ViewHolder(binding.root)
        where T: ListItem {
        companion object {
            fun <T>from(parent: ViewGroup) : ViewHolder<T> where T: ListItem{
                val binding = PhoenixListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ViewHolder(binding)
            }
        }

        fun bind(item: T, simpleListViewModel: SimpleListViewModel<T>, lifecycle: LifecycleOwner) {
            binding.listItem = item
            // Data binding needs a lifecycle owner to observe LiveData used in the layout.
            binding.lifecycleOwner = lifecycle
            binding.viewModel = simpleListViewModel
            // Applies the new values now rather than on the next frame, so a recycled row never
            // briefly shows its previous item.
            binding.executePendingBindings()
        }
    }

    /**
     * viewType is ignored; every item uses the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        val item = getItem(position)
        return holder.bind(item, viewModel, lifecycleOwner)
    }
}
