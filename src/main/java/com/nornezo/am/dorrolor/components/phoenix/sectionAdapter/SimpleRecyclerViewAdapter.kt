package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A simple util for creating RecyclerViews with Kotlin.
 * It takes a List of Objects and lamdas to create and prepare ViewBindings of the correct type.
 *
 * @param listOfItems - expecting a list of the objects you want the recyclerview to contain
 * @param contentBinding - should provide the initialisation of the viewBinding for the layout resource item ViewBinding to be used.
 * @param contentRowWithData - a lambda which provides the source Object and the viewBinding for the adapter to populate the item row.
 * @param itemClickListener - a nullable lambda to support interactions when the row item is selected.
 * @param searchFilterMatch - a nullable lambda deciding whether an item matches the search string.
 *
 */
class SimpleRecyclerViewAdapter<CONTENT_TYPE : Any, CONTENT_BINDING : ViewBinding>(
    listOfItems: List<CONTENT_TYPE>,
    private val contentBinding: (container : ViewGroup) -> CONTENT_BINDING,
    private val contentRowWithData: (contentType: CONTENT_TYPE, binding: CONTENT_BINDING) -> Unit,
    private val itemClickListener: ((CONTENT_TYPE) -> Unit)? = null,
    private val searchFilterMatch : ((searchString : String, element : CONTENT_TYPE)->Boolean)?=null
) : RecyclerView.Adapter<SimpleRecyclerViewAdapter<CONTENT_TYPE, CONTENT_BINDING>.SimpleListContentViewHolder>(),  Filterable
{

    // listOfItems keeps the full, unfiltered items, while filterList is what the RecyclerView
    // shows, so positions and the item count refer to filterList.
    private var listOfItems: List<CONTENT_TYPE> = listOfItems
    private var filterList: MutableList<CONTENT_TYPE> = mutableListOf()

    init {
        filterList = this.listOfItems.toMutableList()
    }

    /** Call this method to update the internal list. */
    fun updateListOfItems(newListOfItems: List<CONTENT_TYPE>) {
        listOfItems = newListOfItems
        // Replacing the items drops any active filter. The displayed list is reset to the whole
        // new list.
        filterList = newListOfItems.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListContentViewHolder {
        val contentBinding = contentBinding.invoke(parent)
        return SimpleListContentViewHolder(contentBinding)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: SimpleListContentViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Define the ViewHolder to handle binding viewBinding
     * and optionally handling item click responses.
     */
    inner class SimpleListContentViewHolder(val view: CONTENT_BINDING) : RecyclerView.ViewHolder(view.root) {

        fun bind() {
            // layoutPosition indexes the displayed (filtered) list, not listOfItems.
            val contentType = filterList[layoutPosition]
            contentRowWithData.invoke(contentType, view)

            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now.
            itemView.setOnClickListener {
                itemClickListener?.invoke(contentType)
            }
        }
    }

    /**
     * Returns a filter that matches the items against a search string.
     */
    private val searchFilter: Filter by lazy { SearchFilter() }

    override fun getFilter(): Filter {
        // One shared SearchFilter, so a new query cancels the pending one. It reads the adapter's
        // current listOfItems when it runs.
        return searchFilter
    }

    /**
     * Implementation of Filterable
     */
    inner class SearchFilter : Filter(){

        /**
         * handles the filtering , creates a newly filtered list and returns it in results
         */
        override fun performFiltering(searchString: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredList = mutableListOf<CONTENT_TYPE>()

            // A null or empty search string restores every item.
            if(searchString.isNullOrEmpty()) {
                filteredList.addAll(listOfItems)
                results.values = filteredList
                results.count = filteredList.size

                return results
            }
            // Without searchFilterMatch nothing matches, so any non-empty search string shows an
            // empty list.
            searchFilterMatch?.let {match->
                listOfItems.forEach { element ->
                    if (match.invoke(searchString.toString(), element)) filteredList.add(element)
                }
            }

            results.values = filteredList
            results.count = filteredList.size

            return results
        }


        /**
         * assigns the filtered list to the displayed items and notifies the UI of the change.
         */
        @Suppress("UNCHECKED_CAST") // we are the filter! we now the contents we provide!
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            filterList = results.values as MutableList<CONTENT_TYPE>
            notifyDataSetChanged()
        }
    }
}
