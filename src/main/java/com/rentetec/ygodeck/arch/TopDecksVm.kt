/*
 * Supplies a paged list of shared decks for a view. fetch() stores new filter values and
 * invalidates the current paging source, so the Pager builds a fresh DeckSource that reads them.
 */
package com.rentetec.ygodeck.arch

import android.content.Context

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.service.NetService

import kotlinx.coroutines.flow.Flow

class TopDecksVm(context: Context, val net: NetService) : BaseVm(context) {

    var source: DeckSource? = null

    var type = 0
    var duration = "7d"

    // Each new source is remembered so that fetch() can invalidate it
    var decks: Flow<PagingData<SharedDeck>> = Pager(
        config = PagingConfig(
            pageSize = 50,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { DeckSource().also { source = it } }
    ).flow


    fun fetch(t: Int, d: String) {
        type = t
        duration = d
        // When nothing has collected the flow yet, source is null and this does nothing, but the
        // next source still reads the updated duration.
        source?.invalidate()
    }

    inner class DeckSource : PagingSource<Int, SharedDeck>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SharedDeck> = try {
            // Both keys are null, which marks this page as first and last, so one network call
            // fills the whole list.
            LoadResult.Page(
                data = net.fetchTopDecks(duration),
                prevKey = null, nextKey = null
            )
        } catch (e: Exception) {
            // Any failure reaches collectors as an error load state instead of escaping the
            // coroutine.
            LoadResult.Error(e)
        }

        override fun getRefreshKey(state: PagingState<Int, SharedDeck>): Nothing? {
            return null
        }

    }

}
