/*
 * Pages SharedDeck items into rows, showing each deck's icon, info and view and favorite counters,
 * and passes taps to onSelect. DiffUtil matches rows by id and rebinds a row only when its
 * compared fields change.
 */
package com.rentetec.ygodeck.view

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewItemSharedDeckBinding
import com.rentetec.ygodeck.ext.android.drawable
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.view.base.BaseListAdapter

class SharedDeckAdapter : PagingDataAdapter<SharedDeck, SharedDeckAdapter.Holder>(ITEM_CALLBACK) {
	companion object {
		var ITEM_CALLBACK: DiffUtil.ItemCallback<SharedDeck> = object : DiffUtil.ItemCallback<SharedDeck>() {
			override fun areItemsTheSame(o1: SharedDeck, o2: SharedDeck) = o1.id == o2.id
			override fun areContentsTheSame(d1: SharedDeck, d2: SharedDeck): Boolean {
				// Other fields, such as the name, are not compared, so a change to them alone does
				// not rebind the row.
				return d1.view == d2.view && d1.favorite == d2.favorite && d1.myView == d2.myView && d1.myFav == d2.myFav
			}
		}
	}

	/**
	 * Must be assigned before any row is tapped, or the click throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var onSelect: (SharedDeck) -> Unit

	override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
		val hb = ViewItemSharedDeckBinding.inflate(parent.context.inflater, parent, false)
		return Holder(hb)
	}

	override fun onBindViewHolder(holder: Holder, pos: Int) {
		// getItem returns null for placeholder positions, and those rows are left unbound.
		getItem(pos)?.also { holder.setData(it) }
	}

	inner class Holder(val hb: ViewItemSharedDeckBinding) : BaseListAdapter.Holder<SharedDeck>(hb.root) {
		override fun onData() {
			item.bindIcon(hb.icon, hb.color)
			item.bindInfo(hb.name, hb.detail, null, hb.format, hb.user, hb.view, hb.favorite)
		}

		init {
			// The listener is set once per holder and reads item at click time, so a recycled
			// holder reports its current deck.
			hb.root.setOnClickListener { onSelect(item) }
			// The icons never change between decks, so they are set once here rather than in
			// onData.
			hb.view.drawable(R.drawable.ic_eye_16dp, R.color.shared_state)
			hb.favorite.drawable(R.drawable.ic_star_16dp, R.color.shared_state)
		}
	}
}
