/*
 * Lists the packs this card appears in, one row per PackCard from db.getPackCard. Each row shows
 * pack information and the card's rarity in that pack. Tapping a row uses replaceFragment to open
 * a card list for that pack, built from the pack's name and language id.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.ViewItemPackCardBinding
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.PackCard
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

/**
 * Card -> Pack
 * This Fragment is used in CardFragment as one of the subpages
 */
class CardInPackFragment : BaseListFragment<PackCard, CardInPackFragment.Holder>() {
    
    var cardId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardId = requireArguments().getInt("card_id")
    }
    
    /**
     * Only the rows tied to this card are shown. Unlike the coll and deck pages, they are not
     * merged with a full list.
     */
    override suspend fun loadData(): List<PackCard> {
        return db.getPackCard(cardId)
    }
    
    inner class Holder(var hb: ViewItemPackCardBinding)
                                    : BaseListAdapter.Holder<PackCard>(hb.root) {
        init {
            // item is read when the click happens, so after a rebind the tap opens the pack now
            // bound to this row.
            hb.root.setOnClickListener {
                replaceFragment(CardListFragment.create(Card.TYPE_PACK, item.name, item.langId))
            }
        }
        
        override fun onData() {
            item.bindInfo(hb.name, hb.type, hb.releasedAt)
            // Rarity belongs to the card-and-pack pair, so it is read from the PackCard itself.
            hb.rarity.text = item.rarity
        }
    }
    
    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ViewItemPackCardBinding.inflate(inflater, parent, false))
}
