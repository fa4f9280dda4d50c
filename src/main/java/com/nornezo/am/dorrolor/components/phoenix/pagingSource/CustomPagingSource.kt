/*
 * Loads pages for the Paging library by calling a suspend network function with an integer key and
 * turning its Result into a page of items. Keys advance by pageCounter, so they work as offsets
 * starting at 0. The caller supplies how a response becomes items and whether more data follows,
 * and getRefreshKey rebuilds keys on the same grid.
 */
package com.nornezo.am.dorrolor.components.phoenix.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.nornezo.am.dorrolor.core.common.models.Result

open class CustomPagingSource<NETWORK_RESPONSE_MODEL : Any, PAGING_RESPONSE : Any>(
    private val networkInvocation: suspend (Int) -> Result<NETWORK_RESPONSE_MODEL>,
    private val mapResponseToList: (NETWORK_RESPONSE_MODEL) -> List<PAGING_RESPONSE>,
    private val hasMoreData: (NETWORK_RESPONSE_MODEL) -> Boolean,
    private val pageCounter: Int
) : PagingSource<Int, PAGING_RESPONSE>() {

    /**
     * Recovers the key of the page nearest the anchor as its prevKey plus pageCounter or, when it
     * has no prevKey, its nextKey minus pageCounter; with pageCounter 20, a page whose prevKey is
     * 20 gives 40. Returns null before any item has been shown.
     */
    override fun getRefreshKey(state: PagingState<Int, PAGING_RESPONSE>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(
                pageCounter
            )
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(
                    pageCounter
                )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PAGING_RESPONSE> {
        val pageNumber: Int = params.key ?: 0
        val response = networkInvocation.invoke(pageNumber)
        lateinit var loadResult: LoadResult<Int, PAGING_RESPONSE>

        when (response) {
            is Result.Success -> {
                val data = response as Result.Success<NETWORK_RESPONSE_MODEL>
                mapResponseToList(data.data)
                // With pageCounter 20 and key 40 the page gets prevKey 20 and nextKey 60, key 0
                // has no previous page, and a false hasMoreData stops further loads.
                loadResult = LoadResult.Page(
                    mapResponseToList(data.data),
                    prevKey = when (pageNumber) {
                        0 -> null
                        else -> pageNumber - pageCounter
                    },
                    nextKey = when (hasMoreData(data.data)) {
                        true -> pageNumber + pageCounter
                        else -> null
                    }
                )
            }

            is Result.Error -> {
                loadResult = LoadResult.Error(Throwable((response as Result.Error).error))
            }

            // Result.Loading: no page came back, so the load fails and can be retried.
            else -> loadResult = LoadResult.Error(IllegalStateException("Page $pageNumber is still loading"))
        }

        return loadResult
    }
}
