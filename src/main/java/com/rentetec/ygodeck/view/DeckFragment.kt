/*
 * Shows one deck as a tabbed pager whose tabs come from R.array.navi_deck and map to per-type card
 * lists, deck info and a test-draw page. It uses MainVm, shared with the host, and its own DeckVm.
 * Whenever the shared deck or the card-change signal fires, it calls DeckVm.initDb with the
 * current deck. The options menu opens a dialog that chooses a screen for adding cards and swaps
 * it in through replaceFragment.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.DeckVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogItems
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.ext.android.withTitle
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BaseFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeckFragment: BasePagerFragment(R.array.navi_deck) {
    private val vmMain by sharedViewModel<MainVm>()
    private val vmDeck by viewModel<DeckVm>()

    companion object {
        fun create(name: String) = DeckFragment().withTitle(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The card-change signal carries no deck, so the deck's current value is read again; it
        // may be null, which initDb accepts as Deck?.
        vmMain.cardsChanged.observe(viewLifecycleOwner) {
            vmDeck.initDb(vmMain.deck.value)
        }

        vmMain.deck.observe(viewLifecycleOwner) { deck: Deck? ->
            vmDeck.initDb(deck)
        }
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        super.onTabChanged(tab)
        if (tab.position == 4) {
            mainAct?.appBarExpand(false)
        }
    }

    override fun createFragment(id: Int): BaseBindingFragment<out ViewBinding> {
        // Any tab id other than the four listed, including extra array entries, falls through to
        // TestDrawFragment.
        return when (id) {
            R.string.navideck_main -> CardListFragment.create(Card.TYPE_MAIN_DECK)
            R.string.navideck_extra -> CardListFragment.create(Card.TYPE_EXTRA_DECK)
            R.string.navideck_side -> CardListFragment.create(Card.TYPE_SIDE_DECK)
            R.string.navideck_info -> DeckInfoFragment()
            else -> TestDrawFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.deck, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add)
            showAddCardDialog()

        // The call still falls through to super after opening the dialog, so the result is
        // whatever the base returns rather than true.
        return super.onOptionsItemSelected(item)
    }

    /**
     * When the fragment has no context, no dialog is built and null is returned.
     */
    private fun showAddCardDialog(): AlertDialog? = context?.dialog {
        setTitle(R.string.add_card_title)
        // The index i is compared with string resource ids, so any value other than the two listed
        // opens SuggestFragment.
        dialogItems(R.array.add_deck_card_item) { i, _ ->
            val fragment: BaseFragment = when (i) {
                R.string.deck_add_coll -> CollListFragment()
                R.string.deck_add_db -> CardDbFragment()
                else -> SuggestFragment()
            }
            // The title argument is set before replaceFragment so the new screen has it when it is
            // created.
            fragment.withArgs { putString("title", getString(R.string.add_card_title)) }
            replaceFragment(fragment)
        }
    }
}
