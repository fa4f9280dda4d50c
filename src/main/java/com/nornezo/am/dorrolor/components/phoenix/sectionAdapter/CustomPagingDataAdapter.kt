package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 *
 * Custom paging data adapter
 *
 * Includes the binding for the content
 *
 */
class CustomPagingDataAdapter <CONTENT_TYPE : Any, CONTENT_BINDING: ViewBinding> (
    private val contentBinding: (parent: ViewGroup) -> CONTENT_BINDING,
    private val contentRowWithData: (data: CONTENT_TYPE, binding: CONTENT_BINDING) -> Unit, private val itemClickListener: ((CONTENT_TYPE) -> Unit)? = null
) : PagingDataAdapter<CONTENT_TYPE, RecyclerView.ViewHolder>(
    AdapterComparator<CONTENT_TYPE>()
) {

    init {
        // PREVENT_WHEN_EMPTY holds saved scroll state until the adapter has items,
        // so it is not applied to a list that is still empty.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // skip positions beyond the current snapshot
        if(snapshot().size <= position) return

        (holder  as? CustomPagingDataAdapter<*, *>.ContentViewHolder)?.bind(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return ContentViewHolder(contentBinding(parent))
    }


    /**
     * Compares items by equality, for both identity and contents.
     */
    internal class AdapterComparator<CONTENT_TYPE : Any> : DiffUtil.ItemCallback<CONTENT_TYPE>() {

        /**
         * Whole-item equality means an item with any changed field counts as a different item, so
         * it is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: CONTENT_TYPE, newItem: CONTENT_TYPE): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CONTENT_TYPE, newItem: CONTENT_TYPE): Boolean {
            return oldItem == newItem
        }
    }



    private inner class ContentViewHolder (private val binding: CONTENT_BINDING) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // getItem also tells paging which position is being read, which can trigger loading
            // nearby pages; it returns null for an unloaded placeholder, and that row is then not
            // bound.
            val data =  getItem(position)
            if (data != null) {
                contentRowWithData(data, binding)
                // The listener captures this bind's item. Disabling itemView (binding.root)
                // suppresses the click callback without removing the listener.
                itemView.setOnClickListener {
                    if(itemView.isEnabled)
                        itemClickListener?.invoke(data)
                }
            }
        }
    }

}
