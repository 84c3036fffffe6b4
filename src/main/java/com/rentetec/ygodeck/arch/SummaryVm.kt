/*
 * Builds a deck or collection summary. args records the type and optional shared deck. It sets the
 * mode to main plus extra flags for main-deck types and to collection otherwise, then calls
 * fetchSummary. fetchSummary queries the database and posts the resulting Summary to the LiveData.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.model.Summary
import com.rentetec.ygodeck.repo.DbAdapter

open class SummaryVm(context: Context, val db: DbAdapter) : BaseVm(context) {
    val summary = MutableLiveData<Summary>()
    var type: Int = 0
    var mode: Int = 0
    var shared: SharedDeck? = null
    var ids: String? = null
    fun args(type: Int, deck: SharedDeck? = null) {
        this.type = type
        this.shared = deck
        this.mode = if (type == Card.TYPE_MAIN_DECK || type == Card.TYPE_SHARED_MAIN_DECK) {
            Summary.MODE_MAIN_DECK or Summary.MODE_EXTRA_DECK
        } else {
            Summary.MODE_COLL
        }
        fetchSummary()
    }

    fun fetchSummary() = launch {
        // Without a shared deck, null is passed as the card ids.
        db.fetchSummary(type, shared?.getCardIds()).apply {
            summary.value = Summary(this, mode, shared)
        }
    }
}
