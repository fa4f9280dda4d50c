/*
 * Shows a section-to-rows map as one RecyclerView list in which each section key becomes a header
 * row followed by one row per content item. migrateMapToCompleteList does this flattening, and the
 * map's iteration order sets the order of sections. The caller's lambdas create and fill the
 * bindings, and each view holder reads its item from listOfItems at its layout position. getFilter
 * returns a SearchFilter that keeps only matching content under their sections, flattens the
 * result and swaps it into listOfItems. updateItemsToDisplay replaces both the source map and the
 * shown list.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The two binding factories are called only from onCreateViewHolder and the two row lambdas only
 * from the holders' bind, so the caller supplies all view creation and filling.
 */
open class CustomSectionHeaderRecyclerViewAdapter<out SECTION_TYPE, SECTION_BINDING: ViewBinding,
        out CONTENT_TYPE, CONTENT_BINDING: ViewBinding>(
    private var itemsToDisplay: Map<SECTION_TYPE, List<CONTENT_TYPE>>,
    private val sectionBinding: (parent: ViewGroup) -> SECTION_BINDING,
    private val contentBinding: (parent: ViewGroup) -> CONTENT_BINDING,
    private val contentRowWithData: (data: @UnsafeVariance CONTENT_TYPE, binding: CONTENT_BINDING) -> Unit,
    private val sectionHeaderWithData: (data: @UnsafeVariance SECTION_TYPE, binding: SECTION_BINDING) -> Unit,
    private val itemClickListener: ((data: @UnsafeVariance CONTENT_TYPE) -> Unit)? = null,
    private val searchFilterMatch: ((searchString: String, item : @UnsafeVariance CONTENT_TYPE) -> Boolean)? = null
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * This is the list the RecyclerView shows, and it sets every count, view type and bound item;
     * itemsToDisplay stays the unfiltered source that searches run against.
     */
    private var listOfItems: MutableList<SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>>
    init {
        listOfItems = migrateMapToCompleteList(itemsToDisplay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a content row.
        return when (viewType) {
            SectionItemType.SECTION_HEADER_TYPE ->
                SectionViewHolder(sectionBinding(parent))
            SectionItemType.CONTENT_TYPE ->
                ContentViewHolder(contentBinding(parent))
            else ->
                ContentViewHolder(contentBinding(parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The star projections are needed because the holders are inner classes of a generic type.
        if (holder is CustomSectionHeaderRecyclerViewAdapter<*, *, *, *>.ContentViewHolder) {
            holder.bind()
        } else if (holder is CustomSectionHeaderRecyclerViewAdapter<*, *, *, *>.SectionViewHolder) {
            holder.bind()
        }
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when(listOfItems[position]) {
            is SectionItemType.Content -> {
                SectionItemType.CONTENT_TYPE
            }
            is SectionItemType.Section -> {
                SectionItemType.SECTION_HEADER_TYPE
            }
        }
    }

    /**
     * For example, {A: [a1, a2], B: []} gives [Section(A), Content(a1), Content(a2), Section(B)],
     * so a section with no items still gets a header.
     */
    private fun migrateMapToCompleteList(sectionItems: Map<@UnsafeVariance SECTION_TYPE, List<@UnsafeVariance CONTENT_TYPE>>):
            MutableList<SectionItemType<out @UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE>> {
        val newList: MutableList<SectionItemType<out SECTION_TYPE, CONTENT_TYPE>> = mutableListOf()
        for (item in sectionItems) {
            newList.add(SectionItemType.Section(item.key))
            val contentList = item.value.map {
                SectionItemType.Content(it)
            }
            newList.addAll(contentList)
        }
        return newList
    }

    fun updateItemsToDisplay(items:  Map<@UnsafeVariance SECTION_TYPE, List <@UnsafeVariance CONTENT_TYPE>>) {
        listOfItems.clear()
        itemsToDisplay = items
        // The unfiltered list replaces any search result until the filter runs again.
        listOfItems = migrateMapToCompleteList(items)
        notifyDataSetChanged()
    }

    private val searchFilter: Filter by lazy { SearchFilter() }

    override fun getFilter(): Filter {
        return searchFilter
    }

    inner class SearchFilter: Filter() {

        override fun performFiltering(searchString: CharSequence?): FilterResults {
            val results = FilterResults()
            // LinkedHashMap keeps sections in first-match order, which follows itemsToDisplay; for
            // example, searching {A: [a1], B: [b1, b2]} where only b1 matches gives [Section(B),
            // Content(b1)], and A is dropped.
            val filteredItemsMap: MutableMap<SECTION_TYPE, MutableList<CONTENT_TYPE>> =
                LinkedHashMap()
            if (searchString.isNullOrEmpty()) {
                val fullList = migrateMapToCompleteList(itemsToDisplay)
                results.values = fullList
                results.count = fullList.size
            } else {
                // Without a match lambda, a non-empty search leaves the map empty, so no rows
                // show.
                if (searchFilterMatch != null) {
                    val stringToMatchWith = searchString.toString()
                    itemsToDisplay.entries.forEach section@{sectionItem ->
                        sectionItem.value.forEach content@{contentItem ->
                            if (searchFilterMatch.invoke(stringToMatchWith, contentItem)) {
                                makeFilterMap(filteredItemsMap, sectionItem.key, contentItem)
                            }
                        }
                    }
                }
                val resultList = migrateMapToCompleteList(filteredItemsMap)
                results.values = resultList
                results.count = resultList.size
            }
            return results
        }

        /**
         * The first match in a section creates that section's list, and later matches append to
         * it.
         */
        private fun makeFilterMap(
            filteredMap: MutableMap<SECTION_TYPE, MutableList<CONTENT_TYPE>>,
            key: SECTION_TYPE,
            item: CONTENT_TYPE
        ): Map<SECTION_TYPE, MutableList<CONTENT_TYPE>> {
            val itemList = filteredMap[key]
            if (itemList is MutableList<CONTENT_TYPE>) {
                itemList.add(item)
            } else {
                filteredMap[key] = mutableListOf(item)
            }
            return filteredMap
        }

        override fun publishResults(searchString: CharSequence?, filterResult: FilterResults) {
            // The cast holds because performFiltering always stores a list built by
            // migrateMapToCompleteList.
            listOfItems =  filterResult.values as MutableList<SectionItemType<SECTION_TYPE, CONTENT_TYPE>>
            notifyDataSetChanged()
        }
    }

    inner class SectionViewHolder(val view: SECTION_BINDING) : RecyclerView.ViewHolder(view.root){
        fun bind() {
            // The item is read at layoutPosition rather than at a passed position, and a holder
            // whose item is of the other kind binds nothing.
            val item: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE> = listOfItems[layoutPosition]
            val newItem = when (item) {
                is SectionItemType.Section -> item
                else -> null
            }
            newItem?.let {
                sectionHeaderWithData(it.section, view)
            }
        }
    }

    inner class ContentViewHolder(val view: CONTENT_BINDING) : RecyclerView.ViewHolder(view.root){
        fun bind() {
            val item: SectionItemType<@UnsafeVariance SECTION_TYPE, @UnsafeVariance CONTENT_TYPE> = listOfItems[layoutPosition]
            val newItem = when (item) {
                is SectionItemType.Content -> item
                else -> null
            }
            newItem?.let {
                contentRowWithData(it.content, view)
                // Each bind replaces the previous listener, and clicks reach itemClickListener
                // only while the root view is enabled.
                itemView.setOnClickListener {
                    if (view.root.isEnabled) {
                        itemClickListener?.invoke(newItem.content)
                    }
                }
            }
        }
    }
}
