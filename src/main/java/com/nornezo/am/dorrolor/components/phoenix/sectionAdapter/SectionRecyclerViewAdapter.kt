/*
 * Flattens a map of section titles to item lists into one row list in which each title is followed
 * by its items, then shows it in a RecyclerView with a header layout and a caller-supplied content
 * binding. The flat list is built at construction and rebuilt by updateItemsToDisplay.
 * getItemViewType maps each entry to a layout, and holders read their entry back from the list by
 * layout position when bound. Searching runs the caller's predicate over the stored map, regroups
 * the matches under their titles and swaps the flat list in publishResults. The stored map stays
 * untouched, so an empty query restores every row.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nornezo.am.dorrolor.components.databinding.PhSectionHeaderItemBinding

open class SectionRecyclerViewAdapter<CONTENT_TYPE, CONTENT_BINDING : ViewBinding>(
    private var itemsToDisplay: Map<String, List<CONTENT_TYPE>>,
    private val contentBinding: (ViewGroup) -> CONTENT_BINDING,
    private val contentRowWithData: (CONTENT_TYPE, CONTENT_BINDING) -> Unit,
    private val itemClickListener: ((CONTENT_TYPE) -> Unit)? = null,
    private val searchFilterMatch: ((String, CONTENT_TYPE) -> Boolean)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * These are the rows currently shown, which may be a filtered subset of itemsToDisplay after a
     * search.
     */
    private var listOfItems: MutableList<SectionItemType<String, CONTENT_TYPE>> = mutableListOf()

    init {
        listOfItems = migrateMapToCompleteList(itemsToDisplay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SectionItemType.SECTION_HEADER_TYPE -> SectionViewHolder(
                PhSectionHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            SectionItemType.CONTENT_TYPE        -> ContentViewHolder(
                contentBinding(parent)
            )

            else                                -> ContentViewHolder(
                contentBinding(parent)
            )
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders find their own entry through layoutPosition, so the position argument is not
        // read here.
        when (holder) {
            is SectionRecyclerViewAdapter<*, *>.ContentViewHolder -> holder.bind()
            is SectionRecyclerViewAdapter<*, *>.SectionViewHolder -> holder.bind()
            else                 -> {}
        }
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (listOfItems[position]) {
            is SectionItemType.Content -> SectionItemType.CONTENT_TYPE
            is SectionItemType.Section -> SectionItemType.SECTION_HEADER_TYPE
        }
    }

    /**
     * For example, {"A": [x, y], "B": [z]} becomes [Section A, Content x, Content y, Section B,
     * Content z]. Sections follow the map's iteration order, and a title with an empty list still
     * yields its header.
     */
    private fun migrateMapToCompleteList(sectionItems: Map<String, List<CONTENT_TYPE>>):
            MutableList<SectionItemType<String, CONTENT_TYPE>> {
        val listWithHeaders: MutableList<SectionItemType<String, CONTENT_TYPE>> = mutableListOf()

        sectionItems.forEach { (sectionHeader, contentItemRows) ->
            listWithHeaders.add(SectionItemType.Section(sectionHeader))
            listWithHeaders.addAll(contentItemRows.map { contentRow -> SectionItemType.Content(contentRow) })
        }
        return listWithHeaders
    }

    fun updateItemsToDisplay(items: Map<String, List<CONTENT_TYPE>>) {
        listOfItems.clear()
        this.itemsToDisplay = items
        this.listOfItems = migrateMapToCompleteList(items)
        notifyDataSetChanged()
    }

    /**
     * The filter is created on the first getFilter call and reused afterwards.
     */
    private val searchFilter: Filter by lazy { SearchFilter() }

    override fun getFilter(): Filter {
        return searchFilter
    }

    inner class SectionViewHolder(val view: PhSectionHeaderItemBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun bind() {
            // The entry is looked up in the current list at this holder's layout position, and the
            // type check skips entries that are not headers.
            val sectionHeaderObject = listOfItems[layoutPosition]
            if (sectionHeaderObject is SectionItemType.Section) {
                view.sectionHeader.text = sectionHeaderObject.section
            }
        }
    }

    inner class ContentViewHolder(val view: CONTENT_BINDING) :
        RecyclerView.ViewHolder(view.root) {

        fun bind() {
            val contentItem = listOfItems[layoutPosition]
            if (contentItem is SectionItemType.Content) {
                contentRowWithData(contentItem.content, view)
                // The listener is reset on each bind, so a click delivers the item last bound to
                // this view. Clicks are ignored while the root view is disabled.
                itemView.setOnClickListener {
                    if (view.root.isEnabled) {
                        itemClickListener?.invoke(contentItem.content)
                    }
                }
            }
        }
    }

    inner class SearchFilter : Filter() {
        /**
         * Android's Filter calls this off the main thread, so it only builds a new list and leaves
         * listOfItems alone.
         */
        override fun performFiltering(searchString: CharSequence?): FilterResults {
            val filteredList = FilterResults()
            var filterFunctionValues = mutableMapOf<String, MutableList<CONTENT_TYPE>>()
            // A null or empty query returns every row rebuilt from the stored map.
            if (searchString.isNullOrEmpty()) {
                val allItems = migrateMapToCompleteList(itemsToDisplay)
                filteredList.values = allItems
                filteredList.count = allItems.size
                return filteredList
            }
            // Without a predicate nothing matches, so a non-empty query yields an empty list.
            // Titles with no matching items get no header.
            searchFilterMatch?.let { predicate ->
                itemsToDisplay.entries.forEach { (key, value) ->
                    value.forEach { item ->
                        if (predicate(searchString.toString(), item)) {
                            filterFunctionValues = makeFilterMap(filterFunctionValues, key, item)
                        }
                    }
                }
            }
            val filteredItems = migrateMapToCompleteList(filterFunctionValues)
            filteredList.values = filteredItems
            filteredList.count = filteredItems.size
            return filteredList
        }

        private fun makeFilterMap(
            filteredMap: MutableMap<String, MutableList<CONTENT_TYPE>>,
            key: String,
            item: CONTENT_TYPE
        ): MutableMap<String, MutableList<CONTENT_TYPE>> {
            // The item is appended to this title's existing list, or starts a new one-item list on
            // the title's first match. The map keeps titles in first-match order.
            val filterResult = filteredMap[key]?.apply { add(item) } ?: mutableListOf(item)
            filteredMap[key] = filterResult
            return filteredMap
        }

        override fun publishResults(
            searchString: CharSequence?,
            filterResult: FilterResults
        ) {
            // Filter calls this on the main thread. The cast holds because performFiltering always
            // stores a list built by migrateMapToCompleteList.
            listOfItems = filterResult.values as MutableList<SectionItemType<String, CONTENT_TYPE>>
            notifyDataSetChanged()
        }
    }
}
