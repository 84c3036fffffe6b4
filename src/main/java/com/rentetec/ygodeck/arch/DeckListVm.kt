/*
 * Holds per-deck validity results fetched in one database call, keyed by deck id.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.repo.DbAdapter

class DeckListVm(context: Context, val db: DbAdapter) : BaseVm(context) {

    val validities = MutableLiveData<Map<String, DeckValidity>>()

    fun fetchStat() = launch {
        validities.value = db.fetchDeckListStat()
    }

    fun getStat(deck: Deck): DeckValidity {
        // Until the fetch finishes, or for a deck without an entry, a fresh DeckValidity for the
        // deck's format is returned.
        return validities.value?.get(deck.id) ?: DeckValidity(deck.format)
    }
}
