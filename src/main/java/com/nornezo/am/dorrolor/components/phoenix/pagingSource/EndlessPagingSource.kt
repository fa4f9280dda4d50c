/*
 * Loads an endless list for the Paging library, numbering pages 0, 1, 2 and so on and asking a
 * suspend network function for each page by that number. The caller maps a response to its items
 * and reports when the last page has been reached, and load derives each page's neighbour keys
 * from those two answers.
 */
package com.nornezo.am.dorrolor.components.phoenix.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.nornezo.am.dorrolor.core.common.models.Result

class EndlessPagingSource<ACTUAL_RESPONSE : Any, PAGING_RESPONSE : Any>(
    private val networkInvocation: suspend (Int) -> Result<ACTUAL_RESPONSE>,
    private val getListOfItemsToDisplay: (ACTUAL_RESPONSE) -> List<PAGING_RESPONSE>,
    private val isEndOfThePage: (ACTUAL_RESPONSE) -> Boolean
) : PagingSource<Int, PAGING_RESPONSE>() {

    companion object {
        private const val DEFAULT_PAGE_COUNTER = 0
    }

    /**
     * A refresh gets no key from here, so unless the Pager supplies one it reloads from page 0
     * rather than near the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, PAGING_RESPONSE>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PAGING_RESPONSE> {
        val pageNumber: Int = params.key ?: DEFAULT_PAGE_COUNTER
        val response = networkInvocation(pageNumber)
        lateinit var loadResult: LoadResult<Int, PAGING_RESPONSE>

        when (response) {
            is Result.Success -> {

                val data = response as Result.Success<ACTUAL_RESPONSE>
                // Keys move by one: page 3 gets prevKey 2 and nextKey 4 unless isEndOfThePage is
                // true, which ends paging, and page 0 has no previous page.
                loadResult = LoadResult.Page(
                    getListOfItemsToDisplay.invoke(data.data),
                    prevKey = when (pageNumber) {
                        DEFAULT_PAGE_COUNTER -> null
                        else -> pageNumber - DEFAULT_PAGE_COUNTER.inc()
                    },
                    nextKey = when (isEndOfThePage.invoke(data.data)) {
                        true -> null
                        else -> pageNumber + DEFAULT_PAGE_COUNTER.inc()
                    }
                )
            }

            is Result.Error -> {
                loadResult = LoadResult.Error(Throwable(((response as Result.Error).error)))
            }

            // Result.Loading: no page came back, so the load fails and can be retried.
            else -> loadResult = LoadResult.Error(IllegalStateException("Page $pageNumber is still loading"))
        }

        return loadResult
    }
}
