/*
 * Shows a list of shared decks that the user narrows by tab and search text, with both values held
 * on the ShareDecksVm so they survive re-creation of the view. Tab changes and search input write
 * type and query back to the view model, while a coroutine feeds each value of its decks flow into
 * the adapter; tapping a row opens that deck's own fragment by id.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.ShareDecksVm
import com.rentetec.ygodeck.databinding.FragmentSharedBinding
import com.rentetec.ygodeck.ext.android.onTabSelected
import com.rentetec.ygodeck.ext.android.searchListener
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.view.base.BaseBindingFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 共有
 */
class SharedDeckListFragment :
    BaseBindingFragment<FragmentSharedBinding>(FragmentSharedBinding::inflate) {
    private val vmDecks: ShareDecksVm by viewModel()
    val adapter = SharedDeckAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu is not called and the search field never appears.
        setHasOptionsMenu(true)

        adapter.onSelect = ::selectDeck
        with(fbind.tab) {
            // Restores the tab from the kept type, so the selected tab matches the list being
            // shown.
            selectTab(getTabAt(vmDecks.type))
            onTabSelected {
                vmDecks.type = it.position
            }
        }
        with(fbind.list) {
            adapter = this@SharedDeckListFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        lcScope.launch {
            // collectLatest drops work on an older value as soon as a newer one arrives, e.g.
            // after the tab or query changes.
            vmDecks.decks.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.shared_decks, menu)

        (menu.findItem(R.id.action_search).actionView as SearchView).run {
            setIconifiedByDefault(true)
            // Puts the kept query back into the field; false means it is not submitted again.
            setQuery(vmDecks.query, false)
            searchListener(false) {
                vmDecks.query = it
            }
        }
    }

    /**
     * デッキ選択
     *
     * @param deck
     */
    private fun selectDeck(deck: SharedDeck) {
        replaceFragment(SharedDeckFragment.create(deck.id))
    }
}
