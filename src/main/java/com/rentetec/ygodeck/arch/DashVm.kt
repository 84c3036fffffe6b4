/*
 * Dashboard view model: construction loads a random card sample and the first page of newest
 * cards, while statistics load lazily from the database.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService

class DashVm(context: Context, val db: DbAdapter, val net: NetService) : BaseVm(context) {
    companion object {
        const val RANDOM_SIZE = 4
    }

    var cardsNew = MutableLiveData<List<Card>>()
    var cardsRandom = MutableLiveData<List<Card>>()
    var cardsNewOffset = MutableLiveData(0)

    /**
     * liveData runs this query once observed; an exception means nothing is emitted, leaving the
     * value unset.
     */
    val stat: LiveData<Map<String, String>> = liveData {
        try {
            emit(db.fetchStatDash())
        } catch (_: Exception) {
        }
    }

    init {
        fetchRandom()
        fetchNew(0)
    }

    fun fetchNew(diff: Int) = launch {
        // Moves diff pages of RANDOM_SIZE, clamped at zero; e.g. offset 4 with diff -2 gives -4,
        // hence 0 and limit "0, 4".
        val new = (cardsNewOffset.value!! + diff * RANDOM_SIZE).coerceAtLeast(0)
        cardsNewOffset.value = new
        cardsNew.value = db.getCardList(
            Card.TYPE_DASH_NEW, limit = "$new, $RANDOM_SIZE"
        )
    }

    fun fetchRandom() = launch {
        cardsRandom.value = db.getCardList(
            Card.TYPE_DASH_RANDOM, arg = 4, limit = "$RANDOM_SIZE"
        )
    }
}
