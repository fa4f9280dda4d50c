package com.nornezo.am.dorrolor.components.sample

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.BaseViewModel
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableParentAdapter
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ItemModel
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount

/**
 * The sample's parent list: one expandable row per group of mandate accounts. The sample view
 * model holds MandateAccount items, which the parent adapter handles as ItemModel.
 */
@Suppress("UNCHECKED_CAST")
class SampleExpandableListAdapter(viewModel: SampleExpandableViewModel, lifecycleOwner: LifecycleOwner) :
    ExpandableParentAdapter<ExpandableListItem<MandateAccount>, MandateAccount, BaseViewModel<ItemModel>>(
        viewModel as BaseViewModel<ItemModel>, lifecycleOwner, DiffCallback
    ) {

    private object DiffCallback : DiffUtil.ItemCallback<ExpandableListItem<MandateAccount>>() {
        override fun areItemsTheSame(
            oldItem: ExpandableListItem<MandateAccount>,
            newItem: ExpandableListItem<MandateAccount>,
        ) = oldItem.accounts.map { it.accountNumber } == newItem.accounts.map { it.accountNumber }

        override fun areContentsTheSame(
            oldItem: ExpandableListItem<MandateAccount>,
            newItem: ExpandableListItem<MandateAccount>,
        ) = oldItem == newItem
    }
}
