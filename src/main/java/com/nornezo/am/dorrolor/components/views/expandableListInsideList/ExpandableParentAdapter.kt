/*
 * Drives a list whose rows each wrap a header layout with an arrow inside a content area.
 * onCreateViewHolder builds that header once per holder. onBindViewHolder hands the content area
 * the current item and a callback. That callback stores the item's accounts in the shared
 * viewModel.dataItem and redraws the row.
 */
package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.ExpandableListItemBinding
import com.nornezo.am.dorrolor.components.databinding.ExpandableParentListItemBinding

abstract class ExpandableParentAdapter<T : AccountExpandable, K : ItemModel, VM : BaseViewModel<ItemModel>>(
    override var viewModel: VM,
    val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>,
) :
    BindingListAdapter<T, VM, ExpandableListItemBinding>(
        viewModel, diffCallback, lifecycleOwner
    ) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ExpandableListItemBinding, VM, T>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.binding.contentId.bindListContent(
            item = item,
            viewModel = viewModel,
        ) {
            // Every row's callback writes to the same viewModel.dataItem, so whichever row's
            // callback ran last decides what it holds.
            viewModel.dataItem = item.accounts as List<ItemModel>
            // The holder's position is read when the callback runs, because the bound position may
            // be stale by then; NO_POSITION means the holder has left the list, so nothing is
            // redrawn.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<ExpandableListItemBinding, VM, T> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val frameLayoutBinding = ExpandableListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The header is inflated without a parent, because addContent then places it in the
        // content area along with its arrow.
        val totalTextLayout = ExpandableParentListItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        frameLayoutBinding.contentId.addContent(
            totalTextLayout,
            totalTextLayout.ivArrow,
            lifecycleOwner = lifecycleOwner
        )

        return BindingViewHolder(
            frameLayoutBinding, viewModel, lifecycleOwner
        )
    }

    /**
     * Every position reports the same layout id, so all rows share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.expandable_list_item
    }
}
