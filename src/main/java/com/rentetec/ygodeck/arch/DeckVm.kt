/*
 * Keeps the validity of one deck, loaded from the database, and updates it in place as cards
 * change.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.repo.DbAdapter

open class DeckVm(context: Context, val db: DbAdapter) : BaseVm(context) {

    val validity = MutableLiveData<DeckValidity>()


    fun initDb(deck: Deck?) = launch {
        deck?.let {
            validity.value = db.fetchDeckStat(deck)
        }
    }

    fun cardChange(card: Card) {
        validity.value?.add(card)
        // Reassigning the same object is what notifies observers of the in-place add; with no
        // validity loaded yet the add is skipped.
        validity.value = validity.value
    }
}
