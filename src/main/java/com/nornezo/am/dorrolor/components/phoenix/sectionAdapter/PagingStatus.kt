/*
 * Reduces a PagingDataAdapter's combined load states to one PagingStatus per emission, which a
 * screen can use to pick which view to show.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

enum class PagingStatus {
    INITIAL_LOADING,
    HEADER_LOADING,
    FOOTER_LOADING,
    INITIAL_ERROR,
    HEADER_ERROR,
    FOOTER_ERROR,
    EMPTY_VIEW,
    DATA_VIEW,
}

val <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.adapterStatus: Flow<PagingStatus>
    get() = loadStateFlow.map { state ->
        when {
            // The first true branch wins, so errors beat loading, and refresh beats append, which
            // beats prepend. For example, a prepend error during an append load gives
            // FOOTER_LOADING. EMPTY_VIEW uses itemCount at the time of the emission.
            state.refresh is LoadState.Error   -> PagingStatus.INITIAL_ERROR
            state.append is LoadState.Error    -> PagingStatus.FOOTER_ERROR
            state.prepend is LoadState.Error   -> PagingStatus.HEADER_ERROR
            state.refresh is LoadState.Loading -> PagingStatus.INITIAL_LOADING
            state.append is LoadState.Loading  -> PagingStatus.FOOTER_LOADING
            state.prepend is LoadState.Loading -> PagingStatus.HEADER_LOADING
            state.refresh is LoadState.NotLoading && state.append is LoadState.NotLoading ->
                if (itemCount < 1) {
                    PagingStatus.EMPTY_VIEW
                } else PagingStatus.DATA_VIEW
            else                               -> PagingStatus.DATA_VIEW
        }
    }
