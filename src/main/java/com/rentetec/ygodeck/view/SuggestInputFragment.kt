/*
 * Shows cards loaded from the database adapter as a selectable list and sends the selected card
 * ids to the parent's suggestion view model. refresh loads the cards and marks each one from
 * selectedIds. Taps and the select-all checkbox update the cards' selected flags, then rebuild
 * selectedIds and refetch suggestions. The main view model's cardsChanged signal reruns refresh,
 * and selectedIds survives those reloads.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ViewPool
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.SuggestCardListVm
import com.rentetec.ygodeck.databinding.FragmentSuggestInputBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogItems
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SuggestInputFragment : BaseBindingFragment<FragmentSuggestInputBinding>(FragmentSuggestInputBinding::inflate) {
    val vmSuggest by parentViewModel<SuggestCardListVm>()
    val vmMain by sharedViewModel<MainVm>()
    val db by inject<DbAdapter>()
    val pool by inject<ViewPool>()

    var cards = listOf<Card>()
    /**
     * Null only until the first load or tap; afterwards it holds the chosen ids, possibly empty.
     */
    var selectedIds: Set<Int>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.list.setRecycledViewPool(pool)
        fbind.list.type = Card.TYPE_SUGGEST_INPUT
        fbind.list.onCardSelect = { onCardSelected() }
        fbind.selected.setOnClickListener { changeSelectedAll(fbind.selected.isChecked) }
        fbind.info.setOnClickListener { showInfoDialog() }
        initVm()
        refresh()
    }

    fun refresh(): Job = lcScope.launch {
        // The cards are listed even with nothing selected, so they can be picked again.
        cards = db.getCardList(15)
        // On the first load every card starts selected, e.g. cards with ids 4, 9 and 12 give {4,
        // 9, 12}.
        if (selectedIds == null) selectedIds = cards.map { it.id }.toSet()
        for (card in cards) {
            card.selected = selectedIds!!.contains(card.id)
        }
        // Checked only when the counts match, e.g. 15 ids for 15 cards; 14 leaves it unchecked.
        fbind.selected.isChecked = (selectedIds?.size == cards.size)
        fbind.list.submitList(cards)
        // Forces every row to rebind to the selected flags that were just set on the cards.
        fbind.list.adapter?.notifyDataSetChanged()
    }

    private fun initVm() {
        vmMain.cardsChanged.observe(viewLifecycleOwner) { refresh() }
    }

    private fun onCardSelected() {
        // Selecting nothing yields an empty set rather than null, so refresh will not reselect
        // everything.
        selectedIds = cards.filter { it.selected }.map { it.id }.toSet()
        fbind.selected.isChecked = (selectedIds?.size == cards.size)
        vmSuggest.fetchCards(selectedIds!!)
    }

    private fun changeSelectedAll(selected: Boolean) {
        // The flags must be set before onCardSelected, because it rebuilds selectedIds from them.
        for (card in cards) {
            card.selected = selected
        }
        onCardSelected()
        fbind.list.adapter?.notifyDataSetChanged()
    }

    private fun showInfoDialog() = context?.dialog {
        setTitle(R.string.suggest_info_title)
        setMessage(R.string.suggest_info_message)
        dialogItems(R.array.add_deck_card_item) { res, _ ->
            val fragment = when (res) {
                R.string.deck_add_coll -> CollListFragment()
                R.string.deck_add_db -> CardDbFragment()
                else -> SuggestFragment()
            }
            fragment.withArgs { putString("title", getString(R.string.add_card_title)) }
            replaceFragment(fragment)
        }
    }
}
