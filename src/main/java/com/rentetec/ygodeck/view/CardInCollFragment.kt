/*
 * Lists every collection together with how many copies of this card it holds, and lets the user
 * change that count per collection. loadData builds a SparseIntArray of the card's totals keyed by
 * collection id, then returns all collections. Holders read their count from that map and write
 * edits back into it, so a rebound row keeps the edited value. Each edit is also queued through
 * vmMain as a CardChange.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.ViewItemCollCardBinding
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.CardChange
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.util.Util
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

/**
 * Card -> Coll
 * This Fragment is used in CardFragment as one of the subpages
 */
class CardInCollFragment : BaseListFragment<Coll, CardInCollFragment.Holder>() {
    
    var cardId = 0
    /**
     * lateinit, so it must be set by loadData before onData or a counter callback reads it. A
     * collection with no row reads as 0 from SparseIntArray.
     */
    lateinit var totals: SparseIntArray
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // card_id is the id that CardFragment.create put into the arguments.
        cardId = requireArguments().getInt("card_id")
    }
    
    override suspend fun loadData(): List<Coll> {
        val totals = db.getCollCards(cardId)
        // For example, rows (coll 3, total 2) and (coll 5, total 1) give {3→2, 5→1}.
        this.totals = totals.foldTo(SparseIntArray()) { put(it.coll, it.total) }
        return db.getColls()
    }
    
    inner class Holder(var hb: ViewItemCollCardBinding) : BaseListAdapter.Holder<Coll>(hb.root) {
        init {
            // The counter callback passes the same value it receives to totals and to the
            // CardChange, both keyed by the currently bound collection.
            Util.counter(hb.add, hb.sub, hb.total) {
                totals.put(item.id, it)
                vmMain.saveCardChangeForLater(CardChange(CardChange.COLL, item.id, cardId, it))
            }
        }
        
        override fun onData() {
            hb.total.text = totals[item.id].toString()
            // The tag holds the same count as an Int, next to its text form.
            hb.total.tag = totals[item.id]
            
            item.bindInfo(hb.color, hb.name, hb.detail)
        }
    }
    
    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ViewItemCollCardBinding.inflate(inflater, parent, false))
}
