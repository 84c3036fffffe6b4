/*
 * Shows cards suggested by a network service, ordered by rank. On construction it starts a fetch
 * at once, using ids from the database, and makes sort option 8 the default when none is saved.
 * Each fetch result is stored in suggests as ranks, and storing it triggers refresh. loadCards
 * then loads those card ids through the parent and copies each rank into numRank. It orders by
 * rank only while sort option 8 is active and otherwise keeps the parent's order.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.rentetec.ygodeck.ext.android.filterPrefs
import com.rentetec.ygodeck.ext.android.getSortBy
import com.rentetec.ygodeck.ext.android.getSortMode
import com.rentetec.ygodeck.ext.android.isSortBy
import com.rentetec.ygodeck.ext.android.setSortBy
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.service.NetService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuggestCardListVm(context: Context, db: DbAdapter, analytic: Analytic, val net: NetService) :
        CardListVm(context, db, analytic, Card.TYPE_SUGGEST) {

    val filterPrefs: SharedPreferences? = context.filterPrefs(type)

    private var fetchJob: Job? = null

    init {
        initIds()
        if (!filterPrefs!!.isSortBy()) {
            filterPrefs!!.setSortBy(8)
        }
    }

    override suspend fun loadCards(offset: Int, size: Int, arg: Any?): List<Card> {
        return suggests?.run {
            // The ranked ids are joined into one comma-separated string as the query argument.
            super.loadCards(offset, size, arg = keys.joinToString()).run {
                forEach {
                    it.numRank = suggests?.get(it.id.toString()) ?: 0
                }
                if (filterPrefs!!.getSortBy() == 8) {
                    if (filterPrefs!!.getSortMode() == 0) {
                        // Sort mode 0 is ascending by rank, so rank 1, the best, comes first.
                        sortedBy { card -> suggests?.get(card.id.toString()) }
                    } else {
                        sortedByDescending { card -> suggests?.get(card.id.toString()) }
                    }
                } else {
                    this
                }
            }
        } ?: listOf()
    }

    // stores each card id with its rank, 1 being the highest value
    var suggests: Map<String, Int>? = null
        set(value) {
            // Scores become positions: {"a":5,"b":9} turns into {"b":1,"a":2}. Equal scores keep
            // their input order because the sort is stable.
            field = value?.entries?.sortedByDescending { it.value }?.withIndex()?.associate { it.value.key to it.index + 1 }
            refresh()
        }

    fun fetchCards(ids: Iterable<Int>?, delayed: Boolean = true) {
        fetchJob = viewModelScope.launch(net.errorHandler) {
            fetchJob?.cancel()
            if (delayed) delay(1000L)
            // A null ids argument falls back to the suggest ids stored in the database.
            suggests = net.fetchCardSuggestions(ids ?: db.getSuggestIds())
        }
    }

    private fun initIds() {
        fetchCards(null, false )
    }
}
