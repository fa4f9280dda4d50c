package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

import com.nornezo.am.dorrolor.components.R

/**
 * An adapter for displaying a dynamic list of [ItemModel] items in a RecyclerView, supporting multiple
 * view types via mapping of viewType to layoutId.
 *
 * @param K The type of item this adapter holds, must extend [ItemModel].
 *
 * Each item is responsible for providing a valid [ItemModel.layoutId] that is inflated based on its view type.
 */
class ExpandableChildAdapter<K : ItemModel> : RecyclerView.Adapter<ExpandableChildAdapter.BindableViewHolder<K>>() {
    /**
     * Assigning this directly does not notify the RecyclerView; updateItems does.
     */
    var items: List<K> = emptyList()
    /**
     * Maps an item's viewType to the layout chosen for it; the first layout recorded for a
     * viewType wins.
     */
    private val viewTypeToLayoutId = mutableMapOf<Int, Int>()

    /**
     * Inflates the appropriate layout based on the viewType and binds it to a [BindableViewHolder].
     *
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableViewHolder<K> {
        val inflater = LayoutInflater.from(parent.context)
        // A view type never recorded falls back to the default child layout.
        val layoutId = if (viewTypeToLayoutId.containsValue(viewType)) {
            viewType
        } else {
            R.layout.expandable_child_list_item
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutId,
            parent,
            false
        )
        return BindableViewHolder(binding)
    }

    /**
     * Maps the item's model to a layout ID based on its viewType and returns it.
     * Stores and returns the layout ID for use in view type.
     *
     * @param position The position of the item in the list.
     */
    override fun getItemViewType(position: Int): Int {
        val itemModel = items[position]
        // The first item seen with a given viewType fixes the layout for all later items of that
        // type, even if they report a different layoutId.
        val layoutId = viewTypeToLayoutId[itemModel.viewType]
            ?: itemModel.layoutId
        viewTypeToLayoutId[itemModel.viewType] = layoutId
        // The layout id doubles as the RecyclerView view type, so items sharing a layout share
        // recycled holders.
        return layoutId
    }

    override fun getItemCount(): Int = items.size


    /**
     * Binds the data to the ViewHolder using the generated binding.
     *
     * @param holder The ViewHolder instance.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(
        holder: BindableViewHolder<K>,
        position: Int
    ) {
        holder.bind(items[position], position)
    }

    /**
     * RecyclerView.ViewHolder implementation that binds [T] to its layout using DataBinding.
     *
     * @param binding The binding instance specific to the layout.
     */
    class BindableViewHolder<T : ItemModel>(
        private val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: T, position: Int) {
            // No executePendingBindings here, so the views update on the next frame.
            binding.setVariable(BR.data, item)
            binding.setVariable(BR.position, position)
        }
    }

    /**
     * Replaces the list of items in the adapter and refreshes the RecyclerView.
     *
     */
    fun updateItems(items: List<K>?) {
        // Null clears the list. The whole list is redrawn, with no per-item animations.
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }
}
