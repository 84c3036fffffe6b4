/*
 * Lists the packs from the database through BaseListFragment, and binds each to a row with its
 * name, type and release date. Tapping a row opens a CardListFragment filtered by that pack's name
 * and language id.
 */
package com.rentetec.ygodeck.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentetec.ygodeck.databinding.ViewItemPackBinding
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Pack
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

class PacksFragment : BaseListFragment<Pack, PacksFragment.Holder>() {

    override suspend fun loadData(): List<Pack> = db.getPacks()

    override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(ViewItemPackBinding.inflate(inflater, parent, false))

    inner class Holder(var hb: ViewItemPackBinding) : BaseListAdapter.Holder<Pack>(hb.root) {

        override fun onData() {
            item.bindInfo(hb.name, hb.type, hb.releasedAt)
        }

        init {
            // The listener reads item when the click happens, so it uses whichever pack the holder
            // was last bound to.
            hb.root.setOnClickListener {
                replaceFragment(CardListFragment.create(Card.TYPE_PACK, item.name, item.langId))
            }
        }
    }
}
