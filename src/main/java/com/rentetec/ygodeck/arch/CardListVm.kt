/*
 * Serves a paged list of cards of one type, read from the database in pages of 100 and filtered by
 * the current search text. The pager's factory records each new source, so refresh() can
 * invalidate it and make the pager build a fresh one. searchTyped waits 200 ms before applying a
 * query, and a newer query cancels the pending one.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.util.OffsetPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

open class CardListVm
(context: Context, val db : DbAdapter, val analytic: Analytic, val type: Int, var arg: Any? = null) : BaseVm(context) {
    companion object{
        const val TOOLBAR_FLAG = 0
        const val TOOLBAR_SEARCH = 1
        const val TOOLBAR_COLOR = 2

        const val PAGE_SIZE = 100
    }
    var searchJob : Job? = null

    var source : CardSource? = null
    open inner class CardSource : OffsetPagingSource <Card> (PAGE_SIZE){
        override fun getRefreshKey(state: PagingState<Int, Card>): Int? {
            // No refresh key is supplied, so reloads are not anchored to the visible position.
            return null
        }

        override suspend fun load(offset: Int, size: Int): List<Card>{
            return loadCards(offset, size, arg)
        }
    }

    var totalQty = MutableLiveData(0)

    var search = MutableLiveData("")
    var toolbar = MutableLiveData(TOOLBAR_FLAG);
    var cards : Flow <PagingData<Card>> = Pager(PagingConfig(PAGE_SIZE, enablePlaceholders = false), pagingSourceFactory = { source = CardSource(); source!! })
        .flow
        .cachedIn(viewModelScope)

    fun searchTyped(s : String){
        if (s != search.value){
            if (searchJob?.isCancelled == false) searchJob!!.cancel()
            searchJob = viewModelScope.launch (Dispatchers.Main){
                delay(200)
                if (!isActive) return@launch
                search.value = s;
                analytic.search(s)
                refresh()
            }
        }
    }

    fun setToolbar(id : Int){
        // Selecting while the flag toolbar shows switches to id; in any other state, the call
        // returns to the flag toolbar.
        toolbar.value = if (toolbar.value == TOOLBAR_FLAG) id else TOOLBAR_FLAG
    }

    fun refresh(time: Long = System.currentTimeMillis()) {
        // Calls within 10 ms of the previous accepted refresh are ignored.
        if(time <= lastRefresh + 10){
            return
        }
        lastRefresh = time
        source?.invalidate()
    }

    var lastRefresh : Long = 0

    open suspend fun loadCards(offset: Int, size: Int, arg: Any? = this.arg): List<Card> {
        val q = search.value?:""
        // The limit clause is passed as "offset, size", e.g. "200, 100" for the third page.
        var list = db.getCardList(type, q, arg, "$offset, $size")
        if (type == Card.TYPE_SIDE_DECK || type == Card.TYPE_SHARED_SIDE_DECK) {
            val index = list.indexOfFirst { it.isSkill }
            if (index >= 0) {
                val mutableList = list.toMutableList()
                // Moves the first skill card to the front of this page only, e.g. [A, S, B]
                // becomes [S, A, B].
                mutableList.add(0, mutableList.removeAt(index))
                list = mutableList
            }
        }

        return list
    }

}
