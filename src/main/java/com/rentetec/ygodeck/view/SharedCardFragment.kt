/*
 * Shows a card list whose view model is fed the deck and validity published by the parent's
 * ShareDeckVm.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.rentetec.ygodeck.arch.ShareDeckVm
import com.rentetec.ygodeck.arch.SharedCardListVm
import com.rentetec.ygodeck.ext.koin.parentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SharedCardFragment : CardListFragment() {
	companion object {
		fun create(type: Int) = SharedCardFragment().apply {
			// The type is stored in the arguments bundle under the key "type".
			arguments = bundleOf("type" to type)
		}
	}

	private val vmShare: ShareDeckVm by parentViewModel()

	/**
	 * parametersOf hands the fragment's type to Koin when it builds the SharedCardListVm.
	 */
	override val vmCards: SharedCardListVm by viewModel { parametersOf(type) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
		// and are registered again when it is recreated.
		vmShare.deck.observe(viewLifecycleOwner) { vmCards.shared = it }
		vmShare.validity.observe(viewLifecycleOwner) { updateTotal(it) }
	}
}
