/*
 * Pages shared decks from the network, filtered by a query string and a type. Each Pager load
 * creates a DeckSource and remembers it, and changing either filter invalidates that source so the
 * Pager builds a fresh one that reads the new values.
 */
package com.rentetec.ygodeck.arch

import android.content.Context

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.util.OffsetPagingSource

import kotlinx.coroutines.flow.Flow

class ShareDecksVm(context: Context, val net: NetService) : BaseVm(context) {
    inner class DeckSource : OffsetPagingSource<SharedDeck>(PAGE_SIZE) {
        override suspend fun load(offset: Int, size: Int): List<SharedDeck> {
            return net.fetchDecks(query, offset, size, type)
        }
    }

    /**
     * Before the flow is first collected, source is null, and setting a filter only stores it.
     */
    var type = 0
        set(value) {
            field = value
            refresh()
        }
    var query = ""
        set(value) {
            field = value
            refresh()
        }


    var source: DeckSource? = null
    var decks: Flow<PagingData<SharedDeck>> = Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
        DeckSource().also { source = it }
    }.flow

    private fun refresh() {
        source?.invalidate()
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
