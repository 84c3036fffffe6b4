/*
 * Shows the cards of one shared deck in a single section. Setting shared reloads the list.
 * loadCards passes the deck's card ids to the parent, calls numFromSharedDeck on each card and
 * keeps it only if its counts fit the section chosen by type.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.Analytic

class SharedCardListVm(context: Context, db: DbAdapter, analytic: Analytic, type: Int) : CardListVm(context, db, analytic, type) {
    var shared: SharedDeck? = null
        set(value) {
            field = value
            refresh()
        }

    override suspend fun loadCards(offset: Int, size: Int, arg: Any?): List<Card> {
        // With no shared deck set, the result is an empty list.
        return shared?.let {
            super.loadCards(offset, size, arg = it.getCardIds()).foldTo(ArrayList()) { card ->
                card.numFromSharedDeck(shared!!)
                when {
                    type == Card.TYPE_SHARED_MAIN_DECK && !card.isExtra && card.numMain > 0 -> add(card)
                    type == Card.TYPE_SHARED_EXTRA_DECK && card.isExtra && card.numMain > 0 -> add(card)
                    // The side section checks only numSide, so extra cards can appear here too.
                    type == Card.TYPE_SHARED_SIDE_DECK && card.numSide > 0 -> add(card)
                }
            }
        } ?: listOf()
    }
}
