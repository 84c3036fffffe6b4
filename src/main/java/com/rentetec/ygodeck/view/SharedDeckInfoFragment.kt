/*
 * Shows a shared deck's details, taking deck data and validity from the parent ShareDeckVm. Each
 * deck emission is forwarded to this fragment's own SummaryVm, which supplies the summary. The
 * icon and info views are bound only once, from the deck value present when the view is created.
 * The favorite and copy buttons delegate to the parent VM, and the validity text is rebuilt on
 * every validity change.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.ShareDeckVm
import com.rentetec.ygodeck.arch.SummaryVm
import com.rentetec.ygodeck.databinding.FragmentSharedDeckInfoBinding
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Deck info :
 * - Deck description and stats
 * - Deck summary
 */
class SharedDeckInfoFragment : BaseBindingFragment<FragmentSharedDeckInfoBinding>(FragmentSharedDeckInfoBinding::inflate) {

    val net: NetService by inject()

    // deck data, parent VM
    val vmDeck: ShareDeckVm by parentViewModel()

    // deck summary
    val vmSummary: SummaryVm by viewModel()

    // CALLBACKS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.fav.setOnClickListener { vmDeck.favorite() }
        fbind.copy.setOnClickListener { vmDeck.copyDeck() }

        // deck validity
        vmDeck.validity.observe(viewLifecycleOwner) { updateValidity(it) }

        // summary depend on deck data
        vmDeck.deck.observe(viewLifecycleOwner) {
            // Every new deck value re-feeds the summary VM with the shared main-deck type, so the
            // summary follows deck changes.
            vmSummary.args(Card.TYPE_SHARED_MAIN_DECK, it)
        }

        // deck info
        vmDeck.deck.value?.let { deck ->
            deck.bindIcon(fbind.icon,fbind.color)
            // Later deck emissions do not rebind these views.
            deck.bindInfo(fbind.name,null,fbind.note,fbind.format,fbind.user,fbind.view,fbind.favorite)
        }
    }

    // PRIVATE HELPER

    private fun updateValidity(stat: DeckValidity){
        val subs = resources.getStringArray(R.array.subdeck)

        val builder = StringBuilder()
        // Lists each sub-deck whose total is nonzero, using the name at the same index in
        // R.array.subdeck; totals [0,3] give one line, "<second name> (3)".
        stat.dTotals.forEachIndexed { i,total -> if (total != 0) builder.append("${subs[i]} ($total)\n") }
        stat.getOverBanCards().forEach{ builder.append(" • $it\n") }
        val text = builder.toString()

        // The text and its label are hidden together when nothing was appended, meaning no nonzero
        // totals and no over-ban cards.
        fbind.valid.apply { setText(text) ; visible(text.isNotEmpty()) }
        fbind.validLabel.visible(text.isNotEmpty())
    }

}
