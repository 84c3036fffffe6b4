/*
 * Supplies the test-draw screen with cards from a deck held in a parent-scoped share view model,
 * and starts a new draw whenever that deck changes.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.ShareDeckVm
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.model.Card

class SharedTestDrawFragment : TestDrawFragment() {
    private val vmShare: ShareDeckVm by parentViewModel()

    /**
     * Until a shared deck is loaded, the draw pool is an empty list.
     */
    override suspend fun fetchCards(): List<Card> = vmShare.deck.value?.let { deck ->
        val allCards = db.getCardList(
            35,
            arg = deck.getCardIds()
        )
        // Keep only main-deck cards, with counts taken from the shared deck
        allCards.foldTo(ArrayList<Card>()) { card ->
            card.numFromSharedDeck(deck)
            if (!card.isExtra && card.numMain > 0) {
                add(card)
            }
        }
    } ?: emptyList()

    /**
     * Uses format 0 while no shared deck is present.
     */
    override val format: Int get() = vmShare.deck.value?.format ?: 0

    /**
     * Each deck value observed through lo calls resetDraw.
     */
    override fun initVm() = vmShare.deck.observe(lo) {
        resetDraw()
    }
}
