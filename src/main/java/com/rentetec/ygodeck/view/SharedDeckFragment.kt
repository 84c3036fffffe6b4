/*
 * Shows a shared deck in a tabbed pager. It asks ShareDeckVm to fetch the deck by the id in its
 * arguments, and builds the pager only once the deck LiveData emits. Each tab's string id from
 * R.array.navi_deck_shared picks the child fragment.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.ShareDeckVm
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SharedDeckFragment: BasePagerFragment(R.array.navi_deck_shared) {

    private val vmDeck by viewModel<ShareDeckVm>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "deck_id" key must match the one written in create; if it is missing, the !! throws.
        vmDeck.fetchDeck(arguments?.getString("deck_id")!!)
        vmDeck.deck.observe(viewLifecycleOwner) {
            // This calls the base initPager because this class overrides it as empty, so the pager
            // isn't set up before the deck arrives.
            super.initPager(view)
        }
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        super.onTabChanged(tab)

        // On the fifth tab (position 4), the app bar is also collapsed after the base handling.
        if (tab.position == 4) {
            mainAct?.appBarExpand(false)
        }
    }

    override fun createFragment(id: Int): BaseBindingFragment<*> {
        // Any id not matched below, including unexpected ones, falls back to the test-draw screen.
        return when(id) {
            R.string.navideck_info -> SharedDeckInfoFragment()
            R.string.navideck_main -> SharedCardFragment.create(Card.TYPE_SHARED_MAIN_DECK)
            R.string.navideck_extra -> SharedCardFragment.create(Card.TYPE_SHARED_EXTRA_DECK)
            R.string.navideck_side -> SharedCardFragment.create(Card.TYPE_SHARED_SIDE_DECK)
            else -> SharedTestDrawFragment()
        }
    }

    // The pager is set up once the shared deck has been loaded.
    override fun initPager(view: View) {
    }

    companion object {

        /**
         * Builds the fragment with the deck id in its arguments, which onViewCreated reads back.
         */
        fun create(deckId: String) =
            SharedDeckFragment().withArgs {
                putString("deck_id", deckId)
            }
    }
}
