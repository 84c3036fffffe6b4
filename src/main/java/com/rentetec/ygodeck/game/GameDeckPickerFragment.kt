/*
 * Shows a full-screen dialog listing the decks for the parent menu's current format, narrows the
 * list as the user types in the search field, and on a tap passes the chosen deck to the parent
 * menu view model and closes. onCreateDialog sets up the adapter and search wiring before it calls
 * fetchData, so the adapter already exists when loading finishes. Each Holder's click routes
 * through select.
 */
package com.rentetec.ygodeck.game

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.databinding.DialogDeckPickerBinding
import com.rentetec.ygodeck.databinding.ViewItemDeckPickerBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.fullscreen
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.searchListener
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.view.base.BaseListAdapter
import kotlinx.coroutines.DisposableHandle
import org.koin.android.ext.android.inject

class GameDeckPickerFragment : DialogFragment() {

	val db: DbAdapter by inject()

	val vmMenu: GameMenuVm by parentViewModel()

	lateinit var bind: DialogDeckPickerBinding
	lateinit var adapter: ListAdapter
	/**
	 * Holds the decks from the latest load; it is read only in the completion handler, after a
	 * load that finished without error.
	 */
	private lateinit var list: List<Deck>

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		bind = DialogDeckPickerBinding.inflate(requireContext().inflater)

		adapter = ListAdapter()
		bind.list.adapter = adapter
		bind.list.layoutManager = LinearLayoutManager(context)
		bind.list.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
		// Each change to the search text goes straight to the adapter's filter.
		bind.search.searchListener { adapter.filter(it) }

		// Must run after adapter is assigned, because the completion handler writes adapter.list.
		fetchData()

		return requireContext()
				.dialog(false) { setView(bind.root) }
				.fullscreen()
	}

	/**
	 * Decks load only once the dialog is resumed. A non-null cause means cancellation or failure,
	 * so list was never assigned and adapter.list is not set rather than reading the uninitialized
	 * lateinit. Throws if the menu format is still null.
	 */
	private fun fetchData(): DisposableHandle = lifecycleScope.launchWhenResumed { list = db.getDecks(vmMenu.format.value!!) }
			.invokeOnCompletion { if (it == null) adapter.list = list }

	private fun select(deck: Deck) {
		// The parent view model receives the deck before the dialog is dismissed.
		vmMenu.setDeck(deck)
		dismiss()
	}

	inner class ListAdapter : BaseListAdapter<Deck, Holder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameDeckPickerFragment.Holder {
			return this@GameDeckPickerFragment.Holder(ViewItemDeckPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}

	}

	inner class Holder(var hb: ViewItemDeckPickerBinding) : BaseListAdapter.Holder<Deck>(hb.root) {

		init {
			// Rows in this picker never show the counter group.
			hb.groupCounter.isVisible = false

			// item is read at click time, so the tap reports whatever deck the row is bound to
			// then, not the deck it first showed after recycling.
			hb.root.setOnClickListener { select(item) }
		}

		override fun onData() {
			item.bindIcon(hb.icon, hb.color)
			item.bindInfo(hb.name, hb.detail, hb.format, hb.shared)

			// The invalid marker is hidden for every bound deck, whatever its content.
			hb.invalid.isVisible = false
		}

	}

}
