/*
 * Lists every collection and marks those whose decks need more cards than the collection owns.
 * loadData fills avails with each collection's shortfall and returns the collections. Each Holder
 * reads avails by collection id, showing either the shortfall count or the avail view. Clicking a
 * row with a shortfall selects that collection in the view model and opens a CardListFragment of
 * type TYPE_COLL_AVAIL.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewItemCollAvailBinding
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

class CollAvailsFragment : BaseListFragment<Coll, CollAvailsFragment.Holder>() {

    /**
     * Maps collection id to missing-card count; a SparseIntArray lookup gives 0 for an absent id,
     * so such collections count as complete.
     */
    var avails = SparseIntArray()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.deck_avail)
        // Clears any prior selection; onClick sets it again before the card list opens.
        vmMain.selectColl(null)
    }

    override suspend fun loadData(): List<Coll> {
        // Per collection, sum the cards the decks need beyond what is owned
        avails = db.getCollAvail().foldTo(SparseIntArray()) {
            val numMax = (it.numMain + it.numSide - it.numColl)
            // Negative shortfalls count as 0, e.g. main 3 + side 1 − owned 2 adds 2, while owned 5
            // gives −1 and adds nothing.
            val numNew = if (numMax > 0) numMax else 0
            put(it.coll, this[it.coll] + numNew)
        }
        return db.getColls()
    }

    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val vb = ViewItemCollAvailBinding.inflate(inflater, parent, false)
        return Holder(vb)
    }

    inner class Holder(var hb: ViewItemCollAvailBinding) : BaseListAdapter.Holder<Coll>(hb.root) {

        override fun onData() {
            item.bindInfo(hb.color, hb.name, hb.detail)

            val count = avails[item.id]
            hb.numShort.text = "($count)"
            // These two calls use opposite conditions, so each row shows either the count or the
            // avail view, with the other kept INVISIBLE.
            hb.numShort.visible(count > 0, View.INVISIBLE)
            hb.avail.visible(count <= 0, View.INVISIBLE)
            hb.root.setOnClickListener {
                // count is captured at bind time, and rows with no shortfall ignore clicks.
                if (count > 0) onClick()
            }
        }

        private fun onClick() {
            // Selection happens first, then the card list opens under a title joining the activity
            // title and the collection name.
            vmMain.selectColl(item)
            replaceFragment(CardListFragment.create(Card.TYPE_COLL_AVAIL, "${activity?.title} - ${item.name}"))
        }

    }

}
