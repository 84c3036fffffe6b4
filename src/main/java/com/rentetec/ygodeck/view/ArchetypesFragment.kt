/*
 * Shows the archetypes that db.getArchetypes returns as a list of names. Loading and row creation
 * go through the BaseListFragment and BaseListAdapter hooks. Tapping a row replaces the current
 * screen with a CardListFragment for that archetype's name and id.
 */
package com.rentetec.ygodeck.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentetec.ygodeck.databinding.ViewItemArcheBinding
import com.rentetec.ygodeck.model.Arche
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

class ArchetypesFragment: BaseListFragment<Arche, ArchetypesFragment.Holder>() {

	override suspend fun loadData(): List<Arche> = db.getArchetypes()

	/**
	 * attachToRoot is false because the list attaches the row itself.
	 */
	override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(
		ViewItemArcheBinding.inflate(inflater, parent, false)
	)

	inner class Holder(var hb: ViewItemArcheBinding) : BaseListAdapter.Holder<Arche>(hb.root) {
		init
		{
			// 6 selects the archetype search mode
			hb.root.setOnClickListener {
				replaceFragment(CardListFragment.create(Card.TYPE_ARCHETYPE, item.name, item.id))
			}
		}

		// onData sets the name each time a row is bound. The click listener is set once in init
		// but reads item only when tapped, so it follows whichever row is bound at that moment.
		override fun onData()
		{
			hb.name.text = item.name
		}
	}
}
