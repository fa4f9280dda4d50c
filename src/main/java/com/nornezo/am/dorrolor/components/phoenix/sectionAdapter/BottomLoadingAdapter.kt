/*
 * Supplies the footer row of a paged list. LoadStateAdapter passes each load state to the holder,
 * whose progress bar is visible only during Loading. Tapping the row calls the retry callback
 * given at construction.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.databinding.PhPagingFooterItemBinding

/**
 * This adapter is used by paging list to notify the user of loading state
 */

internal class BottomLoadingAdapter(
    val retry: () -> Unit
) : LoadStateAdapter<BottomLoadingAdapter.BottomLoadingViewHolder>() {

    override fun onBindViewHolder(holder: BottomLoadingViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BottomLoadingViewHolder {
        // The row is inflated with attachToParent false because RecyclerView adds the view to the
        // parent itself.
        val binding = PhPagingFooterItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return BottomLoadingViewHolder(binding)
    }

    inner class BottomLoadingViewHolder(private val loadingBinding: PhPagingFooterItemBinding) :
        RecyclerView.ViewHolder(loadingBinding.root) {

        init {
            // The listener is set once per holder, not in bind, so a tap calls retry whatever
            // state is shown, even while loading.
            loadingBinding.root.setOnClickListener { retry() }
        }

        fun bind(loadState: LoadState) {
            // The progress bar is shown only while loading
            loadingBinding.progressBar.visibility =  if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        }

    }


}
