/*
 * Epoxy model for the dashboard navigation row. Its bind routes clicks on the five held views to
 * one onClicked callback, passing each view's own id so the callback can tell them apart.
 */
package com.rentetec.ygodeck.view.dash

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.component.DashCard
import com.rentetec.ygodeck.view.component.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.dash_nav)
abstract class NavHolder : EpoxyModelWithHolder<NavHolder.Holder>() {

	/**
	 * Must be assigned before bind runs, or reading this lateinit callback throws.
	 */
	@EpoxyAttribute
	lateinit var onClicked: (viewId: Int) -> Unit

	override fun bind(holder: Holder) {
		holder.let {
			it.deck.setOnClickListener {
				onClicked(R.id.deck)
			}
			it.coll.setOnClickListener {
				onClicked(R.id.coll)
			}
			it.card.setOnClickListener {
				onClicked(R.id.card)
			}
			it.shared.setOnClickListener {
				onClicked(R.id.shared)
			}
			it.game.setOnClickListener {
				onClicked(R.id.game)
			}
		}
	}

	class Holder : KotlinEpoxyHolder() {
		/**
		 * Unlike the other four, deck is bound as a DashCard; each binding must match its view's
		 * type in dash_nav.
		 */
		val deck by bind<DashCard>(R.id.deck)
		val coll by bind<TextView>(R.id.coll)
		val card by bind<TextView>(R.id.card)
		val shared by bind<TextView>(R.id.shared)
		val game by bind<TextView>(R.id.game)
	}
}
