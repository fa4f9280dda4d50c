/*
 * Shows paged data whose items are already SectionItemType headers and content rows, so the pages
 * decide where headers fall. getItemViewType picks the holder kind, onCreateViewHolder builds it
 * from the caller's binding factory, and bind fetches the item through getItem and hands it to the
 * matching row lambda. AdapterComparator lets paging diff successive pages by the equality of the
 * wrapped section or content value.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class CustomSectionPagingDataAdapter<out SECTION_TYPE, SECTION_BINDING: ViewBinding,
        out CONTENT_TYPE, CONTENT_BINDING: ViewBinding> (
    private val contentBinding: (parent: ViewGroup) -> CONTENT_BINDING,
    private val sectionBinding: (parent: ViewGroup) -> SECTION_BINDING,
    private val sectionRowWithData: (data: @UnsafeVariance SECTION_TYPE, binding: SECTION_BINDING) -> Unit,
    private val contentRowWithData: (data: @UnsafeVariance CONTENT_TYPE, binding: CONTENT_BINDING) -> Unit,
    private val itemClickListener: ((data: @UnsafeVariance CONTENT_TYPE) -> Unit)? = null,
): PagingDataAdapter<SectionItemType<@UnsafeVariance SECTION_TYPE,@UnsafeVariance CONTENT_TYPE>,
        RecyclerView.ViewHolder>(AdapterComparator()) {

    init {
        // PREVENT_WHEN_EMPTY holds saved scroll state until the adapter has items.
        this.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a placeholder, which falls to the else branch and gets a
        // content holder.
        return when(getItem(position)) {
            is SectionItemType.Content -> {
                SectionItemType.CONTENT_TYPE
            }
            is SectionItemType.Section -> {
                SectionItemType.SECTION_HEADER_TYPE
            }
            else -> SectionItemType.CONTENT_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The snapshot size includes placeholders, and a position at or beyond it is not bound, so
        // the holder keeps whatever it showed before.
        val snapshot = snapshot()
        if (snapshot.size > position) {
            if (holder is CustomSectionPagingDataAdapter<*, *, *, *>.ContentViewHolder) {
                holder.bind(position)
            } else if (holder is CustomSectionPagingDataAdapter<*, *, *, *>.HeaderViewHolder) {
                holder.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SectionItemType.SECTION_HEADER_TYPE) {
            HeaderViewHolder(sectionBinding(parent))
        } else {
            ContentViewHolder(contentBinding(parent))
        }
    }

    private inner class ContentViewHolder(private val binding: CONTENT_BINDING) : RecyclerView.ViewHolder(binding.root){
        fun bind(position: Int) {
            // A null placeholder or a header at this position leaves the row unfilled and keeps
            // its earlier click listener.
            val dataItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>? = getItem(position)
            val newItem = when (dataItem) {
                is SectionItemType.Content -> dataItem
                else -> null
            }
            newItem?.let { item ->
                contentRowWithData(item.content, binding)
                // Each bind replaces the listener, and it fires only while the row view is
                // enabled.
                itemView.setOnClickListener {
                    if (itemView.isEnabled) {
                        itemClickListener?.invoke(item.content)
                    }
                }
            }
        }
    }

    private inner class HeaderViewHolder(val binding: SECTION_BINDING) : RecyclerView.ViewHolder(binding.root){
        fun bind(position: Int) {
            val dataItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>? = getItem(position)
            val newItem = when (dataItem) {
                is SectionItemType.Section -> dataItem
                else -> null
            }
            newItem?.let {
                sectionRowWithData(it.section, binding)
            }
        }
    }

    /**
     * Both checks compare the same values, so an item whose wrapped value changes is diffed as a
     * removal plus an insertion, not as an update. A header and a content row never match.
     */
    class AdapterComparator<SECTION_TYPE, CONTENT_TYPE>:
        DiffUtil.ItemCallback<SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>>() {

        override fun areItemsTheSame(
            oldItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>,
            newItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>
        ): Boolean {
            return if (oldItem is SectionItemType.Content && newItem is SectionItemType.Content) {
                oldItem.content == newItem.content
            } else if (oldItem is SectionItemType.Section && newItem is SectionItemType.Section) {
                oldItem.section == newItem.section
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            oldItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>,
            newItem: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>
        ): Boolean {
            return if (oldItem is SectionItemType.Content && newItem is SectionItemType.Content) {
                oldItem.content == newItem.content
            } else if (oldItem is SectionItemType.Section && newItem is SectionItemType.Section) {
                oldItem.section == newItem.section
            } else {
                false
            }
        }
    }
}
