/*
 * Shows shared decks in a list under tabs: choosing a tab calls vmTop.fetch, the collected deck
 * data goes into the adapter, and tapping a row opens SharedDeckFragment for that deck's id.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.arch.TopDecksVm
import com.rentetec.ygodeck.databinding.FragmentSharedTopBinding
import com.rentetec.ygodeck.ext.android.onTabSelected
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SharedTopFragment : BaseBindingFragment<FragmentSharedTopBinding>(FragmentSharedTopBinding::inflate) {

    val vmTop by viewModel<TopDecksVm>()
    var adapter = SharedDeckAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onSelect = ::selectDeck
        fbind.list.adapter = adapter
        fbind.list.layoutManager = LinearLayoutManager(activity)
        fbind.list.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        // Restores the tab saved in vmTop.type before the listener is attached, so this restore
        // does not start another fetch.
        fbind.tab.selectTab(fbind.tab.getTabAt(vmTop.type))
        fbind.tab.onTabSelected { vmTop.fetch(it.position, it.text.toString()) }
        // collectLatest cancels any unfinished submitData when newer data arrives, so the adapter
        // ends up with the latest emission.
        lcScope.launch { vmTop.decks.collectLatest { adapter.submitData(it) } }
    }

    private fun selectDeck(deck: SharedDeck) {
        replaceFragment(SharedDeckFragment.create(deck.id))
    }
}
