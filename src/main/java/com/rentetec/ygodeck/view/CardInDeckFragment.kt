/*
 * Lists every deck with how many copies of this card are in its main and side deck. loadData maps
 * the card's DeckCard rows by deck id and returns all decks. Each holder takes the DeckCard for
 * its deck from that map, creating one if needed. Tapping the main or side button adds one copy
 * there, queues a CardChange with both counts through vmMain, and redraws the row.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.ViewItemDeckPickerBinding
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.zeroAsEmpty
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.CardChange
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckCard
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

import java.util.HashMap

/**
 * Card -> Deck
 * This Fragment is used in CardFragment as one of the subpages
 */
class CardInDeckFragment : BaseListFragment<Deck, CardInDeckFragment.Holder>() {

    var cardId = 0
    /**
     * Keyed by deck id and shared by all holders, so counts edited in one row survive scrolling
     * and rebinding.
     */
    lateinit var deckCards: MutableMap<String, DeckCard>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardId = requireArguments().getInt("card_id")
    }

    override suspend fun loadData(): List<Deck> {
        // For example, rows for decks a and b give {a→row, b→row}. Any deck missing here gets a
        // fresh DeckCard in onData.
        deckCards = db.getDeckCards(cardId).foldTo(HashMap()) { put(it.deck, it) }
        return db.getDecks()
    }

    inner class Holder(var hb: ViewItemDeckPickerBinding) : BaseListAdapter.Holder<Deck>(hb.root) {
        /**
         * This is the very object stored in deckCards, so addValue changes the shared map entry.
         */
        lateinit var dc: DeckCard

        init {
            // Each tap adds exactly one copy, either to main or to side.
            hb.mainDeck.setOnClickListener { onNumChange(1, 0) }
            hb.sideDeck.setOnClickListener { onNumChange(0, 1) }
        }

        override fun onData() {
            // A deck with no stored row gets a new DeckCard for this card. It is put into
            // deckCards, so its counts are kept when the row is bound again.
            dc = deckCards.getOrPut(item.id) { DeckCard(deck = item.id, card = cardId) }
            updateUi()
        }
        
        private fun updateUi() {
            item.bindIcon(hb.icon, hb.color)
            item.bindInfo(hb.name, hb.detail, hb.format, hb.shared)
            hb.mainDeck.text = dc.main.zeroAsEmpty
            hb.sideDeck.text = dc.side.zeroAsEmpty
        }

        private fun onNumChange(dMain: Int, dSide: Int) {
            dc.addValue(dMain, dSide)
            // val1 and val2 are read after addValue, so they carry the deck's resulting counts
            // rather than the step. For example, main 2 plus one main tap sends 3 and 0.
            vmMain.saveCardChangeForLater(CardChange(group = CardChange.DECK,
                                                  groupId = dc.deck, cardId = dc.card,
                                                  val1 = dc.main, val2 = dc.side))
            // Redraws only this row from dc.
            updateUi()
        }
    }

    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ViewItemDeckPickerBinding.inflate(inflater, parent, false))
}
